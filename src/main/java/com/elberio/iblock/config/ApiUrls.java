/*
 * Builds every server address once, when the class initialises, by joining path segments onto one
 * base read from a system property, so all endpoints follow that property together. Many constants
 * hold identical prefix strings under different names; the name only records which request the
 * caller will build from it. All fields are final, so a property change after initialisation has
 * no effect.
 */
package com.elberio.iblock.config;

/**
 * Server addresses. A constant ending in "/" is a prefix: the caller appends the id (and any
 * fixed suffix) to it.
 */
public class ApiUrls {

    /** Read once when this class loads: the "iblock.server" property, else the server on this machine. */
    public static final String BASE_URL = System.getProperty("iblock.server", "http://127.0.0.1:8089/");

    /**
     * BASE_URL must end with a slash because segments are joined with no separator; a base set
     * without one would put api/ straight after its last character. Since BASE_URL is not a
     * compile-time constant, every field here is computed at run time rather than inlined into
     * callers.
     */
    private static final String API = BASE_URL + "api/";

    // sign-in and account
    public static final String SEND_SMS_CODE = API + "sms/code";
    public static final String LOGIN = API + "oauth/token";
    /** POST to this address: the signed-in user; GET with a user id appended: that user. */
    public static final String USER_INFO = API + "users/";
    /**
     * The me/ paths end without a slash, so callers send them as they are, with no id.
     */
    public static final String DESCRIPTION = API + "me/description";
    public static final String NICK = API + "me/nick";
    public static final String AVATAR = API + "me/avatar";
    public static final String CONTACT = API + "feedback";
    public static final String LATEST_VERSION = API + "version/latest";

    // feeds
    public static final String QAA_LIST = API + "feed/recommend";
    /**
     * A different path from QAA_LIST, not a filtered form of it.
     */
    public static final String QAA_LIST_BY_TYPE = API + "feed/following";
    public static final String HOTTEST = API + "hottest";
    public static final String QUESTION_SWITCH = API + "question-switch";

    // questions (+ question id)
    public static final String POST_QUESTION = API + "questions";
    /**
     * This and the next eight constants all equal API plus questions/; with question id 42,
     * QUESTION_INFO + 42 ends in api/questions/42, and any suffix the caller adds follows that.
     * Editing one of these strings changes only that name's requests.
     */
    public static final String QUESTION_INFO = API + "questions/";
    public static final String UPDATE_POST = API + "questions/";
    public static final String DELETE_FOLLOW = API + "questions/";
    public static final String FOLLOW_ITEM = API + "questions/";
    public static final String INVITATION = API + "questions/";
    public static final String INVITE_USER = API + "questions/";
    public static final String REPORT_CONTENT = API + "questions/";
    public static final String POST_ANSWER = API + "questions/";
    public static final String ANSWER_DRAFT = API + "questions/";
    /**
     * Unlike the question prefixes above, this draft path sits under me/ and takes no id.
     */
    public static final String QUESTION_DRAFT = API + "me/question-draft";
    /**
     * Both invitee prefixes expect an id appended after the slash.
     */
    public static final String QUESTION_OWNERS = API + "invitees/recommended/";
    public static final String QUESTION_FOLLOWERS = API + "invitees/followed/";
    /**
     * Also a prefix: the caller appends an id.
     */
    public static final String FOLLOWERS = API + "question-followers/";
    public static final String UPLOAD_PHOTO = API + "photos";

    // answers (+ answer id)
    public static final String ANSWER_DETAIL = API + "answers/";
    /**
     * This and the following constants through POST_COMMENT share API plus answers/ with
     * ANSWER_DETAIL; for answer id 7, ANSWER_DETAIL + 7 ends in api/answers/7.
     */
    public static final String DELETE_RECORD = API + "answers/";
    public static final String LIKE_COMMENT = API + "answers/";
    public static final String DISLIKE_COMMENT = API + "answers/";
    public static final String FAVOR_ANSWER = API + "answers/";
    public static final String REPORT_COMMENT = API + "answers/";
    public static final String ANSWER_COMMENTS = API + "answers/";
    public static final String POST_COMMENT = API + "answers/";
    public static final String ANSWER_VOTERS = API + "answer-voters/";
    /**
     * SIGN needs a suffix appended; REPORT_READ_TIME below is already complete under the same
     * events/ segment.
     */
    public static final String SIGN = API + "events/";
    public static final String REPORT_READ_TIME = API + "events/read-time";

    // comments (+ comment id)
    public static final String COMMENT_DETAIL_URL = API + "comments/";
    /**
     * These four and COMMENT_DETAIL_URL all equal API plus comments/; LIKE_ANSWER sits here by
     * value, so it yields a comments path whatever its name says.
     */
    public static final String COMMENT_REPLIES = API + "comments/";
    public static final String LIKE_ANSWER = API + "comments/";
    public static final String DELETE_BY_ID = API + "comments/";
    public static final String REPORT_URL_PREFIX = API + "comments/";
    /**
     * REPLY_COMMENT takes no id in the path.
     */
    public static final String REPLY_COMMENT = API + "replies";

    // people, follows and my lists
    public static final String USER_FOLLOW = API + "follow-user";
    public static final String OWNER_LIST = API + "followings";
    /**
     * OWNED_LIST ends in a slash and needs an id, while OWNER_LIST above is complete.
     */
    public static final String OWNED_LIST = API + "fans/";
    /**
     * ANSWERS and QUESTIONS have no trailing slash, so they are not interchangeable with the
     * answers/ and questions/ prefixes: QUESTIONS + 42 would give questions42.
     */
    public static final String ANSWERS = API + "answers";
    public static final String QUESTIONS = API + "questions";
    public static final String USER_QUESTIONS = API + "followed-questions";
    public static final String USER_TOPICS = API + "followed-topics";
    public static final String MY_COLLECTIONS = API + "me/favorites";
    public static final String ANSWER_DRAFTS = API + "me/answer-drafts";

    // messages
    public static final String MSG_RED_POINT_URL = API + "msgs/red-point";
    public static final String MSG_LIST_URL = API + "msgs";
    public static final String SYS_MSG_LIST_URL = API + "msgs/system";
    public static final String POB_MSG_LIST_URL = API + "msgs/rewards";
    public static final String CONCERNED_MSG_LIST_URL = API + "msgs/followers";
    public static final String UPDATES_URL = API + "msgs/seen";
    public static final String UNIT_MSG_LIST_URL = API + "unit-msgs";
    public static final String MARK_UNIT_MSG_URL = API + "unit-msgs/read";
    /**
     * Both prefixes equal API plus unit-msgs/, the same text UNIT_MSG_LIST_URL has without its
     * slash, so only the caller's suffix tells them apart.
     */
    public static final String UNIT_MSG_ANSWERS_URL_PREFIX = API + "unit-msgs/";
    public static final String UNIT_MSG_USERS_URL_PREFIX = API + "unit-msgs/";

    // wallet and daily tasks
    public static final String WALLET_INFO = API + "wallet";
    public static final String WALLET_RECORDS = API + "wallet/records";
    /**
     * INDO is the tasks root; the two constants after it are fixed paths beneath it, not prefixes.
     */
    public static final String INDO = API + "tasks";
    public static final String TRIGGER_ACTION = API + "tasks/sign-in";
    public static final String TRIGGER_AZ_ACTION = API + "tasks/reading-reward";

    // topics and search
    public static final String TOPIC_LIST = API + "topics";
    public static final String FIND_TOPIC = API + "topics/find";
    public static final String TOPIC_INFO = API + "topics/info";
    /**
     * The only topics prefix: it needs an id, whereas the three topics paths above are complete.
     */
    public static final String FOLLOW_ITEM_WITHOUT_LOADING = API + "topics/";
    public static final String CONCERN_PEOPLE = API + "topic-followers/";
    /**
     * All search paths are complete; query terms are not part of these strings.
     */
    public static final String SEARCH = API + "search";
    public static final String SEARCH_ITEMS = API + "search/suggest";
    public static final String SEARCH_QUESTIONS = API + "search/questions";
    public static final String SEARCH_AUTHORS = API + "search/users";
}
