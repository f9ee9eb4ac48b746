/*
 * Wraps the app's server calls as stateless static helpers. Each method packs its arguments into a
 * new parameter map, or passes null, and picks the bean class the reply is parsed into. It then
 * hands URL, map, relateId and callback to a fresh ApiRequest. No fields are shared and no call
 * depends on another having run first. The methods return nothing, so whatever ApiRequest produces
 * reaches the caller only through the BeanCallback and relateId passed in. Resource ids are
 * appended to an ApiUrls base constant, sometimes followed by a fixed path suffix such as
 * "/comments" or "/like".
 */
package com.elberio.iblock.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.elberio.iblock.api2.ApiRequest;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.config.ApiUrls;
import com.elberio.iblock.myenum.EnumRequestMethod;
import com.elberio.iblock.ui.bean.CommentDetail;
import com.elberio.iblock.ui.bean.AnswerDetail;
import com.elberio.iblock.ui.bean.AuthorList;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Comments;
import com.elberio.iblock.ui.bean.FindTopic;
import com.elberio.iblock.ui.bean.Hottest;
import com.elberio.iblock.ui.bean.Indo;
import com.elberio.iblock.ui.bean.Login;
import com.elberio.iblock.ui.bean.OnePhoto;
import com.elberio.iblock.ui.bean.OwnerList;
import com.elberio.iblock.ui.bean.PostAnswer;
import com.elberio.iblock.ui.bean.PostQuestion;
import com.elberio.iblock.ui.bean.QaaList;
import com.elberio.iblock.ui.bean.QuestionDraft;
import com.elberio.iblock.ui.bean.QuestionInfo;
import com.elberio.iblock.ui.bean.QuestionSwitch;
import com.elberio.iblock.ui.bean.ReplySuccess;
import com.elberio.iblock.ui.bean.Search;
import com.elberio.iblock.ui.bean.SearchItemList;
import com.elberio.iblock.ui.bean.SearchQuestionList;
import com.elberio.iblock.ui.bean.TopicInfo;
import com.elberio.iblock.ui.bean.TopicList;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.ui.bean.Version;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装api2的请求方法
 *
 */
public class ApiRequests2 {

    /**
     * 发送短信
     */
    public static void sendSmsCode(Activity context, BeanCallback rl, int relateId,
                                   String number) {
        // This is the only map typed String to String instead of String to Object, since both
        // values are text. client_id is the fixed literal "pob", as in login.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", number);
        map.put("client_id", "pob");
        // The one-argument constructor leaves the loading flag and HTTP method to ApiRequest's
        // defaults, and the reply is only parsed as the generic BaseBean.
        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class);
        request.request(context, ApiUrls.SEND_SMS_CODE, map, relateId, rl);

    }

    /**
     * 根据验证码登录，或者根据refreshToken登录
     */
    public static void login(Activity context, BeanCallback rl, int relateId,
                             String number, String code, String grantType,
                             String refreshToken,boolean showLoading) {
        // Code login and refresh-token login share one map, and all six keys are put every time.
        // Nothing here chooses between them: grantType is sent exactly as given, and whichever of
        // code or refreshToken the caller did not use still goes in with the value passed,
        // possibly null.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", number);
        map.put("code", code);
        map.put("grant_type", grantType);
        map.put("client_id", "pob");
        map.put("client_secret", "pob");
        map.put("refresh_token", refreshToken);
        // The caller's showLoading flag becomes the second constructor argument, and the reply is
        // parsed as Login.
        ApiRequest<Login> request = new ApiRequest<Login>(Login.class,showLoading);
        request.request(context, ApiUrls.LOGIN, map, relateId, rl);

    }

    /**
     * 获取用户信息
     */
    public static void fetchUserInfo(Activity context, BeanCallback rl, int relateId,boolean showLoading) {
        ApiRequest<UserInfo> request = new ApiRequest<UserInfo>(UserInfo.class,showLoading);
        // A null map means this method adds no parameters of its own to the request.
        request.request(context, ApiUrls.USER_INFO, null, relateId, rl);
    }

    /**
     * 获取推荐qaa列表
     */
    public static void loadQaaList(Activity context, BeanCallback rl, int relateId,
                                   int current) {
        // current is forwarded unchanged, with no range check. The same key appears in every paged
        // loader below.
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        // false as second argument plus an explicit GET is the combination shared by nearly all
        // the list, search and detail loaders in this class.
        ApiRequest<QaaList> request = new ApiRequest<QaaList>(QaaList.class,false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.QAA_LIST, map, relateId, rl);
    }
    /**
     * 按类型获取推荐qaa列表，type小于0时不传type和timestamp
     */
    public static void loadQaaListByType(Activity context, BeanCallback rl, int relateId,
                                         int type,long correspondingID) {
        Map<String, Object> map = new HashMap<>();
        // With a negative type the map stays empty and neither key is sent. For example, type -1
        // yields {}, while type 2 with correspondingID 100 yields {type=2, timestamp=100}. The id
        // travels under the key "timestamp".
        if (type >= 0) {
            map.put("type", type);
            map.put("timestamp", correspondingID);
        }
        ApiRequest<QaaList> request = new ApiRequest<QaaList>(QaaList.class, false,
                EnumRequestMethod.GET);
        request.request(context, ApiUrls.QAA_LIST_BY_TYPE, map, relateId, rl);
    }

    /**
     * 获取问题详情
     */
    public static void loadQuestionInfo(Activity context,
                                        BeanCallback rl,
                                        int relateId,
                                        long questionId,
                                        int order,
                                        boolean needQuestion,
                                        int current,boolean showLoading
    ) {
        Map<String, Object> map = new HashMap<>();
        map.put("order", order);
        // needQuestion and order are boxed into the Object map. How a Boolean is rendered on the
        // wire is left to ApiRequest.
        map.put("needQuestion", needQuestion);
        map.put("current", current);

        ApiRequest<QuestionInfo> request = new ApiRequest<>(QuestionInfo.class,showLoading, EnumRequestMethod.GET);
        // The question id goes into the path, not the map. For questionId 42 the URL is
        // QUESTION_INFO followed directly by "42", with no separator added here.
        request.request(context, ApiUrls.QUESTION_INFO + questionId, map, relateId, rl);
    }

    /**
     * 获取回答详情
     * preCount：前面几条；sufCount：后面几条；needCur:是否需要返回当前这条；
     */
    public static void loadAnswerDetail(Activity context, BeanCallback rl, int relateId,
                                        long answerId, int order, int preCount, int sufCount, boolean needCur) {
        // All four window settings go in as given. For example, order 0, preCount 2, sufCount 3
        // and needCur true give {order=0, preCount=2, sufCount=3, needCur=true}; nothing checks
        // for negative counts.
        Map<String, Object> map = new HashMap<>();
        map.put("order", order);
        map.put("preCount", preCount);
        map.put("sufCount", sufCount);
        map.put("needCur", needCur);
        ApiRequest<AnswerDetail> request = new ApiRequest<>(AnswerDetail.class,
                false,EnumRequestMethod.GET);
        // answerId is appended to ANSWER_DETAIL without a separator, so the constant must already
        // end where the id belongs.
        request.request(context, ApiUrls.ANSWER_DETAIL + answerId, map, relateId, rl);
    }

    /**
     * 获取回答的评论
     */
    public static void loadAnswerComments(Activity context, BeanCallback rl, int relateId,
                                          int current, long answerId, int order) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("order", order);
        ApiRequest<Comments> request = new ApiRequest<>(Comments.class,false, EnumRequestMethod.GET);
        // For answerId 7 the URL is ANSWER_COMMENTS + "7/comments". postComment uses the same
        // suffix on a different base constant.
        request.request(context, ApiUrls.ANSWER_COMMENTS + answerId + "/comments", map, relateId, rl);
    }

    /**
     * 发布回答的评论
     */
    public static void postComment(Activity context, BeanCallback rl, int relateId,
                                   long answerId, String content) {
        Map<String, Object> map = new HashMap<>();
        // Only the text goes in the map; the target answer is identified solely by the id in the
        // path.
        map.put("content", content);
        // No method is given here, so the posting verb is ApiRequest's default rather than the
        // explicit GET used by loadAnswerComments.
        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class);
        request.request(context, ApiUrls.POST_COMMENT + answerId + "/comments", map, relateId, rl);
    }


    /**
     * 根据id删除
     */
    public static void deleteById(Activity context, BeanCallback rl, int relateId, long id) {
        // An empty map is passed here, whereas deleteFollow passes null for the same kind of
        // body-less DELETE.
        Map<String, Object> map = new HashMap<>();

        // An explicit DELETE, with the id appended directly to DELETE_BY_ID.
        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class, EnumRequestMethod.DELETE);
        request.request(context, ApiUrls.DELETE_BY_ID + id, map, relateId, rl);
    }

    /**
     * 获取问题草稿
     */
    public static void loadQuestionDraft(Activity context, BeanCallback rl, int relateId) {
        Map<String, Object> map = new HashMap<>();

        // No loading flag is passed, only GET, so loading behaviour is ApiRequest's default for
        // that constructor.
        ApiRequest<QuestionDraft> request = new ApiRequest<QuestionDraft>(QuestionDraft.class, EnumRequestMethod.GET);
        request.request(context, ApiUrls.QUESTION_DRAFT, map, relateId, rl);
    }

    /**
     * 上传图片
     */
    public static void uploadPhoto(Activity context, BeanCallback rl, int relateId, Bitmap b) {
        Map<String, Object> map = new HashMap<>();
        // The Bitmap object itself goes into the map under "file". This is the only value here
        // that is neither a primitive nor a string, so any compression or multipart encoding is
        // ApiRequest's job.
        map.put("file", b);
        ApiRequest<OnePhoto> request = new ApiRequest<OnePhoto>(OnePhoto.class);
        request.request(context, ApiUrls.UPLOAD_PHOTO, map, relateId, rl);
    }

    /**
     * 获取话题列表
     */
    public static void loadTopicList(Activity context, BeanCallback rl, int relateId, int current) {
        Map<String, Object> map = new HashMap<>();
        // Same paged shape as the other list loaders: only current, no size or filter.
        map.put("current", current);
        ApiRequest<TopicList> request = new ApiRequest<TopicList>(TopicList.class,
                false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.TOPIC_LIST, map, relateId, rl);
    }

    /**
     * 搜索话题
     */
    public static void findTopic(Activity context, BeanCallback rl, int relateId, int current, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        // name is passed as typed; an empty or null search text is not filtered out here.
        map.put("name", name);
        ApiRequest<FindTopic> request = new ApiRequest<>(FindTopic.class,
                false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.FIND_TOPIC, map, relateId, rl);
    }

    /**
     * 发布一个/草稿问题
     */
    public static void postQuestion(Activity context, BeanCallback rl, int relateId, boolean draft, String title,
                                    String content, String images, String topics,boolean showLoading) {
        // One method covers both publishing and saving a draft; the draft flag is the only thing
        // that tells them apart.
        Map<String, Object> map = new HashMap<>();
        map.put("draft", draft);
        map.put("title", title);
        map.put("content", content);
        // images and topics are single strings, so any joining of several values into one string
        // is done by the caller.
        map.put("images", images);
        map.put("topics", topics);
        ApiRequest<PostQuestion> request = new ApiRequest<>(PostQuestion.class,showLoading);
        request.request(context, ApiUrls.POST_QUESTION, map, relateId, rl);
    }

    /**
     * 获取话题详情
     */
    public static void loadTopicInfo(Activity context, BeanCallback rl, int relateId,
                                     int current, long topicId, int order) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        // Unlike loadQuestionInfo, the topic id travels as a query parameter, not in the path.
        map.put("topicId", topicId);
        // size is always 20, whatever current is. With current 3 the map holds {current=3,
        // topicId=…, size=20, order=…}.
        map.put("size", 20);
        map.put("order", order);
        ApiRequest<TopicInfo> request = new ApiRequest<>(TopicInfo.class,
                false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.TOPIC_INFO, map, relateId, rl);
    }

    /**
     * 取消关注
     */
    public static void deleteFollow(Activity context, BeanCallback rl, int relateId, long id) {
        // DELETE with a null map; the followed item is identified only by id appended to
        // DELETE_FOLLOW.
        ApiRequest<BaseBean> request = new ApiRequest<BaseBean>(BaseBean.class, EnumRequestMethod.DELETE);
        request.request(context, ApiUrls.DELETE_FOLLOW + id, null, relateId, rl);
    }

    /**
     * The third parameter plays the relateId role under another name and is forwarded as such.
     * type is sent under the key "follow".
     */
    public static void followItem(Activity context, BeanCallback rl, int tag_follow_info, long id, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("follow", type);
        // This variant uses the one-argument constructor; followItemWithoutLoading differs in
        // passing false as the second argument and in its base constant.
        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class);
        request.request(context, ApiUrls.FOLLOW_ITEM + id + "/following", map, tag_follow_info, rl);
    }


    /**
     * 发送邀请
     */
    public static void sendInvitation(Activity context, BeanCallback rl, int relateId, long id, boolean auto) {
        Map<String, Object> map = new HashMap<>();
        // Only the auto flag goes in the body; the target id is in the path before "/invitation".
        map.put("auto", auto);

        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class);
        request.request(context, ApiUrls.INVITATION + id + "/invitation", map, relateId, rl);
    }

    /**
     * 邀请用户回答问题
     */
    public static void inviteUser(Activity context, BeanCallback rl, int relateId, long qid, long userId) {

        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class);
        // Both ids are in the path and the map is null. For qid 3 and userId 9 the URL is
        // INVITE_USER + "3/invitation/9".
        request.request(context, ApiUrls.INVITE_USER + qid + "/invitation/" + userId, null, relateId,
                rl);
    }

    /**
     * 关注或取消关注
     */
    public static void followItemWithoutLoading(Activity context, BeanCallback rl, int tag_follow_info,
                                                long id, String follow) {

        Map<String, Object> map = new HashMap<>();
        map.put("follow", follow);
        // false as the second constructor argument is the only construction difference from
        // followItem. The HTTP method is left to the default.
        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class, false);
        request.request(context, ApiUrls.FOLLOW_ITEM_WITHOUT_LOADING + id + "/following", map, tag_follow_info, rl);
    }


    /**
     * 获取用户关注的人
     */
    public static void loadConcernPeople(Activity context, BeanCallback rl, int relateId,
                                         long userId, int current) {
        Map<String, Object> map = new HashMap<>();

        map.put("current", current);
        ApiRequest<OwnerList> request = new ApiRequest<>(OwnerList.class, false,
                EnumRequestMethod.GET);
        // userId goes in the path and current in the map; loadFollowers has the same shape on the
        // FOLLOWERS base.
        request.request(context, ApiUrls.CONCERN_PEOPLE + userId, map, relateId, rl);
    }

    /**
     * 关注用户
     */
    public static void setUserFollow(Activity context, BeanCallback rl, int relateId, String userId, boolean follow) {
        Map<String, Object> map = new HashMap<>();
        // Here userId is a String, while the other user-facing methods take long ids. It is sent
        // as a query parameter together with the Boolean follow flag.
        map.put("userId", userId);
        map.put("follow", follow);
        // The constructor gets an explicit GET but no loading flag, so loading behaviour is that
        // constructor's default.
        ApiRequest<BaseBean> request = new ApiRequest<BaseBean>(BaseBean.class, EnumRequestMethod.GET);
        request.request(context, ApiUrls.USER_FOLLOW, map, relateId, rl);
    }


    /**
     * 获取用户粉丝信息
     */
    public static void loadFollowers(Activity context, BeanCallback rl, int relateId,
                                     long userId, int current) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        ApiRequest<OwnerList> request = new ApiRequest<>(OwnerList.class, false,
                EnumRequestMethod.GET);
        // Identical to loadConcernPeople apart from the base constant.
        request.request(context, ApiUrls.FOLLOWERS + userId, map, relateId, rl);
    }

    /**
     * 获取问题回答的草稿
     */
    public static void loadAnswerDraft(Activity context, BeanCallback rl, int relateId, long questionId) {
        // The path is ANSWER_DRAFT + questionId + "/answers/draft" and the map is null. The reply
        // is parsed as PostAnswer, the same bean postAnswer uses.
        ApiRequest<PostAnswer> request = new ApiRequest<PostAnswer>(PostAnswer.class, EnumRequestMethod.GET);
        request.request(context, ApiUrls.ANSWER_DRAFT + questionId + "/answers/draft", null, relateId, rl);
    }

    /**
     * 发布问题回答
     */
    public static void postAnswer(Activity context, BeanCallback rl, int relateId, long questionId, String content, boolean disableComment, boolean draft,boolean showLoading) {
        // disableComment and draft are sent as given; one call either saves a draft or publishes,
        // depending on draft.
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("disableComment", disableComment);
        map.put("draft", draft);
        ApiRequest<PostAnswer> request = new ApiRequest<>(PostAnswer.class,showLoading);
        // The path ends in "/answers" under the question id, so the answer belongs to the question
        // given, not to any id in the body.
        request.request(context, ApiUrls.POST_ANSWER + questionId + "/answers", map, relateId, rl);
    }

    /**
     * 回答点赞
     */
    public static void likeAnswer(Activity context, BeanCallback rl, int relateId, long answerId, boolean cancel) {
        Map<String, Object> map = new HashMap<>();
        // cancel true asks for the like to be withdrawn, not added. The same flag shape is used by
        // likeComment and dislikeComment.
        map.put("cancel", cancel);
        // Unlike the comment votes, the reply here is parsed as PostAnswer rather than BaseBean.
        ApiRequest<PostAnswer> request = new ApiRequest<PostAnswer>(PostAnswer.class);
        request.request(context, ApiUrls.LIKE_ANSWER + answerId + "/like", map, relateId, rl);
    }

    /**
     * 收藏（取消收藏）回答
     */
    public static void favorAnswer(Activity context, BeanCallback rl, int relateId, long answer, boolean favor) {
        Map<String, Object> map = new HashMap<>();
        // favor is turned into the text "true" or "false" before going into the map, whereas the
        // other booleans here are put in boxed.
        map.put("favor", String.valueOf(favor));
        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class);
        request.request(context, ApiUrls.FAVOR_ANSWER + answer + "/favor", map, relateId, rl);
    }

    /**
     * 评论点赞
     */
    public static void likeComment(Activity context, BeanCallback rl, int relateId, long commentId, boolean cancel) {
        Map<String, Object> map = new HashMap<>();
        map.put("cancel", cancel);
        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class);
        // The path is LIKE_COMMENT + commentId + "/like"; dislikeComment mirrors this with
        // "/dislike" on its own base.
        request.request(context, ApiUrls.LIKE_COMMENT + commentId + "/like", map, relateId, rl);
    }

    /**
     * 评论踩
     */
    public static void dislikeComment(Activity context, BeanCallback rl, int relateId, long commentId, boolean cancel) {
        Map<String, Object> map = new HashMap<>();
        map.put("cancel", cancel);
        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class);
        // Same body as likeComment; only the base constant and suffix differ.
        request.request(context, ApiUrls.DISLIKE_COMMENT + commentId + "/dislike", map, relateId, rl);
    }

    /**
     * 获取问题拥有者
     */
    public static void loadQuestionOwners(Activity context, BeanCallback rl, int relateId,
                                   int current, long questionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        // questionId goes in the path and paging via current, matching loadQuestionFollowers apart
        // from the base constant.
        ApiRequest<OwnerList> request = new ApiRequest<OwnerList>(OwnerList.class, false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.QUESTION_OWNERS + questionId, map, relateId, rl);
    }
    /**
     * 获取问题关注者
     */
    public static void loadQuestionFollowers(Activity context, BeanCallback rl, int relateId,
                                          int current, long questionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        ApiRequest<OwnerList> request = new ApiRequest<OwnerList>(OwnerList.class, false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.QUESTION_FOLLOWERS + questionId, map, relateId, rl);
    }
    /**
     * 获取投票者
     */
    public static void loadAnswerVoters(Activity context, BeanCallback rl, int relateId, long answerId) {
        // No map is passed, so unlike the other user lists there is no current parameter.
        ApiRequest<OwnerList> request = new ApiRequest<OwnerList>(OwnerList.class, false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.ANSWER_VOTERS + answerId, null, relateId, rl);
    }
    /**
     * 举报
     */
    public static void reportContent(Activity context, BeanCallback rl, int relateId, long contentId, String content) {
        Map<String, Object> map = new HashMap<>();
        // The reason text from the caller is sent under the key "type"; the content id is in the
        // path before "/report".
        map.put("type", content);
        // POST is named explicitly here, and the reply is parsed into OwnerList.
        ApiRequest<OwnerList> request = new ApiRequest<OwnerList>(OwnerList.class, EnumRequestMethod.POST);
        request.request(context, ApiUrls.REPORT_CONTENT + contentId + "/report", map, relateId, rl);
    }
    /**
     * 评论举报
     */
    public static void reportComment(Activity context, BeanCallback rl, int relateId, long commentId, String content) {
        Map<String, Object> map = new HashMap<>();
        // Same body and method as reportContent; only the base constant and id source differ.
        map.put("type", content);
        ApiRequest<OwnerList> request = new ApiRequest<OwnerList>(OwnerList.class, EnumRequestMethod.POST);
        request.request(context, ApiUrls.REPORT_COMMENT + commentId + "/report", map, relateId, rl);
    }

    /**
     * 获取最新版本
     */
    public static void loadVersion(Activity context, BeanCallback rl, int relateId) {
        Map<String, Object> map = new HashMap<>();
        // os is always sent as 0; callers cannot choose it.
        map.put("os", 0);
        ApiRequest<Version> request = new ApiRequest<Version>(Version.class, false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.LATEST_VERSION, map, relateId, rl);
    }

    /**
     * 搜索话题、问题和用户
     */
    public static void searchItems(Activity context, BeanCallback rl, int relateId, int current,
                                   String text) {
        Map<String, Object> map = new HashMap<>();
        // searchItems, search, searchQuestions and searchAuthors all send the same {current, text}
        // map. They differ only in endpoint and reply bean, so a change to one search's parameters
        // does not carry over to the others.
        map.put("current", current);
        map.put("text", text);
        ApiRequest<SearchItemList> request = new ApiRequest<SearchItemList>(SearchItemList.class, false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.SEARCH_ITEMS, map, relateId, rl);
    }

    /**
     * 搜索接口
     */
    public static void search(Activity context, BeanCallback rl, int relateId,
                              int current,
                              String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("text", text);
        // The reply is parsed as Search, not SearchItemList, even though the parameters match
        // searchItems.
        ApiRequest<Search> request = new ApiRequest<Search>(Search.class, false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.SEARCH, map, relateId, rl);
    }



    /**
     * 搜索问答的接口
     */
    public static void searchQuestions(Activity context, BeanCallback rl, int relateId,
                                       int current,
                                       String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("text", text);
        // Same parameters as the other searches, with replies parsed into SearchQuestionList.
        ApiRequest<SearchQuestionList> request = new ApiRequest<SearchQuestionList>(SearchQuestionList.class, false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.SEARCH_QUESTIONS, map, relateId, rl);
    }

    /**
     * 搜索用户的接口
     */
    public static void searchAuthors(Activity context, BeanCallback rl, int relateId,
                                     int current,
                                     String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("text", text);
        // Same parameters again, with replies parsed as AuthorList.
        ApiRequest<AuthorList> request = new ApiRequest<>(AuthorList.class, false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.SEARCH_AUTHORS, map, relateId, rl);
    }

    /**
     * 发布评论回复
     */
    public static void replyToComment(Activity context, BeanCallback rl, int relateId,
                                      long commentId,
                                      String content) {
        Map<String, Object> map = new HashMap<>();
        // The parent comment id is sent in the body as replyTo rather than in the path, so
        // REPLY_COMMENT is used with nothing appended.
        map.put("replyTo", commentId);
        map.put("content", content);
        ApiRequest<ReplySuccess> request = new ApiRequest<>(ReplySuccess.class);
        request.request(context, ApiUrls.REPLY_COMMENT, map, relateId, rl);
    }

    /**
     * 获取一条评论的全部回复
     */
    public static void loadCommentReplies(Activity context,
                                          BeanCallback rl,
                                          int relateId,
                                          long commentId,
                                          int current) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        ApiRequest<CommentDetail> request = new ApiRequest<CommentDetail>(CommentDetail.class, false, EnumRequestMethod.GET);
        // For commentId 11 the URL is COMMENT_REPLIES + "11/replys". The suffix spelling is part
        // of the path and must stay as written.
        request.request(context, ApiUrls.COMMENT_REPLIES + commentId+ "/replys", map, relateId, rl);
    }

    /**
     * 获取热门的内容
     */
    public static void loadHottest(Activity context,
                                   BeanCallback rl,
                                   int relateId
    ) {

        // A null map means this request sends no parameters.
        ApiRequest<Hottest> request = new ApiRequest<Hottest>(Hottest.class, false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.HOTTEST, null, relateId, rl);
    }

    public static void loadIndo(Activity context, BeanCallback rl, int relateId) {

        // Same construction as loadHottest: no parameters, false as second argument, GET.
        ApiRequest<Indo> request = new ApiRequest<Indo>(Indo.class, false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.INDO, null, relateId, rl);
    }

    /**
     * 触发行为
     */
    public static void triggerAction(Activity context,
                                     BeanCallback rl,
                                     int relateId
    ) {

        // Body-less call with default loading and method; triggerAzAction is identical except for
        // its URL constant.
        ApiRequest<BaseBean> request = new ApiRequest<BaseBean>(BaseBean.class);
        request.request(context, ApiUrls.TRIGGER_ACTION, null, relateId, rl);
    }

    /**
     * 触发行为
     */
    public static void triggerAzAction(Activity context,
                                       BeanCallback rl,
                                       int relateId
    ) {

        // Differs from triggerAction only in using TRIGGER_AZ_ACTION.
        ApiRequest<BaseBean> request = new ApiRequest<BaseBean>(BaseBean.class);
        request.request(context, ApiUrls.TRIGGER_AZ_ACTION, null, relateId, rl);
    }

    /**
     * 上报签名
     */
    public static void sendSignedEvent(Activity context,
                                       BeanCallback rl,
                                       int relateId,
                                       String type,
                                       long id,
                                       long timeStamp,
                                       String signature
    ) {
        Map<String, Object> map = new HashMap<>();
        // timestamp and sign are produced by the caller; this method neither computes nor checks
        // the signature.
        map.put("timestamp", timeStamp);
        map.put("sign", signature);
        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class);
        // The path is SIGN + type + "/" + id. For type "x" and id 5 it becomes SIGN + "x/5".
        // String.valueOf gives the same text plain concatenation would.
        request.request(context, ApiUrls.SIGN + type + "/" + String.valueOf(id), map, relateId,
                rl);
    }

    /**
     * 上报阅读时间
     */
    public static void reportReadTime(Activity context,
                                      BeanCallback rl,
                                      int relateId,
                                      long readSeconds,
                                      long timeStamp,
                                      String signature
    ) {
        Map<String, Object> map = new HashMap<>();
        // Same signed pattern as sendSignedEvent, with readSeconds added. All values go in the
        // body and nothing goes in the path.
        map.put("readSeconds", readSeconds);
        map.put("timestamp", timeStamp);
        map.put("sign", signature);
        ApiRequest<BaseBean> request = new ApiRequest<>(BaseBean.class);
        request.request(context, ApiUrls.REPORT_READ_TIME, map, relateId, rl);
    }

    /**
     * Fetches a QuestionSwitch reply with no parameters, using false as the second argument and
     * GET like the other parameterless loaders.
     */
    public static void loadQuestionSwitch(Activity context,
                                          BeanCallback rl,
                                          int relateId) {

        ApiRequest<QuestionSwitch> request = new ApiRequest<QuestionSwitch>(QuestionSwitch.class, false, EnumRequestMethod.GET);
        request.request(context, ApiUrls.QUESTION_SWITCH, null, relateId, rl);
    }
}
