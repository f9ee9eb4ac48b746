/*
 * Alice likes an answer through the app's request, and the test expects a new reward above the
 * existing one, newest first, with the reward unread count cleared once the list is shown.
 */
package com.elberio.iblock.msg;

import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.ui.activity.RewardsForMeActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** M5: rewards credited to alice, newest first. */
public class RewardsForMeTest extends MsgTestBase {

    @Test
    public void dailyTaskRewardIsListed() {
        // the first like of the day earns the daily task reward
        as("alice", (host, cb) -> ApiRequests2.likeComment(host, cb, 40, 204, false));
        // 2 is the new like reward plus the sign-in reward already stored, the two rows checked
        // next.
        assertEquals(2, redPoint().getReward());

        RewardsForMeActivity a = start(RewardsForMeActivity.class);
        listed(a);
        assertEquals(Arrays.asList("Daily task: like an answer", "Daily task: sign in"), rows(a));
        waitUntil(() -> redPoint().getReward() == 0);
    }
}
