/*
 * Checks how the Mine tab routes real-name verification by the signed-in user's status. Bob, not
 * yet applied, goes to the first step, where empty name and empty id number are refused in turn
 * before the material step opens. Alice, already verified, goes to the result page, whose resubmit
 * leads back to the first step.
 */
package com.elberio.iblock.auth;

import android.content.Intent;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.MainActivity;
import com.elberio.iblock.ui.activity.RealNameAuthFirstActivity;
import com.elberio.iblock.ui.activity.RealNameAuthSecondActivity;
import com.elberio.iblock.ui.activity.RealNameAuthThirdActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RealNameAuthTest extends AuthTestBase {

    /**
     * Signs in, opens the Mine tab and returns the intent that the verification row starts. It
     * waits for the user info with the expected name first, so the row routes by that user's
     * status and not by stale or missing info.
     */
    private Intent openFromMineTab(String user, String name) {
        signIn(user);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.lin_mine));
        waitUntil(() -> MyApplication.getInstance().getUserInfo() != null
                && name.equals(MyApplication.getInstance().getUserInfo().getData().getName()));
        click(main.findViewById(R.id.rel_reL_name_auth));
        return nextStarted(main);
    }

    @Test
    public void mineTabRoutesByIdcardStatusThroughTheSteps() {
        // bob has not applied (status 0): the first step
        Intent intent = assertOpens(RealNameAuthFirstActivity.class, openFromMineTab("bob", "Bob"));
        RealNameAuthFirstActivity first = start(RealNameAuthFirstActivity.class, intent);
        assertEquals(first.getString(R.string.real_name_auth), text(first, R.id.title));
        // The name is checked before the id number, so each tap shows only the first empty field's
        // toast.
        click(first.findViewById(R.id.tv_next));
        assertEquals(first.getString(R.string.real_name_empty), lastToast());
        type(first.findViewById(R.id.et_name), "Bob Miner");
        click(first.findViewById(R.id.tv_next));
        assertEquals(first.getString(R.string.id_number_empty), lastToast());
        type(first.findViewById(R.id.et_id), "110101199001011234");
        click(first.findViewById(R.id.tv_next));
        // With both fields filled, next opens the material step directly, and the test starts it
        // from the same intent.
        Intent material = assertOpens(RealNameAuthSecondActivity.class, nextStarted(first));
        RealNameAuthSecondActivity second = start(RealNameAuthSecondActivity.class, material);
        assertEquals(second.getString(R.string.submit_material), text(second, R.id.title));

        // alice is verified (status 2): the result page, whose resubmit starts over
        intent = assertOpens(RealNameAuthThirdActivity.class, openFromMineTab("alice", "Alice"));
        RealNameAuthThirdActivity third = start(RealNameAuthThirdActivity.class, intent);
        assertEquals(third.getString(R.string.resubmit), text(third, R.id.tv_next));
        click(third.findViewById(R.id.tv_next));
        // Resubmitting from the result page starts the first step again.
        assertOpens(RealNameAuthFirstActivity.class, nextStarted(third));
    }
}
