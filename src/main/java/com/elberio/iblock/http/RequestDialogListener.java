/*
 * Adapts an HttpCallback to NoHttp's OnResponseListener and ties a LoadingDialog to the request's
 * lifetime. RequestManager creates one per queued request. The start and finish methods show and
 * hide the dialog; the success method passes only 200 or 204 results to onSucceed and sends all
 * others to the failure method, which toasts a message for known exception types before calling
 * onFailed. Cancelling the dialog calls j() on the stored request.
 */
package com.elberio.iblock.http;

import android.app.Activity;
import android.content.DialogInterface;

import com.elberio.iblock.R;
import com.elberio.iblock.util.ActivityUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.dialog.LoadingDialog;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.ProtocolException;

public class RequestDialogListener<T> implements OnResponseListener<T> {

    private Activity activity;
    private LoadingDialog dialog;
    private HttpCallback<T> callback;
    private Request<?> request;
    
    /**
     * No dialog is built when activity is null or showDialog is false, and the start and finish
     * methods then do nothing; canCancel decides whether the user can cancel it.
     */
    public RequestDialogListener(Activity activity, Request<?> request, HttpCallback<T> httpCallback,
            boolean canCancel, boolean showDialog) {

        this.activity = activity;
        this.request = request;

        if (activity != null && showDialog) {
            dialog = new LoadingDialog(activity);
            dialog.setCancelable(canCancel);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RequestDialogListener.this.request.j();
                }
            });
        }
        this.callback = httpCallback;
    }
    
    /** 
     * 开始请求, 这里显示一个dialog, 一定执行。 
     */ 
    @Override
    public void a(int what) { 
        if(dialog != null) {
            // The dialog appears only while the activity is not finishing and the owner activity
            // is alive, and is never shown twice.
            if(!activity.isFinishing() && !dialog.isShowing() && ActivityUtils.isActivityAlive(dialog.getOwnerActivity())) {
                dialog.show();
            }
        } 
    }

    /** 
     * 结束请求, 这里关闭dialog, 一定执行。 
     */ 
    @Override
    public void b(int what) {  
        if(dialog != null) {
            if(dialog.isShowing() && ActivityUtils.isActivityAlive(dialog.getOwnerActivity())) {
                dialog.dismiss();
            }
        }
    }  
  
    /** 
     * 成功回调。 
     */ 
    @Override
    public void a(int what, Response<T> response) {

        if(callback != null) {

            // With no callback nothing happens, not even the failure toasts; any other code, e.g.
            // 404 or 500, goes through the failure method.
            int responseCode = response.a();

            if(200 == responseCode || 204 == responseCode) {
                callback.onSucceed(what, response);
            } else {
                b(what, response);
            }
        }
    }
  
    /** 
     * 失败回调。 
     */ 
    @Override
    public void b(int what, Response<T> response) {
        // An exception of an unlisted type gets no toast but is still logged, and onFailed runs
        // whether or not an exception is present.
        Exception exception = response.e();
        if(exception != null) {
            if (exception instanceof NetworkError) {// 网络不好
                ToastUtil.showToastById(R.string.error_please_check_network);
            } else if (exception instanceof TimeoutError) {// 请求超时
                ToastUtil.showToastById(R.string.error_timeout);
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                ToastUtil.showToastById(R.string.error_not_found_server);
            } else if (exception instanceof URLError) {// URL是错的
                ToastUtil.showToastById(R.string.error_url_error);
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                ToastUtil.showToastById(R.string.error_not_found_cache);
            } else if (exception instanceof ProtocolException) {
                ToastUtil.showToastById(R.string.error_system_unsupport_method);
            }
            LogUtil.logError("网络请求错误：" + exception.getMessage());
        }

        if(callback != null) {
            callback.onFailed(what, response);
        }
    }  
  
}
