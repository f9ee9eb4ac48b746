package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (not available): the JSON shapes of the app's beans (Owner,
 * Author, UserInfoDetail, Question, Answer, QaaList.Qaa, Record, Reply, Topic), seen by a viewer
 * (viewer id 0 when signed out).
 */
final class Views {

    private Views() {
    }

    private static final Pattern IMG = Pattern.compile("<img[^>]*?src=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);

    /** 0 not followed, 1 followed, 2 each other. */
    static int followStatus(Store s, long viewer, long userId) {
        if (viewer == 0 || viewer == userId || !s.followsOf(viewer).contains(userId)) return 0;
        return s.followsOf(userId).contains(viewer) ? 2 : 1;
    }

    static long likeCount(Store s, long userId) {
        long n = 0;
        for (Store.Answer a : s.answers) if (a.ownerId == userId && s.isShown(a)) n += a.likes.size();
        return n;
    }

    static long answerCount(Store s, long userId) {
        long n = 0;
        for (Store.Answer a : s.answers) if (a.ownerId == userId && s.isShown(a) && a.status == 1) n++;
        return n;
    }

    /** Owner: the user summary used everywhere but search. */
    static Map<String, Object> owner(Store s, long viewer, long userId) {
        Store.User u = s.user(userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", userId);
        if (u == null) return m;
        m.put("name", u.name);
        m.put("avatarUrl", u.avatarUrl);
        m.put("vipType", u.vipType);
        m.put("vipDes", u.vipDes);
        m.put("followStatus", followStatus(s, viewer, userId));
        m.put("likeCount", likeCount(s, userId));
        m.put("answerCount", answerCount(s, userId));
        return m;
    }

    static List<Map<String, Object>> owners(Store s, long viewer, Iterable<Long> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long id : ids) if (s.user(id) != null) list.add(owner(s, viewer, id));
        return list;
    }

    /** Author: the search screens' user, whose vipType is a flag. */
    static Map<String, Object> author(Store s, long viewer, long userId) {
        Map<String, Object> m = owner(s, viewer, userId);
        m.put("vipType", s.user(userId).vipType > 0);
        return m;
    }

    /** UserInfo.UserInfoDetail. */
    static Map<String, Object> userInfo(Store s, long viewer, Store.User u) {
        Map<String, Object> m = owner(s, viewer, u.id);
        long questions = 0, drafts = 0, favorites = 0, favorited = 0, followedQuestions = 0, followedTopics = 0, fans = 0;
        for (Store.Question q : s.questions) {
            // the owner also sees (and counts) own questions that did not pass
            if (q.ownerId == u.id && (s.isShown(q) || q.status == 2 && !q.draft && viewer == u.id)) questions++;
            if (q.followers.contains(u.id) && s.isShown(q)) followedQuestions++;
        }
        for (Store.Answer a : s.answers) {
            // as the drafts list shows them: not those of a deleted question
            if (a.ownerId == u.id && a.draft && s.isShown(s.question(a.questionId))) drafts++;
            if (a.favorites.contains(u.id) && s.isShown(a)) favorites++;
            if (a.ownerId == u.id && s.isShown(a)) favorited += a.favorites.size();
            // the owner also sees (and counts) own answers that did not pass
            if (a.ownerId == u.id && s.isShown(a) && a.status == 2 && viewer == u.id) m.put("answerCount", (long) m.get("answerCount") + 1);
        }
        for (Store.Topic t : s.topics) if (t.followers.contains(u.id)) followedTopics++;
        for (Map.Entry<Long, java.util.Set<Long>> e : s.follows.entrySet()) if (e.getValue().contains(u.id)) fans++;
        long following = s.followsOf(u.id).size();
        m.put("nick", u.nick);
        m.put("description", u.description);
        m.put("idcardStatus", u.idcardStatus);
        m.put("power", u.power);
        m.put("pobAmt", u.wallet.amt + u.wallet.lockedAmt);
        m.put("questionCount", questions);
        m.put("draftCount", drafts);
        m.put("favoriteCount", favorites);
        m.put("favoritedCount", favorited);
        m.put("followCount", following);
        m.put("followerCount", fans);
        m.put("followTopicCount", followedTopics);
        m.put("followQeustionCount", followedQuestions);
        m.put("allFollowCount", following + followedTopics + followedQuestions);
        return m;
    }

    static Map<String, Object> topic(Store s, long viewer, Store.Topic t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("name", t.name);
        m.put("des", t.des);
        m.put("icon", t.icon);
        m.put("followCount", t.followers.size());
        long n = 0;
        for (Store.Question q : s.questions) if (q.topics.contains(t.id) && s.isShown(q)) n++;
        m.put("questionCount", n);
        m.put("follow", t.followers.contains(viewer));
        return m;
    }

    static List<Map<String, Object>> topics(Store s, long viewer, List<Long> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long id : ids) if (s.topic(id) != null) list.add(topic(s, viewer, s.topic(id)));
        return list;
    }

    static Map<String, Object> question(Store s, long viewer, Store.Question q) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", q.id);
        m.put("title", q.title);
        m.put("content", q.content);
        m.put("imgList", q.images);
        m.put("topicList", topics(s, viewer, q.topics));
        m.put("owner", owner(s, viewer, q.ownerId));
        m.put("status", q.status);
        m.put("createTime", q.createTime);
        m.put("answerCount", s.answersOf(q.id, 1).size());
        m.put("followCount", q.followers.size());
        m.put("follow", q.followers.contains(viewer));
        m.put("autoInvite", q.autoInvite);
        Store.Answer mine = viewer == 0 ? null : s.answerBy(viewer, q.id);
        m.put("answerId", mine == null ? 0 : mine.id);
        m.put("hasDraft", viewer != 0 && s.answerDraftBy(viewer, q.id) != null);
        return m;
    }

    static List<String> pics(String html) {
        List<String> list = new ArrayList<>();
        if (html == null) return list;
        Matcher m = IMG.matcher(html);
        while (m.find()) list.add(m.group(1));
        return list;
    }

    /** Plain text of rich-editor html, cut short. */
    static String excerpt(String html) {
        if (html == null) return "";
        String text = html.replaceAll("(?i)<br\\s*/?>", " ").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
                .replaceAll("\\s+", " ").trim();
        return text.length() > 120 ? text.substring(0, 120) : text;
    }

    static long commentCount(Store s, long answerId) {
        long n = 0;
        for (Store.Comment c : s.comments) if (c.answerId == answerId) n++;
        return n;
    }

    static Map<String, Object> answer(Store s, long viewer, Store.Answer a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("content", a.content);
        m.put("excerpt", excerpt(a.content));
        m.put("pics", pics(a.content));
        m.put("createTime", a.createTime);
        m.put("status", a.status);
        m.put("owner", owner(s, viewer, a.ownerId));
        Store.Question q = s.question(a.questionId);
        if (q != null) m.put("question", question(s, viewer, q));
        m.put("likeCount", a.likes.size());
        m.put("commentCount", commentCount(s, a.id));
        m.put("pobCount", a.pobCount);
        m.put("viewCount", a.viewCount);
        m.put("like", a.likes.contains(viewer));
        m.put("disLike", a.dislikes.contains(viewer));
        m.put("favorite", a.favorites.contains(viewer));
        boolean commented = false;
        for (Store.Comment c : s.comments) commented |= c.answerId == a.id && c.ownerId == viewer;
        m.put("commented", commented);
        m.put("commentAble", !a.disableComment);
        return m;
    }

    static List<Map<String, Object>> answers(Store s, long viewer, List<Store.Answer> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Answer a : list) out.add(answer(s, viewer, a));
        return out;
    }

    /** QaaList.Qaa for an answer: type "answer", id is the answer's. */
    static Map<String, Object> qaa(Store s, long viewer, Store.Answer a) {
        Store.Question q = s.question(a.questionId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", "answer");
        m.put("id", a.id);
        m.put("title", q.title);
        m.put("excerpt", excerpt(a.content));
        m.put("pics", pics(a.content));
        m.put("createTime", a.createTime);
        m.put("owner", owner(s, viewer, a.ownerId));
        m.put("question", question(s, viewer, q));
        m.put("likeCount", a.likes.size());
        m.put("like", a.likes.contains(viewer));
        m.put("commentCount", commentCount(s, a.id));
        m.put("answerCount", s.answersOf(q.id, 1).size());
        m.put("pobCount", a.pobCount);
        return m;
    }

    /** QaaList.Qaa for a question: type "question", id is the question's. */
    static Map<String, Object> qaa(Store s, long viewer, Store.Question q) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", "question");
        m.put("id", q.id);
        m.put("title", q.title);
        m.put("excerpt", excerpt(q.content));
        m.put("pics", q.images);
        m.put("createTime", q.createTime);
        m.put("owner", owner(s, viewer, q.ownerId));
        m.put("question", question(s, viewer, q));
        m.put("answerCount", s.answersOf(q.id, 1).size());
        return m;
    }

    static Map<String, Object> reply(Store s, long viewer, Store.Comment c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("content", c.content);
        m.put("createTime", c.createTime);
        m.put("likeCount", c.likes.size());
        m.put("like", c.likes.contains(viewer));
        m.put("owner", owner(s, viewer, c.ownerId));
        if (c.replyUserId != 0) m.put("replyUser", owner(s, viewer, c.replyUserId));
        return m;
    }

    static List<Store.Comment> repliesOf(Store s, long rootId) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : s.comments) if (c.rootId == rootId) list.add(c);
        // newest first, as the app puts a new reply on top
        list.sort((x, y) -> Long.compare(y.id, x.id));
        return list;
    }

    /** Record: a comment with its reply count and the given replies. */
    static Map<String, Object> record(Store s, long viewer, Store.Comment c, List<Store.Comment> replies) {
        Map<String, Object> m = reply(s, viewer, c);
        m.remove("replyUser");
        m.put("answerId", c.answerId);
        m.put("replyCount", repliesOf(s, c.id).size());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Comment r : replies) list.add(reply(s, viewer, r));
        m.put("replys", list);
        return m;
    }
}
