/*
 * Drives the comments-to-me screen as alice. First bob posts a comment under alice's answer
 * through the app's own request. The test then checks the unread count, the listed rows, that
 * showing the list clears that count, and where each tap leads. A second case signs in under an
 * unknown name so the first load is refused, then checks the switch to login and the emptied
 * token. It then signs alice in and expects a pull on the same screen to load the list.
 */
package com.elberio.iblock.msg;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.CommentDetailActivity;
import com.elberio.iblock.ui.activity.CommentsToMeActivity;
import com.elberio.iblock.ui.activity.LoginByAuthCodeActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** M1: comments and replies other users left on alice's answers and comments. */
public class CommentsToMeTest extends MsgTestBase {

    @Test
    public void commentOnMyAnswerIsListedAndOpensTheComment() {
        as("bob", (host, cb) -> ApiRequests2.postComment(host, cb, 10, 201, "Nice one"));
        // The new comment is the last one the store holds, so its id is read back here to compare
        // with the extra the detail screen is opened with.
        long commentId = server.store().comments.get(server.store().comments.size() - 1).id;
        // 3 counts bob's new comment on top of the unread ones the store already holds for alice.
        assertEquals(3, redPoint().getComment());

        CommentsToMeActivity a = start(CommentsToMeActivity.class);
        ListView list = listed(a);
        // Rows are read from each row's tv_content, so the expected text is the name, a string
        // resource and the question title joined with no separators; bob's new comment is listed
        // first.
        assertEquals("Bob" + a.getString(R.string.default_192) + "What is a blockchain?", rows(a).get(0));
        assertEquals("Carol" + a.getString(R.string.default_193) + "What is a blockchain?", rows(a).get(1));
        // the screen has shown them: the red point clears
        waitUntil(() -> redPoint().getComment() == 0);

        View row = list.getChildAt(0);
        // The unread row carries the bg_color_23 background and must turn white once the comment
        // is opened, so this colour is checked before the click.
        assertEquals(a.getResources().getColor(R.color.bg_color_23), ((ColorDrawable) row.findViewById(R.id.lin_item).getBackground()).getColor());
        click(row);
        Intent opened = assertOpens(CommentDetailActivity.class, nextStarted(a));
        assertEquals(201, opened.getLongExtra("answer_id", -1));
        assertEquals(commentId, opened.getLongExtra("comment_id", -1));
        CommentDetailActivity detail = start(CommentDetailActivity.class, opened);
        // Waiting for the content makes sure the detail screen has loaded the comment before the
        // row's read colour is checked.
        waitUntil(() -> "Nice one".equals(text(detail, R.id.tv_content)));
        // the row is drawn read
        assertEquals(a.getResources().getColor(R.color.white), ((ColorDrawable) list.getChildAt(0).findViewById(R.id.lin_item).getBackground()).getColor());

        // Tapping the avatar of the second row, carol's, is expected to open the profile of user
        // 3.
        click(list.getChildAt(1).findViewById(R.id.rel_img));
        opened = assertOpens(PersonalCenterActivity.class, nextStarted(a));
        assertEquals(3, opened.getLongExtra("user_id", -1));
    }

    @Test
    public void anExpiredSignInLeadsToLoginAndAPullAfterwardsLoads() {
        // An unknown name, so the screen's first load is expected to be refused.
        signIn("nobody");
        CommentsToMeActivity a = start(CommentsToMeActivity.class);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertOpens(LoginByAuthCodeActivity.class, nextStarted(a));
        assertEquals("", MyApplication.getInstance().getToken());

        // signed in again, the user pulls the list
        signIn("alice");
        // The same activity instance is reused: only the pull, not a restart, has to bring in the
        // two rows.
        pull(a);
        assertEquals(2, listed(a).getAdapter().getCount());
    }
}
