package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (not available): questions, answers, comments and replies,
 * likes, favourites, invitations, reports, drafts, photo upload and the signed view / read-time
 * events.
 */
final class QaHandlers {

    private QaHandlers() {
    }

    static void register(Router r) {
        // questions
        r.post("/api/questions", QaHandlers::postQuestion);
        r.get("/api/questions/{id}", QaHandlers::questionInfo);
        r.post("/api/questions/{id}", q -> {
            Store.Question x = ownQuestion(q);
            fill(x, q);
            if (x.status == 2) x.status = 1;
            return "{}";
        });
        r.delete("/api/questions/{id}", q -> {
            ownQuestion(q).status = -1;
            return "{}";
        });
        r.post("/api/questions/{id}/following", q -> {
            Store.Question x = shownQuestion(q);
            if (q.b("follow")) x.followers.add(q.me().id);
            else x.followers.remove(q.me().id);
            return "{}";
        });
        r.post("/api/questions/{id}/invitation", q -> {
            ownQuestion(q).autoInvite = q.b("auto");
            return "{}";
        });
        r.post("/api/questions/{id}/invitation/{userId}", q -> {
            Store.Question x = shownQuestion(q);
            Store.User me = q.me();
            if (q.store.user(q.id("userId")) == null) throw new Router.Fail(404, "User not found");
            if (x.invited.add(q.id("userId"))) q.store.addMsg(q.id("userId"), me, 2, 2, x.id, 0, x.title, null);
            return "{}";
        });
        r.post("/api/questions/{id}/report", q -> report(q, "question"));
        r.get("/api/questions/{id}/answers/draft", q -> {
            Store.Answer d = q.store.answerDraftBy(q.me().id, q.id("id"));
            return d == null ? null : postAnswer(d);
        });
        r.post("/api/questions/{id}/answers", QaHandlers::postAnswer);
        r.get("/api/me/question-draft", q -> {
            Store.Question d = q.store.questionDraftBy(q.me().id);
            if (d == null) return null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", d.id);
            m.put("title", d.title);
            m.put("content", d.content);
            m.put("images", d.images);
            m.put("topics", Views.topics(q.store, q.viewerId(), d.topics));
            return m;
        });
        r.get("/api/invitees/recommended/{id}", q -> {
            Store.Question x = shownQuestion(q);
            return q.page(invitees(q.store, x, recommended(q.store, x, q.viewerId()), q.viewerId()));
        });
        // the people the viewer follows
        r.get("/api/invitees/followed/{id}", q -> {
            Store.Question x = shownQuestion(q);
            return q.page(invitees(q.store, x, new ArrayList<>(q.store.followsOf(q.viewerId())), q.viewerId()));
        });
        r.get("/api/question-followers/{id}", q -> q.page(Views.owners(q.store, q.viewerId(), shownQuestion(q).followers)));
        r.post("/api/photos", q -> {
            q.me();
            Store.Upload u = q.files.get("file");
            if (u == null) throw new Router.Fail(400, "No image");
            String name = "p" + q.store.newId() + ".jpg";
            q.store.uploads.put(name, u);
            return q.base() + "files/" + name;
        });

        // answers
        r.get("/api/answers/{id}", QaHandlers::answerDetail);
        r.delete("/api/answers/{id}", q -> {
            Store.Answer a = q.store.answer(q.id("id"));
            if (a == null || a.ownerId != q.me().id) throw new Router.Fail(403, "Not your answer");
            a.status = -1;
            return "{}";
        });
        r.post("/api/answers/{id}/like", q -> {
            Store.Answer a = shownAnswer(q);
            Store.User me = q.me();
            double reward = 0;
            if (q.b("cancel")) {
                a.likes.remove(me.id);
            } else if (a.likes.add(me.id)) {
                a.dislikes.remove(me.id);
                q.store.addMsg(a.ownerId, me, 3, 3, a.id, a.id, q.store.question(a.questionId).title, null);
                Store.Tasks t = q.store.tasks(me);
                if (!t.like) {
                    t.like = true;
                    reward = q.store.credit(me, 2, "LIKE", "Daily task: like an answer");
                }
            }
            q.header("POB-IDO-Reward", String.valueOf(reward));
            return "{}";
        });
        r.post("/api/answers/{id}/dislike", q -> {
            Store.Answer a = shownAnswer(q);
            long me = q.me().id;
            if (q.b("cancel")) {
                a.dislikes.remove(me);
            } else {
                a.dislikes.add(me);
                a.likes.remove(me);
            }
            return "{}";
        });
        r.post("/api/answers/{id}/favor", q -> {
            Store.Answer a = shownAnswer(q);
            if (q.b("favor")) a.favorites.add(q.me().id);
            else a.favorites.remove(q.me().id);
            return "{}";
        });
        r.post("/api/answers/{id}/report", q -> report(q, "answer"));
        r.get("/api/answers/{id}/comments", q -> {
            Store.Answer a = shownAnswer(q);
            List<Store.Comment> roots = new ArrayList<>();
            for (Store.Comment c : q.store.comments) if (c.answerId == a.id && c.rootId == 0) roots.add(c);
            roots.sort((x, y) -> Long.compare(y.createTime, x.createTime));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Store.Comment c : roots) {
                List<Store.Comment> replies = Views.repliesOf(q.store, c.id);
                records.add(Views.record(q.store, q.viewerId(), c, replies.subList(0, Math.min(2, replies.size()))));
            }
            return q.page(records);
        });
        r.post("/api/answers/{id}/comments", q -> {
            Store.Answer a = shownAnswer(q);
            Store.User me = q.me();
            if (a.disableComment) throw new Router.Fail(400, "Comments are closed");
            String content = q.p("content", "").trim();
            if (content.isEmpty()) throw new Router.Fail(400, "Please write a comment");
            Store.Comment c = comment(q.store, a.id, me.id, 0, 0, content);
            q.store.addMsg(a.ownerId, me, 1, 1, c.id, a.id, q.store.question(a.questionId).title, content);
            return "{}";
        });
        r.get("/api/answer-voters/{id}", q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("records", Views.owners(q.store, q.viewerId(), shownAnswer(q).likes));
            return m;
        });
        // view event (what 82): signed, counts a view and does the daily share task
        r.post("/api/events/{type}/{id}", q -> {
            Store.User me = q.me();
            String type = q.vars.get("type");
            Auth.checkSign(q, "id" + q.id("id") + "type" + type + q.p("timestamp"));
            if (type.equals("answer")) shownAnswer(q).viewCount++;
            else shownQuestion(q).viewCount++;
            double reward = 0;
            Store.Tasks t = q.store.tasks(me);
            if (!t.share) {
                t.share = true;
                reward = q.store.credit(me, 3, "SHARE", "Daily task: share");
            }
            q.header("POB-IDO-Reward", String.valueOf(reward));
            return "{}";
        });
        r.post("/api/events/read-time", q -> {
            Store.User me = q.me();
            Auth.checkSign(q, "readSeconds" + q.p("readSeconds") + q.p("timestamp"));
            q.store.tasks(me).readSeconds += Math.max(0, q.l("readSeconds", 0));
            return "{}";
        });

        // comments and replies
        r.get("/api/comments/{id}", q -> {
            Store.Comment c = root(q);
            List<Store.Comment> replies = Views.repliesOf(q.store, c.id);
            return Views.record(q.store, q.viewerId(), c, replies.subList(0, Math.min(10, replies.size())));
        });
        r.get("/api/comments/{id}/replys", q -> {
            Store.Comment c = root(q);
            return Views.record(q.store, q.viewerId(), c, q.slice(Views.repliesOf(q.store, c.id)));
        });
        r.post("/api/comments/{id}/like", q -> {
            Store.Comment c = comment(q);
            Store.User me = q.me();
            if (q.b("cancel")) {
                c.likes.remove(me.id);
            } else if (c.likes.add(me.id)) {
                Store.Answer a = q.store.answer(c.answerId);
                q.store.addMsg(c.ownerId, me, 3, 4, c.rootId == 0 ? c.id : c.rootId, c.answerId,
                        q.store.question(a.questionId).title, c.content);
            }
            return "{}";
        });
        r.delete("/api/comments/{id}", q -> {
            Store.Comment c = comment(q);
            long me = q.me().id;
            if (c.ownerId != me && q.store.answer(c.answerId).ownerId != me) throw new Router.Fail(403, "Not your comment");
            q.store.comments.removeIf(x -> x.id == c.id || x.rootId == c.id);
            return "{}";
        });
        r.post("/api/comments/{id}/report", q -> report(q, "comment"));
        r.post("/api/replies", q -> {
            Store.User me = q.me();
            Store.Comment target = q.store.comment(q.l("replyTo", 0));
            if (target == null) throw new Router.Fail(404, "The comment has been deleted");
            String content = q.p("content", "").trim();
            if (content.isEmpty()) throw new Router.Fail(400, "Please write a reply");
            long rootId = target.rootId == 0 ? target.id : target.rootId;
            long replyUserId = target.rootId == 0 ? 0 : target.ownerId;
            Store.Comment c = comment(q.store, target.answerId, me.id, rootId, replyUserId, content);
            Store.Answer a = q.store.answer(target.answerId);
            q.store.addMsg(target.ownerId, me, 1, 11, rootId, a.id, q.store.question(a.questionId).title, content);
            return Views.reply(q.store, me.id, c);
        });
    }

    private static Store.Question shownQuestion(Router.Req q) {
        Store.Question x = q.store.question(q.id("id"));
        if (!q.store.isShown(x) && (x == null || x.status == -1 || x.ownerId != q.viewerId())) {
            throw new Router.Fail(404, "The question has been deleted");
        }
        return x;
    }

    private static Store.Question ownQuestion(Router.Req q) {
        Store.Question x = q.store.question(q.id("id"));
        if (x == null || x.status == -1) throw new Router.Fail(404, "The question has been deleted");
        if (x.ownerId != q.me().id) throw new Router.Fail(403, "Not your question");
        return x;
    }

    private static Store.Answer shownAnswer(Router.Req q) {
        Store.Answer a = q.store.answer(q.id("id"));
        if (!q.store.isShown(a)) throw new Router.Fail(404, "The answer has been deleted");
        return a;
    }

    private static Store.Comment comment(Router.Req q) {
        Store.Comment c = q.store.comment(q.id("id"));
        if (c == null) throw new Router.Fail(404, "The comment has been deleted");
        return c;
    }

    private static Store.Comment root(Router.Req q) {
        Store.Comment c = comment(q);
        return c.rootId == 0 ? c : q.store.comment(c.rootId);
    }

    private static Store.Comment comment(Store s, long answerId, long ownerId, long rootId, long replyUserId,
                                         String content) {
        Store.Comment c = new Store.Comment();
        c.id = s.newId();
        c.answerId = answerId;
        c.ownerId = ownerId;
        c.rootId = rootId;
        c.replyUserId = replyUserId;
        c.content = content;
        c.createTime = System.currentTimeMillis();
        s.comments.add(c);
        return c;
    }

    private static Object report(Router.Req q, String kind) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kind", kind);
        m.put("id", q.id("id"));
        m.put("type", q.p("type"));
        m.put("userId", q.me().id);
        q.store.reports.add(m);
        return "{}";
    }

    /** Title, content, comma-joined images and topic ids from the form. */
    private static void fill(Store.Question x, Router.Req q) {
        x.title = q.p("title", "");
        x.content = q.p("content", "");
        x.images = new ArrayList<>();
        for (String s : q.p("images", "").split(",")) if (!s.trim().isEmpty()) x.images.add(s.trim());
        x.topics = new ArrayList<>();
        for (String s : q.p("topics", "").split(",")) if (s.trim().matches("\\d+")) x.topics.add(Long.parseLong(s.trim()));
    }

    /** draft true keeps the user's one question draft; false publishes (asker follows it). */
    private static Object postQuestion(Router.Req q) {
        Store.User me = q.me();
        Store.Question x = q.store.questionDraftBy(me.id);
        if (q.b("draft")) {
            if (x == null) {
                x = new Store.Question();
                x.id = q.store.newId();
                x.ownerId = me.id;
                x.draft = true;
                q.store.questions.add(x);
            }
            fill(x, q);
            x.createTime = System.currentTimeMillis();
        } else {
            if (q.p("title", "").trim().isEmpty()) throw new Router.Fail(400, "Please enter a title");
            if (x != null) q.store.questions.remove(x);
            x = new Store.Question();
            x.id = q.store.newId();
            x.ownerId = me.id;
            fill(x, q);
            x.createTime = System.currentTimeMillis();
            x.followers.add(me.id);
            q.store.questions.add(x);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", x.id);
        return m;
    }

    /** Users to invite: everyone but the asker, the viewer and those who answered, by answers. */
    private static List<Long> recommended(Store s, Store.Question x, long viewer) {
        List<Long> ids = new ArrayList<>();
        for (Store.User u : s.users) {
            if (u.id != x.ownerId && u.id != viewer && s.answerBy(u.id, x.id) == null) ids.add(u.id);
        }
        ids.sort((a, b) -> Long.compare(Views.answerCount(s, b), Views.answerCount(s, a)));
        return ids;
    }

    private static List<Map<String, Object>> invitees(Store s, Store.Question x, List<Long> ids, long viewer) {
        List<Map<String, Object>> list = Views.owners(s, viewer, ids);
        for (Map<String, Object> m : list) m.put("hasInvite", x.invited.contains((Long) m.get("id")));
        return list;
    }

    /** {question (when needQuestion), answers (paged, by order), users to invite}. */
    private static Object questionInfo(Router.Req q) {
        Store.Question x = shownQuestion(q);
        long viewer = q.viewerId();
        Map<String, Object> m = new LinkedHashMap<>();
        if (q.b("needQuestion")) {
            x.viewCount++;
            m.put("question", Views.question(q.store, viewer, x));
        }
        m.put("answers", Views.answers(q.store, viewer, q.slice(q.store.answersOf(x.id, q.i("order", 1)))));
        if (viewer == x.ownerId) {
            List<Map<String, Object>> users = invitees(q.store, x, recommended(q.store, x, viewer), viewer);
            m.put("users", users.subList(0, Math.min(10, users.size())));
        }
        return m;
    }

    /** {answer (when needCur), pre, suf}: the answers around it, in the question's order. */
    private static Object answerDetail(Router.Req q) {
        Store.Answer a = q.store.answer(q.id("id"));
        if (a == null) throw new Router.Fail(404, "The answer has been deleted");
        long viewer = q.viewerId();
        List<Store.Answer> list = q.store.answersOf(a.questionId, q.i("order", 1));
        int at = list.indexOf(a);
        Map<String, Object> m = new LinkedHashMap<>();
        if (q.b("needCur")) {
            a.viewCount++;
            m.put("answer", Views.answer(q.store, viewer, a));
        }
        if (at >= 0) {
            List<Store.Answer> pre = list.subList(Math.max(0, at - q.i("preCount", 0)), at);
            List<Store.Answer> suf = list.subList(at + 1, Math.min(list.size(), at + 1 + q.i("sufCount", 0)));
            if (!pre.isEmpty()) m.put("pre", Views.answers(q.store, viewer, pre));
            if (!suf.isEmpty()) m.put("suf", Views.answers(q.store, viewer, suf));
        }
        return m;
    }

    private static Map<String, Object> postAnswer(Store.Answer a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("content", a.content);
        return m;
    }

    /**
     * draft true keeps the user's draft for the question (empty content deletes it); false
     * publishes, or edits the user's answer, and tells the question's followers.
     */
    private static Object postAnswer(Router.Req q) {
        Store.User me = q.me();
        Store.Question x = shownQuestion(q);
        Store s = q.store;
        String content = q.p("content", "");
        Store.Answer d = s.answerDraftBy(me.id, x.id);
        if (q.b("draft")) {
            if (content.trim().isEmpty()) {
                s.answers.remove(d);
                return "{}";
            }
            if (d == null) {
                d = newAnswer(s, me, x);
                d.draft = true;
            }
            d.content = content;
            d.disableComment = q.b("disableComment");
            return postAnswer(d);
        }
        if (Views.excerpt(content).isEmpty() && Views.pics(content).isEmpty()) {
            throw new Router.Fail(400, "The answer is empty");
        }
        if (d != null) s.answers.remove(d);
        Store.Answer a = s.answerBy(me.id, x.id);
        boolean isNew = a == null;
        if (isNew) a = newAnswer(s, me, x);
        a.content = content;
        a.disableComment = q.b("disableComment");
        if (a.status == 2) a.status = 1;
        if (isNew) notifyFollowers(s, x, a);
        return postAnswer(a);
    }

    private static Store.Answer newAnswer(Store s, Store.User me, Store.Question x) {
        Store.Answer a = new Store.Answer();
        a.id = s.newId();
        a.questionId = x.id;
        a.ownerId = me.id;
        a.createTime = System.currentTimeMillis();
        s.answers.add(a);
        return a;
    }

    /** One unread "new answers" notice per follower and question, growing with each answer. */
    private static void notifyFollowers(Store s, Store.Question x, Store.Answer a) {
        for (Long f : x.followers) {
            if (f == a.ownerId) continue;
            Store.UnitMsg m = null;
            for (Store.UnitMsg u : s.unitMsgs) if (u.toUserId == f && u.questionId == x.id && !u.readed) m = u;
            if (m == null) {
                m = new Store.UnitMsg();
                m.id = s.newId();
                m.toUserId = f;
                m.questionId = x.id;
                s.unitMsgs.add(m);
            }
            m.answerIds.add(a.id);
            if (!m.userIds.contains(a.ownerId)) m.userIds.add(a.ownerId);
            m.createTime = a.createTime;
        }
    }
}
