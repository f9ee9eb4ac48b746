package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for NoHttp's StringRequest: the body is read as UTF-8 text.
 */
public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    String parseResponse(Headers headers, byte[] body) {
        // Always decodes UTF-8, unlike NoHttp, which reads the Content-Type charset.
        return new String(body, StandardCharsets.UTF_8);
    }
}
