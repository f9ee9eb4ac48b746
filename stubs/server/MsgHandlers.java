package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (not available): the message screens. Messages are made by the
 * actions behind them (see QaHandlers, PersonalHandlers, Store.credit); system notices come from
 * the seed.
 */
final class MsgHandlers {

    private MsgHandlers() {
    }

    static void register(Router r) {
        r.get("/api/msgs/red-point", MsgHandlers::redPoint);
        // type 1 comments, 2 invitations, 3 likes
        r.get("/api/msgs", q -> {
            Store.User me = q.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Msg m : newestFirst(q.store.msgs)) {
                if (m.toUserId != me.id || m.type != q.i("type", 0)) continue;
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", m.id);
                v.put("eventType", m.eventType);
                v.put("eventId", m.eventId);
                v.put("answerId", m.answerId);
                v.put("questionTitle", m.questionTitle);
                v.put("comment", m.comment);
                v.put("users", Views.owners(q.store, me.id, List.of(m.fromUserId)));
                v.put("createTime", m.createTime);
                v.put("readed", m.readed);
                list.add(v);
            }
            return q.page(list);
        });
        r.get("/api/msgs/system", q -> {
            Store.User me = q.me();
            List<Store.SysMsg> mine = new ArrayList<>();
            for (Store.SysMsg m : q.store.sysMsgs) if (m.toUserId == 0 || m.toUserId == me.id) mine.add(m);
            mine.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.SysMsg m : mine) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", m.id);
                v.put("eventType", m.eventType);
                v.put("eventId", m.eventId);
                v.put("eventDes", m.eventDes);
                v.put("content", m.content);
                v.put("link", m.link);
                Map<String, Object> owner = m.ownerId == 0 ? system() : Views.owner(q.store, me.id, m.ownerId);
                v.put("owner", owner);
                v.put("createTime", m.createTime);
                v.put("readed", m.readBy.contains(me.id));
                list.add(v);
            }
            return q.page(list);
        });
        r.get("/api/msgs/rewards", q -> {
            Store.User me = q.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.PobMsg m : newestFirst(q.store.pobMsgs)) {
                if (m.toUserId != me.id) continue;
                // shaped as the other messages: the system hands out the reward
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", m.id);
                v.put("eventType", m.type);
                v.put("comment", m.content);
                v.put("amt", m.amt);
                v.put("users", List.of(system()));
                v.put("createTime", m.createTime);
                v.put("readed", m.readed);
                list.add(v);
            }
            return q.page(list);
        });
        r.get("/api/msgs/followers", q -> {
            Store.User me = q.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.FollowMsg m : newestFirst(q.store.followMsgs)) {
                if (m.toUserId != me.id) continue;
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", m.id);
                v.put("follower", Views.owner(q.store, me.id, m.followerId));
                v.put("createTime", m.createTime);
                v.put("readed", m.readed);
                list.add(v);
            }
            return q.page(list);
        });
        // a screen has shown its messages: type 0 system, 1 comments, 2 invitations, 3 likes,
        // 4 rewards, 5 followers; those up to timestamp are read
        r.get("/api/msgs/seen", q -> {
            Store.User me = q.me();
            long until = q.l("timestamp", System.currentTimeMillis());
            int type = q.i("type", -1);
            Store s = q.store;
            for (Store.SysMsg m : s.sysMsgs) {
                if (type == 0 && (m.toUserId == 0 || m.toUserId == me.id) && m.createTime <= until) m.readBy.add(me.id);
            }
            for (Store.Msg m : s.msgs) {
                if (m.type == type && m.toUserId == me.id && m.createTime <= until) m.readed = true;
            }
            for (Store.PobMsg m : s.pobMsgs) {
                if (type == 4 && m.toUserId == me.id && m.createTime <= until) m.readed = true;
            }
            for (Store.FollowMsg m : s.followMsgs) {
                if (type == 5 && m.toUserId == me.id && m.createTime <= until) m.readed = true;
            }
            return "{}";
        });
        r.get("/api/unit-msgs", q -> {
            Store.User me = q.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.UnitMsg m : newestFirst(q.store.unitMsgs)) {
                if (m.toUserId != me.id) continue;
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", m.id);
                v.put("questionId", m.questionId);
                v.put("questionTitle", q.store.question(m.questionId).title);
                v.put("answerIds", m.answerIds);
                v.put("users", Views.owners(q.store, me.id, m.userIds));
                v.put("createTime", m.createTime);
                v.put("readed", m.readed);
                list.add(v);
            }
            return q.page(list);
        });
        r.get("/api/unit-msgs/read", q -> {
            unitMsg(q, q.l("id", 0)).readed = true;
            return "{}";
        });
        r.get("/api/unit-msgs/{id}/answers", q -> {
            Store.UnitMsg m = unitMsg(q, q.id("id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Long id : m.answerIds) {
                Store.Answer a = q.store.answer(id);
                if (q.store.isShown(a)) list.add(Views.qaa(q.store, q.viewerId(), a));
            }
            return q.page(list);
        });
        r.get("/api/unit-msgs/{id}/users", q -> q.page(Views.owners(q.store, q.viewerId(), unitMsg(q, q.id("id")).userIds)));
    }

    /** Messages are kept oldest first; screens list them newest first. */
    private static <T> List<T> newestFirst(List<T> list) {
        List<T> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    private static Map<String, Object> system() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", 0);
        m.put("name", "iBlock");
        m.put("avatarUrl", "");
        m.put("vipType", 0);
        return m;
    }

    private static Store.UnitMsg unitMsg(Router.Req q, long id) {
        for (Store.UnitMsg m : q.store.unitMsgs) if (m.id == id && m.toUserId == q.me().id) return m;
        throw new Router.Fail(404, "Message not found");
    }

    /** Unread counts; all zero when signed out. */
    private static Object redPoint(Router.Req q) {
        Store s = q.store;
        Store.User me = q.user;
        long sys = 0, reward = 0, answer = 0, like = 0, invit = 0, comment = 0, follow = 0, feed = 0;
        if (me != null) {
            for (Store.SysMsg m : s.sysMsgs) {
                if ((m.toUserId == 0 || m.toUserId == me.id) && !m.readBy.contains(me.id)) sys++;
            }
            for (Store.PobMsg m : s.pobMsgs) if (m.toUserId == me.id && !m.readed) reward++;
            for (Store.UnitMsg m : s.unitMsgs) if (m.toUserId == me.id && !m.readed) answer++;
            for (Store.FollowMsg m : s.followMsgs) if (m.toUserId == me.id && !m.readed) follow++;
            for (Store.Msg m : s.msgs) {
                if (m.toUserId != me.id || m.readed) continue;
                if (m.type == 1) comment++;
                if (m.type == 2) invit++;
                if (m.type == 3) like++;
            }
            for (Object o : HomeAuthHandlers.followedItems(s, me)) if (HomeAuthHandlers.time(o) > me.lastFeedSeen) feed++;
        }
        Map<String, Object> msgInfo = new LinkedHashMap<>();
        msgInfo.put("sysNotice", sys);
        msgInfo.put("reward", reward);
        msgInfo.put("answer", answer);
        msgInfo.put("like", like);
        msgInfo.put("invit", invit);
        msgInfo.put("comment", comment);
        msgInfo.put("follow", follow);
        Map<String, Object> qaInfo = new LinkedHashMap<>();
        qaInfo.put("follow", feed);
        Map<String, Object> ownerInfo = new LinkedHashMap<>();
        ownerInfo.put("folow", follow);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("qa", feed > 0);
        m.put("owner", sys + reward + answer + like + invit + comment + follow > 0);
        m.put("qaInfo", qaInfo);
        m.put("msgInfo", msgInfo);
        m.put("ownerInfo", ownerInfo);
        return m;
    }
}
