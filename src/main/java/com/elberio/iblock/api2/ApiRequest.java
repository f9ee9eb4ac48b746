/*
 * Sends one HTTP call through the shared RequestManager and turns the string reply into a BaseBean
 * subclass for a BeanCallback. request() checks the network, stores the listener, activity and
 * what code on the instance, builds a StringRequest from a parameter map plus fixed deviceId,
 * useragent, token and channel values, and queues it with this object as the HttpCallback.
 * RequestDialogListener then calls onSucceed or onFailed, and each wraps the raw body in a
 * code/msg/data JSON envelope via parseResponse before passing the bean on. Some what codes also
 * store a reward value or end the session on a 401.
 */
package com.elberio.iblock.api2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.http.HttpCallback;
import com.elberio.iblock.http.RequestManager;
import com.elberio.iblock.myenum.EnumRequestMethod;
import com.elberio.iblock.ui.activity.BaseActivity;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.SpecialErrorMsg;
import com.elberio.iblock.util.ActivityUtils;
import com.elberio.iblock.util.DeviceInfo;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NetworkUtils;
import com.elberio.iblock.util.PreferenceStore;
import com.elberio.iblock.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yanzhenjie.nohttp.BitmapBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * T must be a BaseBean subclass with a no-argument constructor, since parseResponse casts to
 * BaseBean and falls back to newInstance. The fields hold the values of the most recent request()
 * call, and any reply that arrives afterwards is parsed and delivered with them.
 */
public class ApiRequest<T> implements HttpCallback {

    BeanCallback listener;

    Activity activity;
    /**
     * parseResponse reads this rather than its callback's what argument: 80, 81, 40 and 82 read
     * rewards, 13 quotes the body, and 1 and 2 parse error messages specially.
     */
    int requestWhat;

    boolean canCancel;
    boolean isLoading;

    /**
     * Zero, the default, means buildRequest makes no timeout call on the request.
     */
    int readTimeout;
    int connectTimeout;
    Class<T> responseClass;
    EnumRequestMethod method;

    /**
     * When null or empty, buildRequest sends the application's stored token instead.
     */
    private String customToken;

    boolean autoLoad = true;

    public ApiRequest(Class<T> responseClass) {
        this(responseClass, false, true, EnumRequestMethod.POST);
    }

    public ApiRequest(Class<T> responseClass, boolean isLoading) {
        this(responseClass, false, isLoading, EnumRequestMethod.POST);
    }

    public ApiRequest(Class<T> responseClass, boolean isLoading, EnumRequestMethod method) {
        this(responseClass, false, isLoading, method);
    }

    public ApiRequest(Class<T> responseClass, EnumRequestMethod method) {
        this(responseClass, false, true, method);
    }

    /**
     * canCancel and isLoading go to RequestManager.add as the loading dialog's cancelable flag and
     * whether to show it at all.
     */
    public ApiRequest(Class<T> responseClass, boolean canCancel, boolean isLoading, EnumRequestMethod method) {
        this.responseClass = responseClass;
        this.canCancel = canCancel;
        this.isLoading = isLoading;
        this.method = method;
    }

    /**
     * With no network a toast is shown and the method returns before storing anything, so the
     * listener is never called. Any exception while building or queuing, such as a non-String map
     * key, is printed and swallowed, also leaving the listener uncalled.
     */
    public void request(Activity activity, String url, Map map, int what, BeanCallback listener) {

        try {

            if(!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtil.showToast(MyApplication.getInstance().getApplicationContext().getString(R.string.no_network));
                return;
            }

            this.listener = listener;
            this.activity = activity;
            this.requestWhat = what;
            RequestManager.getInstance().add(
                    activity,
                    what,
                    buildRequest(activity, map, url, method),
                    this,
                    canCancel,
                    isLoading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSucceed(int what, Response response) {

        // Replies with no listener or for a dead activity are dropped, and a parse exception is
        // printed without calling the listener.
        if (listener != null && ActivityUtils.isActivityAlive(activity)) {
            try {

                BaseBean bean = parseResponse(response);

                listener.onSucceed(what, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (listener != null && ActivityUtils.isActivityAlive(activity)) {
            try {

                BaseBean bean = parseResponse(response);

                // A 401 reaches the listener with a null msg, so the server's text is not passed
                // on.
                if(response.c().n() == 401) {
                    bean.setMsg(null);
                }

                listener.onFailed(what, bean);


                // Session handling runs only after the listener has been told. For what 6 a 401
                // clears the token, user info and saved refresh token and returns without logging
                // out; any other 401 calls logout unless MyApplication.loginShowing is set, and
                // the cast throws (caught below) if the activity is not a BaseActivity.
                switch (response.c().n()) {
                    case 401:
                        if(what == 6) {
                            MyApplication.getInstance().setToken("");
                            MyApplication.getInstance().setUserInfo(null);
                            PreferenceStore.saveRefreshToken("");
                            return;
                        }

                        if (!MyApplication.loginShowing) {
                            //注销登录
                            ((BaseActivity) activity).logout();
                        }

                        break;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Example: responseCode 200 and body {"id":5} give {"code":200,"msg":"","data":{"id":5}};
     * responseCode 404 and body Not found give {"code":404,"msg":"Not found"}. Gson then reads
     * that envelope into responseClass.
     */
    private BaseBean parseResponse(Response response) {
        BaseBean bean;
        int responseCode = response.a();
        String originData = (String) response.d();

        // these requests carry a reward value in the POB-IDO-Reward header
        if(requestWhat == 80 || requestWhat == 81 || requestWhat == 40 || requestWhat == 82) {
            List<String> responses = response.c().b("POB-IDO-Reward");
            // With no header the static field is reset to 0.0 rather than kept; a header that is
            // not a number throws out of this method, and the caller then skips the listener.
            double reward = 0.00;
            if(responses != null && responses.size() > 0) {
                reward = Double.parseDouble(responses.get(0));
                LogUtil.logDebug("reward: " + reward);
            }

            if(requestWhat == 81) {
                MyApplication.readingReward = reward;
            } else if(requestWhat == 80) {
                MyApplication.signInReward = reward;
            } else if(requestWhat == 40) {
                MyApplication.agreeReward = reward;
            } else if(requestWhat == 82) {
                MyApplication.shareReward = reward;
            }
        }

        // An empty or null body skips the envelope: a fresh responseClass instance, or a plain
        // BaseBean if it cannot be created, gets only its code, taken from c().n().
        if(TextUtils.isEmpty(originData)) {
            LogUtil.logDebug("接口没有返回数据");
            bean = new BaseBean();
            try {
                bean = (BaseBean) responseClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            bean.setCode(response.c().n());
            return bean;
        }

        String json = "";

        String code = "\"code\"";
        String msg = "\"msg\"";
        String data = "\"data\"";

        String show_msg = "";
        String show_data = originData;

        // For what 13 a successful body is plain text, so it is quoted to form a JSON string, e.g.
        // abc becomes "abc".
        if(200 == responseCode || 204 == responseCode) {
            if(requestWhat == 13) {
                show_data = "\"" + show_data + "\"";
            }
        } else {
            // For what 1 and 2 the error body is read as a SpecialErrorMsg and its
            // error_description becomes msg; if that body is not valid JSON the raw body is used.
            if(requestWhat == 1 || requestWhat == 2) {
                SpecialErrorMsg specialErrorMsg = null;
                try {
                    specialErrorMsg = new Gson().fromJson(originData, SpecialErrorMsg.class);
                    show_msg = specialErrorMsg.getError_description();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    show_msg = originData;
                }
            } else {
                show_msg = originData;
            }
        }

        // Only 200 and 204 get a data field; other codes carry code and msg alone, so data keeps
        // the bean's default.
        if(200 == responseCode || 204 == responseCode) {
            json = "{" + code + ":" + responseCode + "," + msg + ":\"" + show_msg + "\"," + data + ":" + show_data + "}";
        } else {
            json = "{" + code + ":" + responseCode + "," + msg + ":\"" + show_msg + "\"}";
        }

        LogUtil.logDebug(json);

        Gson gson = new Gson();
        bean = new BaseBean();
        // If Gson rejects the envelope, a fresh instance gets the c().n() code and the raw body as
        // msg.
        try {
            bean = (BaseBean) gson.fromJson(json, responseClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            try {
                bean = (BaseBean) responseClass.newInstance();
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
            bean.setCode(response.c().n());
            bean.setMsg(originData);
        }

        return bean;
    }

    /**
     * Each map value becomes a parameter by its runtime type: String through c, Integer, Long,
     * Double and Boolean through add, and a Bitmap as a file named with the current time in
     * milliseconds plus .jpg. Null values and other types are skipped without error.
     */
    private StringRequest buildRequest(Activity activity, Map map, String url, EnumRequestMethod method) {

        StringRequest request = new StringRequest(url, toRequestMethod(method));

        if (map != null) {

            Iterator entries = map.entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();

                String key = (String) entry.getKey();

                if (entry.getValue() instanceof String) {
                    request.c(key, (String) entry.getValue());
                }
                if (entry.getValue() instanceof Integer) {
                    request.add(key, ((Integer) entry.getValue()).intValue());
                }
                if (entry.getValue() instanceof Long) {
                    request.add(key, ((Long) entry.getValue()).longValue());
                }
                if (entry.getValue() instanceof Double) {
                    request.add(key, ((Double) entry.getValue()).doubleValue());
                }
                if (entry.getValue() instanceof Boolean) {
                    request.add(key, ((Boolean) entry.getValue()).booleanValue());
                }

                if (entry.getValue() instanceof Bitmap) {

                    request.add(key, new BitmapBinary((Bitmap) entry.getValue(), System.currentTimeMillis() + ".jpg"));

                }
            }
        }

        request.a("deviceId", DeviceInfo.getDeviceUniqueId());
        request.a("useragent", DeviceInfo.getUserAgent());
        request.a("token", TextUtils.isEmpty(customToken) ? MyApplication.getInstance().getToken() : customToken);
        request.a("channel", DeviceInfo.getChannel());

        request.a(activity);

        if (connectTimeout != 0) {
            request.a(connectTimeout);
        }
        if (readTimeout != 0) {
            request.b(readTimeout);
        }

        return request;
    }

    /**
     * Matches on the enum's getValue string rather than identity; a value matching none of the
     * eight names falls back to GET, and a null em throws.
     */
    private RequestMethod toRequestMethod(EnumRequestMethod em) {
        RequestMethod rm = RequestMethod.GET;
        if (TextUtils.equals(EnumRequestMethod.GET.getValue(), em.getValue())) {
            rm = RequestMethod.GET;
        } else if (TextUtils.equals(EnumRequestMethod.POST.getValue(), em.getValue())) {
            rm = RequestMethod.POST;
        } else if (TextUtils.equals(EnumRequestMethod.PUT.getValue(), em.getValue())) {
            rm = RequestMethod.PUT;
        } else if (TextUtils.equals(EnumRequestMethod.DELETE.getValue(), em.getValue())) {
            rm = RequestMethod.DELETE;
        } else if (TextUtils.equals(EnumRequestMethod.HEAD.getValue(), em.getValue())) {
            rm = RequestMethod.HEAD;
        } else if (TextUtils.equals(EnumRequestMethod.PATCH.getValue(), em.getValue())) {
            rm = RequestMethod.PATCH;
        } else if (TextUtils.equals(EnumRequestMethod.OPTIONS.getValue(), em.getValue())) {
            rm = RequestMethod.OPTIONS;
        } else if (TextUtils.equals(EnumRequestMethod.TRACE.getValue(), em.getValue())) {
            rm = RequestMethod.TRACE;
        }

        return rm;
    }
}
