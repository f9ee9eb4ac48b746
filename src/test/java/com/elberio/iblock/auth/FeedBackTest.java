/*
 * Drives feedback end to end: signs in as bob, opens the feedback page from the Mine tab and
 * checks the remaining-character counters. An empty submit is refused on the device and stores
 * nothing on the server. A filled submit closes the page and leaves one record in the server store
 * with bob's id, the content and the email.
 */
package com.elberio.iblock.auth;

import android.content.Intent;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.FeedBackActivity;
import com.elberio.iblock.ui.activity.MainActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedBackTest extends AuthTestBase {

    @Test
    public void feedbackFromMineTabReachesTheServer() {
        signIn("bob");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.lin_mine));
        click(main.findViewById(R.id.rel_feedback));
        Intent intent = assertOpens(FeedBackActivity.class, nextStarted(main));

        FeedBackActivity feedback = start(FeedBackActivity.class, intent);
        // Both counters start at their full limits, 500 for content and 50 for email, because no
        // text has been typed yet.
        assertEquals("500", text(feedback, R.id.tv_rest_count_content));
        assertEquals("50", text(feedback, R.id.tv_rest_count_email));
        // With no content the submit stops at a toast, so the server store must still be empty
        // afterwards.
        click(feedback.findViewById(R.id.tv_next));
        assertEquals(feedback.getString(R.string.feedback_content_empty), lastToast());
        assertTrue(server.store().feedback.isEmpty());

        type(feedback.findViewById(R.id.et_content), "Dark mode please");
        type(feedback.findViewById(R.id.et_email), "bob@mail.example");
        // Each typed string is 16 characters long, so the counters drop to 500 - 16 = 484 and 50 -
        // 16 = 34.
        assertEquals("484", text(feedback, R.id.tv_rest_count_content));
        assertEquals("34", text(feedback, R.id.tv_rest_count_email));
        click(feedback.findViewById(R.id.tv_next));
        // The submit is asynchronous, so the test waits until the page finishes before it reads
        // the toast and the store.
        waitUntil(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_success), lastToast());
        Map<String, Object> sent = server.store().feedback.get(0);
        // The id comes back as some Number type, so it is compared as a long; 2 is the id the
        // server store holds for bob.
        assertEquals(2L, ((Number) sent.get("userId")).longValue());
        assertEquals("Dark mode please", sent.get("content"));
        assertEquals("bob@mail.example", sent.get("email"));
    }
}
