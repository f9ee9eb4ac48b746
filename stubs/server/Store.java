package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server (not available): the in-memory state, loaded from the seed file
 * (stubs/server/seed.json). Field names are the seed's JSON keys. Every request runs while holding
 * this object's lock, so handlers read and write it freely.
 */
public class Store {

    public static class User {
        public long id;
        public String mobile, name, nick, avatarUrl, description, vipDes;
        public int vipType, idcardStatus;
        public double power;
        /** A seeded access token (so a run can start signed in) and the latest refresh token. */
        public String token, refreshToken;
        public Wallet wallet = new Wallet();
        public Tasks tasks = new Tasks();
        /** Followed-feed items newer than this are counted in the red point. */
        public long lastFeedSeen;
    }

    public static class Wallet {
        public double amt, lockedAmt, instalPending, instalDone, instalTotal;
    }

    /** Today's daily tasks; reset when the day changes. */
    public static class Tasks {
        public String day;
        public boolean sign, read, like, share;
        public long readSeconds;
    }

    public static class Topic {
        public long id;
        public String name, des, icon;
        public Set<Long> followers = new LinkedHashSet<>();
    }

    public static class Question {
        public long id, ownerId, createTime, ago, viewCount;
        public String title, content;
        public List<String> images = new ArrayList<>();
        public List<Long> topics = new ArrayList<>();
        /** 1 shown, 2 not passed, -1 deleted. */
        public int status = 1;
        public boolean draft, autoInvite;
        public Set<Long> followers = new LinkedHashSet<>();
        public Set<Long> invited = new LinkedHashSet<>();
    }

    public static class Answer {
        public long id, questionId, ownerId, createTime, ago, viewCount;
        public String content;
        /** 1 shown, 2 not passed, -1 deleted. */
        public int status = 1;
        public boolean draft, disableComment;
        public double pobCount;
        public Set<Long> likes = new LinkedHashSet<>();
        public Set<Long> dislikes = new LinkedHashSet<>();
        public Set<Long> favorites = new LinkedHashSet<>();
    }

    /** A comment on an answer (rootId 0) or a reply under the comment rootId. */
    public static class Comment {
        public long id, answerId, ownerId, rootId, replyUserId, createTime, ago;
        public String content;
        public Set<Long> likes = new LinkedHashSet<>();
    }

    /** Comments (type 1, event 1 / 11), invitations (type 2) and likes (type 3, event 3 / 4). */
    public static class Msg {
        public long id, toUserId, fromUserId, eventId, answerId, createTime, ago;
        public int type, eventType;
        public String questionTitle, comment;
        public boolean readed;
    }

    public static class FollowMsg {
        public long id, toUserId, followerId, createTime, ago;
        public boolean readed;
    }

    /** toUserId 0 goes to everyone; ownerId 0 is the system. */
    public static class SysMsg {
        public long id, toUserId, ownerId, eventId, createTime, ago;
        public int eventType;
        public String content, eventDes, link;
        public Set<Long> readBy = new LinkedHashSet<>();
    }

    /** A reward message; type is the task (0 read, 1 sign, 2 like, 3 share). */
    public static class PobMsg {
        public long id, toUserId, createTime, ago;
        public int type;
        public double amt;
        public String content;
        public boolean readed;
    }

    /** "New answers" notice for a followed question: who answered and which answers. */
    public static class UnitMsg {
        public long id, toUserId, questionId, createTime, ago;
        public List<Long> answerIds = new ArrayList<>();
        public List<Long> userIds = new ArrayList<>();
        public boolean readed;
    }

    public static class WalletRecord {
        public long id, userId, createTime, ago;
        public int type;
        public double amt;
        public String des;
    }

    public static class Version {
        public String version, name, content;
        public int force;
    }

    public static class Upload {
        public String type;
        public byte[] bytes;
    }

    public List<User> users = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<Answer> answers = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    /** follower id -> ids of the users followed. */
    public Map<Long, Set<Long>> follows = new HashMap<>();
    public List<Msg> msgs = new ArrayList<>();
    public List<FollowMsg> followMsgs = new ArrayList<>();
    public List<SysMsg> sysMsgs = new ArrayList<>();
    public List<PobMsg> pobMsgs = new ArrayList<>();
    public List<UnitMsg> unitMsgs = new ArrayList<>();
    public List<WalletRecord> walletRecords = new ArrayList<>();
    public List<Map<String, Object>> reports = new ArrayList<>();
    public List<Map<String, Object>> feedback = new ArrayList<>();
    public Map<String, Upload> uploads = new HashMap<>();
    /** access token -> user id, for the tokens issued by logins. */
    public Map<String, Long> sessions = new HashMap<>();
    /** mobile -> the last SMS code sent to it. */
    public Map<String, String> smsCodes = new HashMap<>();
    public Version version;
    public boolean questionSwitch = true;
    /** Daily task rewards by task name (SIGN, READ, LIKE, SHARE). */
    public Map<String, Double> rewards = new HashMap<>();
    public long requiredReadSeconds = 600;
    public long nextId = 1000;

    static Store load(String path) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(in, Store.class);
            // seed times are given as minutes ago
            long now = System.currentTimeMillis();
            for (Question q : s.questions) q.createTime = now - q.ago * 60000;
            for (Answer a : s.answers) a.createTime = now - a.ago * 60000;
            for (Comment c : s.comments) c.createTime = now - c.ago * 60000;
            for (Msg m : s.msgs) m.createTime = now - m.ago * 60000;
            for (FollowMsg m : s.followMsgs) m.createTime = now - m.ago * 60000;
            for (UnitMsg m : s.unitMsgs) m.createTime = now - m.ago * 60000;
            for (SysMsg m : s.sysMsgs) m.createTime = now - m.ago * 60000;
            for (PobMsg m : s.pobMsgs) m.createTime = now - m.ago * 60000;
            for (WalletRecord r : s.walletRecords) r.createTime = now - r.ago * 60000;
            // message lists are kept oldest first, as they are added
            s.msgs.sort((a, b) -> Long.compare(a.createTime, b.createTime));
            s.followMsgs.sort((a, b) -> Long.compare(a.createTime, b.createTime));
            s.unitMsgs.sort((a, b) -> Long.compare(a.createTime, b.createTime));
            s.pobMsgs.sort((a, b) -> Long.compare(a.createTime, b.createTime));
            return s;
        }
    }

    long newId() {
        return ++nextId;
    }

    User user(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        Long id = sessions.get(token);
        return id == null ? null : user(id);
    }

    Topic topic(long id) {
        for (Topic t : topics) if (t.id == id) return t;
        return null;
    }

    Question question(long id) {
        for (Question q : questions) if (q.id == id) return q;
        return null;
    }

    Answer answer(long id) {
        for (Answer a : answers) if (a.id == id) return a;
        return null;
    }

    Comment comment(long id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    Set<Long> followsOf(long userId) {
        return follows.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    boolean isShown(Question q) {
        return q != null && q.status == 1 && !q.draft;
    }

    boolean isShown(Answer a) {
        return a != null && a.status != -1 && !a.draft && isShown(question(a.questionId));
    }

    /** Shown answers of a question; order 2 is newest first, anything else most liked first. */
    List<Answer> answersOf(long questionId, int order) {
        List<Answer> list = new ArrayList<>();
        for (Answer a : answers) if (a.questionId == questionId && a.status == 1 && !a.draft) list.add(a);
        sortAnswers(list, order);
        return list;
    }

    static void sortAnswers(List<Answer> list, int order) {
        if (order == 2) {
            list.sort((x, y) -> Long.compare(y.createTime, x.createTime));
        } else {
            list.sort((x, y) -> x.likes.size() != y.likes.size() ? y.likes.size() - x.likes.size()
                    : Long.compare(y.createTime, x.createTime));
        }
    }

    /** The user's published answer to a question, or null. */
    Answer answerBy(long userId, long questionId) {
        for (Answer a : answers) {
            if (a.ownerId == userId && a.questionId == questionId && !a.draft && a.status != -1) return a;
        }
        return null;
    }

    Answer answerDraftBy(long userId, long questionId) {
        for (Answer a : answers) if (a.ownerId == userId && a.questionId == questionId && a.draft) return a;
        return null;
    }

    Question questionDraftBy(long userId) {
        for (Question q : questions) if (q.ownerId == userId && q.draft) return q;
        return null;
    }

    Tasks tasks(User u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.tasks.day)) {
            u.tasks = new Tasks();
            u.tasks.day = today;
        }
        return u.tasks;
    }

    double reward(String task) {
        Double r = rewards.get(task);
        return r == null ? 0 : r;
    }

    /** Credits a task reward to the wallet, with its record and reward message. */
    double credit(User u, int type, String task, String des) {
        double amt = reward(task);
        u.wallet.amt += amt;
        WalletRecord r = new WalletRecord();
        r.id = newId();
        r.userId = u.id;
        r.type = type;
        r.amt = amt;
        r.des = des;
        r.createTime = System.currentTimeMillis();
        walletRecords.add(r);
        PobMsg m = new PobMsg();
        m.id = newId();
        m.toUserId = u.id;
        m.type = type;
        m.amt = amt;
        m.content = des;
        m.createTime = r.createTime;
        pobMsgs.add(m);
        return amt;
    }

    /** A comment, invitation or like message for a user (none for one's own actions). */
    Msg addMsg(long toUserId, User from, int type, int eventType, long eventId, long answerId, String questionTitle,
               String comment) {
        Msg m = new Msg();
        m.id = newId();
        m.toUserId = toUserId;
        m.fromUserId = from.id;
        m.type = type;
        m.eventType = eventType;
        m.eventId = eventId;
        m.answerId = answerId;
        m.questionTitle = questionTitle;
        m.comment = comment;
        m.createTime = System.currentTimeMillis();
        if (toUserId != from.id) msgs.add(m);
        return m;
    }
}
