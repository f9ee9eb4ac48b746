package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (not available): topics (list, find, page, follow, followers)
 * and search over what the server holds (question titles and contents, answers, user names).
 */
final class TopicSearchHandlers {

    private TopicSearchHandlers() {
    }

    static void register(Router r) {
        r.get("/api/topics", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Topic t : q.store.topics) list.add(Views.topic(q.store, q.viewerId(), t));
            return q.page(list);
        });
        r.get("/api/topics/find", q -> {
            String name = q.p("name", "").trim().toLowerCase();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Topic t : q.store.topics) {
                if (t.name.toLowerCase().contains(name)) list.add(Views.topic(q.store, q.viewerId(), t));
            }
            return q.slice(list);
        });
        // order 2 latest first, anything else hottest first
        r.get("/api/topics/info", q -> {
            Store s = q.store;
            Store.Topic t = topic(q, q.l("topicId", 0));
            List<Object> items = new ArrayList<>();
            for (Store.Question x : s.questions) {
                if (!s.isShown(x) || !x.topics.contains(t.id)) continue;
                List<Store.Answer> answers = s.answersOf(x.id, 1);
                if (answers.isEmpty()) items.add(x);
                items.addAll(answers);
            }
            List<Map<String, Object>> list = HomeAuthHandlers.qaas(s, q.viewerId(), items);
            if (q.i("order", 1) != 2) {
                list.sort((a, b) -> Integer.compare(((Number) b.getOrDefault("likeCount", 0)).intValue(),
                        ((Number) a.getOrDefault("likeCount", 0)).intValue()));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("topic", Views.topic(s, q.viewerId(), t));
            m.put("qaVOs", q.slice(list));
            return m;
        });
        r.post("/api/topics/{id}/following", q -> {
            Store.Topic t = topic(q, q.id("id"));
            if (q.b("follow")) t.followers.add(q.me().id);
            else t.followers.remove(q.me().id);
            return "{}";
        });
        r.get("/api/topic-followers/{id}", q -> q.page(Views.owners(q.store, q.viewerId(), topic(q, q.id("id")).followers)));

        r.get("/api/search", q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("question", q.slice(questions(q)));
            List<Map<String, Object>> users = authors(q);
            if (!users.isEmpty() && q.i("current", 1) <= 1) m.put("user", users.get(0));
            return m;
        });
        r.get("/api/search/questions", q -> q.slice(questions(q)));
        r.get("/api/search/users", q -> q.slice(authors(q)));
        // suggestions while typing: the matching questions
        r.get("/api/search/suggest", q -> q.slice(questions(q)));
    }

    private static Store.Topic topic(Router.Req q, long id) {
        Store.Topic t = q.store.topic(id);
        if (t == null) throw new Router.Fail(404, "Topic not found");
        return t;
    }

    private static String text(Router.Req q) {
        return q.p("text", "").trim().toLowerCase();
    }

    private static boolean has(String s, String text) {
        return s != null && s.toLowerCase().contains(text);
    }

    /** SearchQuestion: {id, title, answers: [its best matching or top answer as SearchAnswer]}. */
    private static List<Map<String, Object>> questions(Router.Req q) {
        Store s = q.store;
        String text = text(q);
        List<Map<String, Object>> list = new ArrayList<>();
        if (text.isEmpty()) return list;
        for (Store.Question x : s.questions) {
            if (!s.isShown(x)) continue;
            List<Store.Answer> answers = s.answersOf(x.id, 1);
            Store.Answer hit = null;
            for (Store.Answer a : answers) if (hit == null && has(Views.excerpt(a.content), text)) hit = a;
            if (hit == null && !has(x.title, text) && !has(x.content, text)) continue;
            if (hit == null && !answers.isEmpty()) hit = answers.get(0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", x.id);
            m.put("title", x.title);
            List<Map<String, Object>> found = new ArrayList<>();
            if (hit != null) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("id", hit.id);
                a.put("excerpt", Views.excerpt(hit.content));
                a.put("images", Views.pics(hit.content));
                a.put("likeCount", hit.likes.size());
                a.put("commentCount", Views.commentCount(s, hit.id));
                a.put("pobCount", hit.pobCount);
                a.put("author", Views.author(s, q.viewerId(), hit.ownerId));
                found.add(a);
            }
            m.put("answers", found);
            list.add(m);
        }
        return list;
    }

    private static List<Map<String, Object>> authors(Router.Req q) {
        String text = text(q);
        List<Map<String, Object>> list = new ArrayList<>();
        if (text.isEmpty()) return list;
        for (Store.User u : q.store.users) if (has(u.name, text)) list.add(Views.author(q.store, q.viewerId(), u.id));
        return list;
    }
}
