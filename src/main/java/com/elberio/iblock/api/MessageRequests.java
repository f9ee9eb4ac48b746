/*
 * Static helpers for the message screens, each of which sends one server call and returns nothing.
 * Every method fills a parameter map, builds an ApiRequest bound to the response bean class to
 * parse into, and calls request with the activity, URL, parameters, tag and callback. The parsed
 * result reaches the caller only through the BeanCallback, and the int tag is passed along so one
 * callback can tell several requests apart. The methods share no state and can be called in any
 * order.
 */
package com.elberio.iblock.api;

import android.app.Activity;

import com.elberio.iblock.config.ApiUrls;
import com.elberio.iblock.api2.ApiRequest;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.myenum.EnumRequestMethod;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.CommentDetail;
import com.elberio.iblock.ui.bean.ConcernedMsgList;
import com.elberio.iblock.ui.bean.MsgList;
import com.elberio.iblock.ui.bean.MsgRedPoint;
import com.elberio.iblock.ui.bean.OwnerList;
import com.elberio.iblock.ui.bean.PobMsgList;
import com.elberio.iblock.ui.bean.SysMsgList;
import com.elberio.iblock.ui.bean.UnitMsgAnswers;
import com.elberio.iblock.ui.bean.UnitMsgList;

import java.util.HashMap;
import java.util.Map;

public class MessageRequests {

    public static void fetchRedPoint(Activity mActivity, BeanCallback callback, int tag) {

        ApiRequest<MsgRedPoint> model = new ApiRequest<>(MsgRedPoint.class, false, EnumRequestMethod.GET);
        // Passes null instead of a map, so no parameters go with this request.
        model.request(mActivity, ApiUrls.MSG_RED_POINT_URL, null, tag, callback);

    }

    /**
     * 获取系统消息
     */
    public static void fetchSysMsgs(Activity mActivity, BeanCallback callback, int tag, int current) {
        // The "current" entry carries the page index, and the caller supplies a new value for each
        // page of a list.
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);

        ApiRequest<SysMsgList> model = new ApiRequest<>(SysMsgList.class, false, EnumRequestMethod.GET);
        model.request(mActivity, ApiUrls.SYS_MSG_LIST_URL, params, tag, callback);

    }

    /**
     * 获取留言列表
     */
    public static void fetchMsgs(Activity mActivity, BeanCallback callback, int tag, int current, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);
        // The type value is sent next to the page index, so one URL serves more than one list
        // kind.
        params.put("type", type);

        ApiRequest<MsgList> model = new ApiRequest<>(MsgList.class, false, EnumRequestMethod.GET);
        model.request(mActivity, ApiUrls.MSG_LIST_URL, params, tag, callback);

    }

    public static void fetchPobMsgs(Activity mActivity, BeanCallback callback, int tag, int current) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);

        // Same paging pattern as the system message list, but parsed into PobMsgList.
        ApiRequest<PobMsgList> model = new ApiRequest<>(PobMsgList.class, false, EnumRequestMethod.GET);
        model.request(mActivity, ApiUrls.POB_MSG_LIST_URL, params, tag, callback);

    }

    /**
     * 获取关注的留言列表
     */
    public static void fetchConcernedMsgs(Activity mActivity, BeanCallback callback, int tag, int current) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);

        ApiRequest<ConcernedMsgList> model = new ApiRequest<>(ConcernedMsgList.class, false, EnumRequestMethod.GET);
        model.request(mActivity, ApiUrls.CONCERNED_MSG_LIST_URL, params, tag, callback);

    }

    /**
     * 获取留言详情
     */
    public static void fetchCommentDetail(Activity mActivity, BeanCallback callback, int tag, long msgId) {
        ApiRequest<CommentDetail> model = new ApiRequest<>(CommentDetail.class, false, EnumRequestMethod.GET);
        // The id is concatenated directly onto the URL constant. For msgId 42 the request goes to
        // COMMENT_DETAIL_URL followed by "42", so the constant must end where an id belongs.
        model.request(mActivity, ApiUrls.COMMENT_DETAIL_URL + msgId, null, tag, callback);
    }


    public static void reportItem(Activity mActivity, BeanCallback callback, int tag, long id, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);

        // Unlike the other methods, this uses the one-argument constructor. It leaves the flag and
        // request method to ApiRequest's own defaults instead of asking for GET.
        ApiRequest<BaseBean> model = new ApiRequest<>(BaseBean.class);
        // The target id goes in the path and the report type goes in the map. For id 7 the path is
        // REPORT_URL_PREFIX + "7/report".
        model.request(mActivity, ApiUrls.REPORT_URL_PREFIX + id + "/report", params, tag, callback);

    }

    public static void fetchUpdates(Activity mActivity, BeanCallback callback, int tag, long timeStamp, int type) {
        Map<String, Object> params = new HashMap<>();
        // The timestamp is stored as a boxed Long. The response is read only as a BaseBean, so any
        // payload beyond BaseBean's fields is not parsed here.
        params.put("timestamp", timeStamp);
        params.put("type", type);

        ApiRequest<BaseBean> model = new ApiRequest<>(BaseBean.class, false, EnumRequestMethod.GET);
        model.request(mActivity, ApiUrls.UPDATES_URL, params, tag, callback);

    }

    public static void fetchUnitMsgs(Activity mActivity, BeanCallback callback, int tag, int current, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);
        params.put("type", type);

        ApiRequest<UnitMsgList> model = new ApiRequest<>(UnitMsgList.class, false, EnumRequestMethod.GET);
        model.request(mActivity, ApiUrls.UNIT_MSG_LIST_URL, params, tag, callback);

    }

    public static void markUnitMsg(Activity mActivity, BeanCallback callback, int tag, long id) {
        Map<String, Object> params = new HashMap<>();
        // Here the message id is sent as a query parameter against a fixed URL. The answers and
        // owners calls below put the id in the path instead.
        params.put("id", id);

        ApiRequest<BaseBean> model = new ApiRequest<>(BaseBean.class, false, EnumRequestMethod.GET);
        model.request(mActivity, ApiUrls.MARK_UNIT_MSG_URL, params, tag, callback);

    }

    public static void fetchUnitMsgAnswers(Activity mActivity, BeanCallback callback, int tag, int current, long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);

        ApiRequest<UnitMsgAnswers> model = new ApiRequest<>(UnitMsgAnswers.class, false, EnumRequestMethod.GET);
        // The id picks the message through the path and "current" pages through its answers. For
        // id 5 the path ends in "5/answers".
        model.request(mActivity, ApiUrls.UNIT_MSG_ANSWERS_URL_PREFIX + id + "/answers", params, tag, callback);

    }

    public static void fetchUnitMsgOwners(Activity mActivity, BeanCallback callback, int tag, int current, long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);

        ApiRequest<OwnerList> model = new ApiRequest<>(OwnerList.class, false, EnumRequestMethod.GET);
        // Follows the answers call, but the path ends in "/users" and each page is parsed into
        // OwnerList.
        model.request(mActivity, ApiUrls.UNIT_MSG_USERS_URL_PREFIX + id + "/users", params, tag, callback);

    }
}
