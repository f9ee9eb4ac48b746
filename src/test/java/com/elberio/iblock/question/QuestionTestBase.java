package com.elberio.iblock.question;

import android.content.Intent;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.bean.UserInfo;
import com.google.gson.Gson;

import server.Store;

import static org.junit.Assert.assertEquals;

abstract class QuestionTestBase extends AppTest {

    /** Signs in and keeps the user info a login leaves, taken from the server's data. */
    protected Store.User signInWithInfo(String name) {
        signIn(name);
        Store.User user = null;
        for (Store.User u : server.store().users) {
            if (("token-" + name).equals(u.token)) user = u;
        }
        MyApplication.getInstance().setUserInfo(new Gson().fromJson(
                "{\"data\":{\"id\":" + user.id + ",\"name\":\"" + user.name + "\"}}", UserInfo.class));
        return user;
    }

    protected static Intent assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static Store.Question question(long id) {
        for (Store.Question q : server.store().questions) if (q.id == id) return q;
        return null;
    }
}
