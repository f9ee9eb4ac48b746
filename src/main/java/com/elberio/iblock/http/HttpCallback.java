package com.elberio.iblock.http;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * RequestDialogListener calls onSucceed only for codes 200 and 204. Every other result, including
 * one with an exception, goes to onFailed.
 */
public interface HttpCallback<T> { 
    /** 
     * 请求成功。 
     *
     * @param what what。 
     * @param response {@link Response}。 
     */ 
    void onSucceed(int what, Response<T> response); 
  
    /** 
     * 请求失败。 
     *
     * @param what what。 
     * @param response {@link Response}。 
     */ 
    void onFailed(int what, Response<T> response); 
}
