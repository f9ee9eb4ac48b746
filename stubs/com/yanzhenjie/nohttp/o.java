package com.yanzhenjie.nohttp;

/**
 * Stand-in for NoHttp's network executor (named o by its caller). The stand-in always
 * uses HttpURLConnection, so this only marks the choice.
 */
public class o {
}
