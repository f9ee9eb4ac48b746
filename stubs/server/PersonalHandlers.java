package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server (not available): the personal centre and my lists: a user's
 * answers and questions, follows and fans, followed questions and topics, favourites, answer
 * drafts, and the profile edits (nickname, signature, avatar).
 */
final class PersonalHandlers {

    private PersonalHandlers() {
    }

    static void register(Router r) {
        r.get("/api/answers", q -> {
            long userId = q.l("userId", 0);
            List<Store.Answer> list = new ArrayList<>();
            for (Store.Answer a : q.store.answers) {
                if (a.ownerId == userId && q.store.isShown(a) && (a.status == 1 || userId == q.viewerId())) list.add(a);
            }
            Store.sortAnswers(list, 2);
            return q.page(Views.answers(q.store, q.viewerId(), list));
        });
        r.get("/api/questions", q -> {
            long userId = q.l("userId", 0);
            List<Store.Question> list = new ArrayList<>();
            for (Store.Question x : q.store.questions) {
                boolean shown = x.status == 1 || x.status == 2 && userId == q.viewerId();
                if (x.ownerId == userId && !x.draft && shown) list.add(x);
            }
            return q.page(questions(q, list));
        });
        r.get("/api/followed-questions", q -> {
            long userId = q.l("userId", 0);
            List<Store.Question> list = new ArrayList<>();
            for (Store.Question x : q.store.questions) if (q.store.isShown(x) && x.followers.contains(userId)) list.add(x);
            return q.page(questions(q, list));
        });
        r.get("/api/followed-topics", q -> {
            long userId = q.l("userId", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Topic t : q.store.topics) {
                if (t.followers.contains(userId)) list.add(Views.topic(q.store, q.viewerId(), t));
            }
            return q.page(list);
        });
        r.get("/api/followings", q -> q.page(Views.owners(q.store, q.viewerId(), q.store.followsOf(q.l("userId", 0)))));
        r.get("/api/fans/{id}", q -> {
            List<Long> fans = new ArrayList<>();
            for (Map.Entry<Long, Set<Long>> e : q.store.follows.entrySet()) {
                if (e.getValue().contains(q.id("id"))) fans.add(e.getKey());
            }
            return q.page(Views.owners(q.store, q.viewerId(), fans));
        });
        r.get("/api/follow-user", q -> {
            Store.User me = q.me();
            long target = q.l("userId", 0);
            if (q.store.user(target) == null) throw new Router.Fail(404, "User not found");
            if (target == me.id) throw new Router.Fail(400, "You cannot follow yourself");
            if (!q.b("follow")) {
                q.store.followsOf(me.id).remove(target);
            } else if (q.store.followsOf(me.id).add(target)) {
                Store.FollowMsg m = new Store.FollowMsg();
                m.id = q.store.newId();
                m.toUserId = target;
                m.followerId = me.id;
                m.createTime = System.currentTimeMillis();
                q.store.followMsgs.add(m);
            }
            return "{}";
        });
        r.get("/api/me/favorites", q -> {
            Store.User me = q.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Answer a : q.store.answers) {
                if (a.favorites.contains(me.id) && q.store.isShown(a)) list.add(Views.qaa(q.store, me.id, a));
            }
            return q.page(list);
        });
        r.get("/api/me/answer-drafts", q -> {
            Store.User me = q.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Answer a : q.store.answers) {
                Store.Question x = q.store.question(a.questionId);
                if (a.ownerId != me.id || !a.draft || !q.store.isShown(x)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.id);
                m.put("questionId", a.questionId);
                m.put("questionTitle", x.title);
                m.put("content", a.content);
                m.put("excerpt", Views.excerpt(a.content));
                m.put("createTime", a.createTime);
                list.add(m);
            }
            return q.page(list);
        });
        r.post("/api/me/description", q -> {
            q.me().description = q.p("description", "");
            return "{}";
        });
        r.post("/api/me/nick", q -> {
            String nick = q.p("nick", "").trim();
            if (nick.isEmpty()) throw new Router.Fail(400, "Please enter a nickname");
            q.me().nick = nick;
            q.me().name = nick;
            return "{}";
        });
        r.post("/api/me/avatar", q -> {
            Store.User me = q.me();
            Store.Upload u = q.files.get("file");
            if (u == null) throw new Router.Fail(400, "No image");
            String name = "a" + q.store.newId() + ".jpg";
            q.store.uploads.put(name, u);
            me.avatarUrl = q.base() + "files/" + name;
            return Views.userInfo(q.store, me.id, me);
        });
    }

    private static List<Map<String, Object>> questions(Router.Req q, List<Store.Question> list) {
        list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Question x : list) out.add(Views.question(q.store, q.viewerId(), x));
        return out;
    }
}
