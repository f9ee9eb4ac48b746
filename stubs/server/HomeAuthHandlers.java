package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (not available): sign-in, user info, version and upgrade file,
 * the home feeds (recommend, followed, hottest), the question switch, feedback, served files.
 */
final class HomeAuthHandlers {

    private HomeAuthHandlers() {
    }

    /** The download behind LATEST_VERSION's link. */
    static final String UPGRADE_FILE = "iblock-upgrade.apk";

    static void register(Router r) {
        r.post("/api/sms/code", q -> {
            Auth.sendCode(q.store, q.p("mobile"));
            return "{}";
        });
        r.post("/api/oauth/token", q -> Auth.login(q.store, q));
        // POST: the signed-in user; GET + id: any user, as the viewer sees them
        r.post("/api/users/", q -> Views.userInfo(q.store, q.me().id, q.me()));
        r.get("/api/users/{id}", q -> {
            Store.User u = q.store.user(q.id("id"));
            if (u == null) throw new Router.Fail(404, "User not found");
            return Views.userInfo(q.store, q.viewerId(), u);
        });
        r.get("/api/version/latest", q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("version", q.store.version.version);
            m.put("name", q.store.version.name);
            m.put("content", q.store.version.content);
            m.put("link", q.base() + "files/" + UPGRADE_FILE);
            m.put("force", q.store.version.force);
            return m;
        });
        r.get("/files/{name}", HomeAuthHandlers::file);
        r.get("/api/feed/recommend", q -> q.slice(recommend(q.store, q.viewerId())));
        r.get("/api/feed/following", HomeAuthHandlers::following);
        r.get("/api/hottest", q -> {
            List<Store.Question> list = new ArrayList<>();
            for (Store.Question x : q.store.questions) if (q.store.isShown(x)) list.add(x);
            list.sort((a, b) -> Long.compare(heat(q.store, b), heat(q.store, a)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Question x : list.subList(0, Math.min(20, list.size()))) {
                out.add(Views.question(q.store, q.viewerId(), x));
            }
            return out;
        });
        r.get("/api/question-switch", q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("on", q.store.questionSwitch);
            return m;
        });
        r.post("/api/feedback", q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", q.viewerId());
            m.put("content", q.p("content"));
            m.put("email", q.p("email"));
            q.store.feedback.add(m);
            return "{}";
        });
    }

    private static Object file(Router.Req q) {
        String name = q.vars.get("name");
        if (name.equals(UPGRADE_FILE)) {
            Store.Upload u = new Store.Upload();
            u.type = "application/vnd.android.package-archive";
            // The upgrade download is one line of text sent under the package type, not an
            // installable package.
            String text = "iblock " + q.store.version.version + " upgrade package (stand-in)\n";
            u.bytes = text.getBytes(StandardCharsets.UTF_8);
            return u;
        }
        Store.Upload u = q.store.uploads.get(name);
        if (u == null) throw new Router.Fail(404, "Not found");
        return u;
    }

    static long heat(Store s, Store.Question q) {
        long likes = 0;
        for (Store.Answer a : s.answersOf(q.id, 1)) likes += a.likes.size();
        return s.answersOf(q.id, 1).size() * 10 + q.followers.size() * 5 + likes * 3 + q.viewCount;
    }

    /** Shown answers, and questions still without one, newest first. */
    static List<Map<String, Object>> recommend(Store s, long viewer) {
        List<Object> items = new ArrayList<>();
        for (Store.Answer a : s.answers) if (a.status == 1 && s.isShown(a)) items.add(a);
        for (Store.Question x : s.questions) if (s.isShown(x) && s.answersOf(x.id, 1).isEmpty()) items.add(x);
        return qaas(s, viewer, items);
    }

    static long time(Object o) {
        return o instanceof Store.Answer ? ((Store.Answer) o).createTime : ((Store.Question) o).createTime;
    }

    static List<Map<String, Object>> qaas(Store s, long viewer, List<Object> items) {
        items.sort((a, b) -> Long.compare(time(b), time(a)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof Store.Answer) out.add(Views.qaa(s, viewer, (Store.Answer) o));
            else out.add(Views.qaa(s, viewer, (Store.Question) o));
        }
        return out;
    }

    /** Answers and questions by followed users, answers to followed questions: newest first. */
    static List<Object> followedItems(Store s, Store.User u) {
        List<Object> items = new ArrayList<>();
        java.util.Set<Long> people = s.followsOf(u.id);
        for (Store.Answer a : s.answers) {
            if (a.status != 1 || !s.isShown(a) || a.ownerId == u.id) continue;
            if (people.contains(a.ownerId) || s.question(a.questionId).followers.contains(u.id)) items.add(a);
        }
        for (Store.Question x : s.questions) if (s.isShown(x) && people.contains(x.ownerId)) items.add(x);
        return items;
    }

    /** type 0: the first page (and marks the feed seen); type 1: the page older than timestamp. */
    private static Object following(Router.Req q) {
        Store.User u = q.me();
        List<Object> items = followedItems(q.store, u);
        long before = q.i("type", 0) == 1 ? q.l("timestamp", Long.MAX_VALUE) : Long.MAX_VALUE;
        items.removeIf(o -> time(o) >= before);
        if (q.i("type", 0) == 0) u.lastFeedSeen = System.currentTimeMillis();
        List<Map<String, Object>> all = qaas(q.store, u.id, items);
        return new ArrayList<>(all.subList(0, Math.min(10, all.size())));
    }
}
