package com.yanzhenjie.nohttp.rest;

/**
 * Stand-in for NoHttp's OnResponseListener, called on the main thread. On a request: a(what)
 * (start), then a(what, response) (a response came, whatever its status) or b(what, response)
 * (no response: the exception says why), then b(what) (finish). A cancelled request gets no more
 * calls.
 */
public interface OnResponseListener<T> {

    /** onStart */
    void a(int what);

    /** onFinish */
    void b(int what);

    /** onSucceed */
    void a(int what, Response<T> response);

    /** onFailed */
    void b(int what, Response<T> response);
}
