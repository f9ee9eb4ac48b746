/*
 * Holds one shared NoHttp request queue and a lazily made download queue. Each added request is
 * wrapped in a RequestDialogListener, so callers get HttpCallback results with an optional loading
 * dialog.
 */
package com.elberio.iblock.http;

import android.app.Activity;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class RequestManager {  
    /** 
     * 请求队列。 
     */  
    private RequestQueue requestQueue = NoHttp.newRequestQueue(8);

    /**
     * 下载队列
     */
    private static DownloadQueue downloader;

    /**
     * 单例
     */
    private static RequestManager instance;

    private RequestManager() {
        
    }  
  
    /** 
     * 只能就是单例。 
     */  
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Built on the first call and reused afterwards.
     */
    public static DownloadQueue getDownloader() {
        if(downloader == null) {
            downloader = NoHttp.newDownloadQueue(2);
        }
        return downloader;
    }
  
    /** 
     * 添加一个请求。 
     * 
     * @param activity activity。 
     * @param what what。 
     * @param request 请求对象。 
     * @param callback 结果回调对象。 
     */  
    public <T> void add(Activity activity, int what, Request<T> request, HttpCallback<T> callback, boolean canCancel, boolean showDialog) {  
        // what is handed through to the callbacks so one callback can tell its requests apart.
        requestQueue.add(what, request, new RequestDialogListener<T>(activity, request, callback, canCancel, showDialog));  
    }

    public void cancel(Object sign) {
        requestQueue.cancelBySign(sign);
    }
    /** 
     * 停止请求。 
     */  
    public void cancelAll() {
        requestQueue.c();  
    }  
}
