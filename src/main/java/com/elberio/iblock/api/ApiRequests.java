/*
 * Static helpers that each build one ApiRequest for a single endpoint and start it with
 * request(activity, url, params, what, callback), passing the caller's activity, what and callback
 * through unchanged. Each picks the class the response is typed as, and some also pick a request
 * method; the helpers without one use the constructor that takes only the class. Paged lists send
 * the page number under the key current. Ids go either into the parameter map or straight onto the
 * end of the URL. Every method returns void.
 */
package com.elberio.iblock.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.elberio.iblock.config.ApiUrls;
import com.elberio.iblock.api2.ApiRequest;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.myenum.EnumRequestMethod;
import com.elberio.iblock.ui.bean.AnswerDraftList;
import com.elberio.iblock.ui.bean.Answers;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UnitMsgAnswers;
import com.elberio.iblock.ui.bean.OwnerList;
import com.elberio.iblock.ui.bean.Questions;
import com.elberio.iblock.ui.bean.TopicList;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.ui.bean.WalletInfo;
import com.elberio.iblock.ui.bean.WalletRecords;

import java.util.HashMap;
import java.util.Map;

public class ApiRequests {


    /**
     * The id is joined to ApiUrls.USER_INFO by string concatenation with no separator, so id 42
     * appends the text 42. No parameter map is sent.
     */
    public static void loadUserInfo(Activity activity, BeanCallback callback, int what, long userId) {
        ApiRequest<UserInfo> apiRequest = new ApiRequest<>(UserInfo.class, EnumRequestMethod.GET);
        apiRequest.request(activity, ApiUrls.USER_INFO + userId, null, what, callback);
    }

    /**
     * Sends both the page number and the user id as GET parameters.
     */
    public static void loadAnswers(Activity activity, BeanCallback callback, int what, int current, long userId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("current", current);
        paramMap.put("userId", userId);
        ApiRequest<Answers> apiRequest = new ApiRequest<>(Answers.class, false, EnumRequestMethod.GET);
        apiRequest.request(activity, ApiUrls.ANSWERS, paramMap, what, callback);
    }

    /**
     * Same parameters as loadAnswers, sent to a different URL and typed as Questions.
     */
    public static void loadQuestions(Activity activity, BeanCallback callback, int what, int current, long userId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("current", current);
        paramMap.put("userId", userId);
        ApiRequest<Questions> apiRequest = new ApiRequest<>(Questions.class, false, EnumRequestMethod.GET);
        apiRequest.request(activity, ApiUrls.QUESTIONS, paramMap, what, callback);
    }

    /**
     * Uses the constructor without a request method and reads the response as a BaseBean.
     */
    public static void submitFeedback(Activity activity, BeanCallback callback, int what, String description) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("description", description);
        ApiRequest<BaseBean> apiRequest = new ApiRequest<>(BaseBean.class);
        apiRequest.request(activity, ApiUrls.DESCRIPTION, paramMap, what, callback);
    }

    /**
     * Sends the new nick as given, with no check on its length or content.
     */
    public static void updateNick(Activity activity, BeanCallback callback, int what, String nick) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("nick", nick);
        ApiRequest<BaseBean> apiRequest = new ApiRequest<>(BaseBean.class);
        apiRequest.request(activity, ApiUrls.NICK, paramMap, what, callback);
    }


    /**
     * The Bitmap object itself goes into the map under file, and the response is read as UserInfo.
     */
    public static void uploadAvatar(Activity activity, BeanCallback callback, int what, Bitmap bitmap) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("file", bitmap);
        ApiRequest<UserInfo> apiRequest = new ApiRequest<>(UserInfo.class);
        apiRequest.request(activity, ApiUrls.AVATAR, paramMap, what, callback);
    }

    /**
     * userId is appended to the URL rather than sent as a parameter, unlike loadOwnerList, which
     * sends it under userId.
     */
    public static void loadOwnedList(Activity activity, BeanCallback callback, int what, int current, long userId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("current", current);
        ApiRequest<OwnerList> apiRequest = new ApiRequest<>(OwnerList.class, false, EnumRequestMethod.GET);
        apiRequest.request(activity, ApiUrls.OWNED_LIST + userId, paramMap, what, callback);
    }


    /**
     * Only the page number is sent; no user id is passed.
     */
    public static void loadMyCollections(Activity activity, BeanCallback callback, int what, int current) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("current", current);
        ApiRequest<UnitMsgAnswers> apiRequest = new ApiRequest<>(UnitMsgAnswers.class, false, EnumRequestMethod.GET);
        apiRequest.request(activity, ApiUrls.MY_COLLECTIONS, paramMap, what, callback);
    }


    /**
     * The argument order differs from the other list loaders, with userId before current, so
     * callers must not swap the two.
     */
    public static void loadOwnerList(Activity activity, BeanCallback callback, int what, long userId, int current) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userId", userId);
        paramMap.put("current", current);
        ApiRequest<OwnerList> apiRequest = new ApiRequest<>(OwnerList.class, false, EnumRequestMethod.GET);
        apiRequest.request(activity, ApiUrls.OWNER_LIST, paramMap, what, callback);

    }

    /**
     * Sends no parameter map, only the URL.
     */
    public static void loadWalletInfo(Activity activity, BeanCallback callback, int what) {
        ApiRequest<WalletInfo> apiRequest = new ApiRequest<>(WalletInfo.class, EnumRequestMethod.GET);
        apiRequest.request(activity, ApiUrls.WALLET_INFO, null, what,callback);
    }

    public static void loadWalletRecords(Activity activity, BeanCallback callback, int what,int current) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("current", current);
        ApiRequest<WalletRecords> apiRequest = new ApiRequest<>(WalletRecords.class, false, EnumRequestMethod.GET);
        apiRequest.request(activity, ApiUrls.WALLET_RECORDS, paramMap, what,callback);
    }

    public static void loadAnswerDrafts(Activity activity, BeanCallback callback, int what,int current) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("current", current);
        ApiRequest<AnswerDraftList> apiRequest = new ApiRequest<>(AnswerDraftList.class, false, EnumRequestMethod.GET);
        apiRequest.request(activity, ApiUrls.ANSWER_DRAFTS, paramMap, what,callback);
    }

    /**
     * The id goes onto the end of the URL, and the request uses DELETE with no parameters.
     */
    public static void deleteRecord(Activity activity, BeanCallback callback, int what,long id) {
        ApiRequest<BaseBean> apiRequest = new ApiRequest<>(BaseBean.class, EnumRequestMethod.DELETE);
        apiRequest.request(activity, ApiUrls.DELETE_RECORD+id, null, what,callback);
    }

    /**
     * Same parameters and response type as loadQuestions but sent to ApiUrls.USER_QUESTIONS.
     */
    public static void loadUserQuestions(Activity activity, BeanCallback callback, int what, int current, long userId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("current", current);
        paramMap.put("userId", userId);
        ApiRequest<Questions> apiRequest = new ApiRequest<>(Questions.class, false, EnumRequestMethod.GET);
        apiRequest.request(activity, ApiUrls.USER_QUESTIONS, paramMap, what, callback);
    }

    /**
     * Paged by current and filtered by userId like the other user loaders, and read as a
     * TopicList.
     */
    public static void loadUserTopics(Activity activity, BeanCallback callback, int what, int current, long userId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("current", current);
        paramMap.put("userId", userId);
        ApiRequest<TopicList> apiRequest = new ApiRequest<>(TopicList.class, false, EnumRequestMethod.GET);
        apiRequest.request(activity, ApiUrls.USER_TOPICS, paramMap, what, callback);
    }

    /**
     * Content and email are sent as given, with no null or empty check, and the response is typed
     * as TopicList.
     */
    public static void submitContact(Activity activity, BeanCallback callback, int what, String content,String email) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("content", content);
        paramMap.put("email", email);
        ApiRequest<TopicList> apiRequest = new ApiRequest<>(TopicList.class);
        apiRequest.request(activity, ApiUrls.CONTACT, paramMap, what, callback);
    }

    /**
     * postId is appended to the URL, not put in the map, and images and topics each travel as a
     * single string.
     */
    public static void updatePost(Activity activity, BeanCallback callback, int what, String title,String content,String images,String topics,long postId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("title", title);
        paramMap.put("content", content);
        paramMap.put("images", images);
        paramMap.put("topics", topics);
        ApiRequest<BaseBean> apiRequest = new ApiRequest<>(BaseBean.class);
        apiRequest.request(activity, ApiUrls.UPDATE_POST+postId, paramMap, what, callback);
    }


}
