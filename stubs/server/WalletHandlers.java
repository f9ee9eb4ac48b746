package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (not available): the wallet, its records and the daily tasks
 * (read, sign in, like, share). A task's reward is credited to the wallet and answered in the
 * POB-IDO-Reward header.
 */
final class WalletHandlers {

    private WalletHandlers() {
    }

    static void register(Router r) {
        r.get("/api/wallet", q -> {
            Store.Wallet w = q.me().wallet;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalAmt", w.amt + w.lockedAmt);
            m.put("amt", w.amt);
            m.put("lockedAmt", w.lockedAmt);
            m.put("instalPending", w.instalPending);
            m.put("instalDone", w.instalDone);
            m.put("instalTotal", w.instalTotal);
            return m;
        });
        r.get("/api/wallet/records", q -> {
            Store.User me = q.me();
            List<Store.WalletRecord> mine = new ArrayList<>();
            for (Store.WalletRecord w : q.store.walletRecords) if (w.userId == me.id) mine.add(w);
            mine.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.WalletRecord w : mine) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", w.id);
                m.put("type", w.type);
                m.put("amt", w.amt);
                m.put("des", w.des);
                m.put("createTime", w.createTime);
                list.add(m);
            }
            return q.page(list);
        });
        r.get("/api/tasks", q -> {
            Store s = q.store;
            Store.Tasks t = s.tasks(q.me());
            Map<String, Object> read = task(s, "READ", t.read);
            read.put("currentReadSeconds", t.readSeconds);
            read.put("requiredReadSeconds", s.requiredReadSeconds);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("SHARE", task(s, "SHARE", t.share));
            m.put("LIKE", task(s, "LIKE", t.like));
            m.put("READ", read);
            m.put("SIGN", task(s, "SIGN", t.sign));
            return m;
        });
        // sign in (what 80)
        r.post("/api/tasks/sign-in", q -> {
            Store.User me = q.me();
            Store.Tasks t = q.store.tasks(me);
            if (t.sign) throw new Router.Fail(400, "Already signed in today");
            t.sign = true;
            q.header("POB-IDO-Reward", String.valueOf(q.store.credit(me, 1, "SIGN", "Daily task: sign in")));
            return "{}";
        });
        // reading reward (what 81), once the day's reading time is reached
        r.post("/api/tasks/reading-reward", q -> {
            Store.User me = q.me();
            Store.Tasks t = q.store.tasks(me);
            if (t.read) throw new Router.Fail(400, "Already received today");
            if (t.readSeconds < q.store.requiredReadSeconds) throw new Router.Fail(400, "Reading time not reached yet");
            t.read = true;
            q.header("POB-IDO-Reward", String.valueOf(q.store.credit(me, 0, "READ", "Daily task: reading")));
            return "{}";
        });
    }

    private static Map<String, Object> task(Store s, String name, boolean done) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reward", s.reward(name));
        m.put("done", done);
        return m;
    }
}
