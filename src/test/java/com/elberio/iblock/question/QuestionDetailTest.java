/*
 * Drives QuestionDetailActivity against the test server, which every test seeds or reads through
 * question(id), server.store() and the sign-in helpers it inherits from AppTest. Each test starts
 * the screen with a question id, waits for the asynchronous reply to fill the views, then clicks
 * controls and checks either the next started intent or the server state the click changed. Native
 * graphics mode makes text measurement real, so the collapsed-content check depends on actual line
 * breaking. The static MyApplication flags outlive a single test, so shareReward is set to zero
 * before the share test relies on it.
 */
package com.elberio.iblock.question;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.AnswerQuestionActivity;
import com.elberio.iblock.ui.activity.ConcernListActivity;
import com.elberio.iblock.ui.activity.ImagesActivity;
import com.elberio.iblock.ui.activity.InviteActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.activity.ReportActivity;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.view.dialog.TaskSuccessDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text is laid out for real: the collapsed question is measured against its one line, and shares make their thumbnail. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionDetailTest extends AppTest {

    /**
     * The activity reads the id as a long under "question_id"; an int literal passed here widens
     * to long, so the extra always has the type the screen asks for.
     */
    private static Intent detail(long id) {
        return intent(QuestionDetailActivity.class).putExtra("question_id", id);
    }

    /**
     * Counts data rows only, because the adapter count includes header and footer views: an
     * adapter count of 4 with one header and one footer gives 2.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Seeds question 101 with a photo and content longer than one line, then checks the collapsed
     * text, its expansion, the photo viewer, answer and follower counts, the three navigation
     * buttons and unfollowing.
     */
    @Test
    public void showsQuestionAnswersAndFollowing() {
        signInWithInfo("alice");
        // Both seeds must be in place before start, since the first load is the only reply the
        // assertions below read.
        question(101).images.add(server.url() + "files/p1.jpg");
        question(101).content = "Explain it simply, please: what is a block, who keeps the chain and why can nobody change it later?";
        QuestionDetailActivity a = start(QuestionDetailActivity.class, detail(101));
        // The title arriving marks the end of the detail load; the other views are filled from the
        // same reply.
        waitUntil(() -> text(a, R.id.tv_title).equals("What is a blockchain?"));
        // the text runs past one line: its first line with "expand" shows; that shows the full text and the photos; a photo opens the viewer
        Spanned brief = (Spanned) ((TextView) a.findViewById(R.id.tv_simple_content)).getText();
        assertTrue(brief.toString().startsWith("Explain it simply"));
        assertTrue(brief.toString().endsWith("..." + a.getString(R.string.expand)));
        // The expand label sits at the end of the text, so it is the last ClickableSpan; calling
        // its onClick directly replaces a tap on that part of the text.
        ClickableSpan[] spans = brief.getSpans(0, brief.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(a.findViewById(R.id.tv_simple_content));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_content).getVisibility());
        RecyclerView photos = a.findViewById(R.id.rv_photo);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // Idling lets the RecyclerView lay out its children, otherwise getChildAt(0) can be null.
        idle();
        click(photos.getChildAt(0).findViewById(R.id.img_photo));
        Intent viewer = assertOpens(ImagesActivity.class, nextStarted(a));
        assertEquals(question(101).images, viewer.getSerializableExtra("imgsList"));
        assertEquals(2, rows(a.findViewById(R.id.listView)));
        assertEquals("2 followers", text(a, R.id.tv_people_count));
        // alice answered it already: the button opens her answer
        assertEquals(a.getString(R.string.default_128), text(a, R.id.tv_answer_text));
        click(a.findViewById(R.id.lin_answer_question));
        assertEquals(201, assertOpens(AnswerDetailActivity.class, nextStarted(a)).getLongExtra("answer_id", 0));
        click(a.findViewById(R.id.lin_invite_answer));
        Intent invite = assertOpens(InviteActivity.class, nextStarted(a));
        assertEquals(101, ((Question) invite.getSerializableExtra("question")).getId());
        click(a.findViewById(R.id.tv_people_count));
        assertEquals(101, assertOpens(ConcernListActivity.class, nextStarted(a)).getLongExtra("id", 0));

        // The user starts out following; one click unfollows, the label becomes default_45 and
        // user id 1 leaves the server's follower set.
        assertEquals(a.getString(R.string.has_concerned), text(a, R.id.tv_concern));
        click(a.findViewById(R.id.tv_concern));
        waitUntil(() -> text(a, R.id.tv_concern).equals(a.getString(R.string.default_45)));
        assertFalse(question(101).followers.contains(1L));
    }

    /**
     * Question 105 has no answers and belongs to the signed-in user, so the button opens the
     * editor and the owner's invite, auto-invite and delete controls are available.
     */
    @Test
    public void ownerOfAnUnansweredQuestionInvitesAndDeletes() {
        signInWithInfo("bob");
        QuestionDetailActivity a = start(QuestionDetailActivity.class, detail(105));
        // The recommended-people block becomes visible only after its own reply, so waiting on it
        // also means the invite list is filled.
        waitUntil(() -> a.findViewById(R.id.lin_recommended_people).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.answer_the_question), text(a, R.id.tv_answer_text));
        click(a.findViewById(R.id.lin_answer_question));
        // The editor is started for a result with request code 6; receiveResult must be given this
        // same intent so the activity matches the result to its request.
        ShadowActivity.IntentForResult write = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(6, write.requestCode);
        assertEquals(105, assertOpens(AnswerQuestionActivity.class, write.intent).getLongExtra("question_id", 0));
        // back from the editor with a saved draft
        shadowOf(a).receiveResult(write.intent, Activity.RESULT_OK, null);
        assertEquals(a.getString(R.string.default_129), text(a, R.id.tv_answer_text));

        ListView list = a.findViewById(R.id.listView);
        // everyone but the asker, most answers first
        assertEquals(3, rows(list));
        // getView at the first position after the headers builds row 0 afresh, whatever the list
        // has laid out or scrolled.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Alice", text(row, R.id.tv_name));
        click(row.findViewById(R.id.tv_invite));
        waitUntil(() -> question(105).invited.contains(1L));
        // The row is built again because the clicked view is not what the check needs; a new row
        // reflects the adapter's updated data.
        waitUntil(() -> text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), R.id.tv_invite)
                .equals(a.getString(R.string.has_invited)));
        // The store appends messages, so the last one is the invitation: addressed to user 1, type
        // 2, event 105.
        Store.Msg msg = server.store().msgs.get(server.store().msgs.size() - 1);
        assertEquals(1, msg.toUserId);
        assertEquals(2, msg.type);
        assertEquals(105, msg.eventId);

        View auto = a.findViewById(R.id.img_switch);
        // Comparing with the state before the click keeps the check independent of the fixture's
        // starting auto-invite value.
        boolean before = auto.isSelected();
        click(auto);
        waitUntil(() -> auto.isSelected() != before);
        assertEquals(!before, question(105).autoInvite);

        // the footer's "find more" hands the question on: the invite screen's share reaches WeChat
        click(list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.tv_find_more));
        // WeChat must be installed before the share so the SDK accepts the request and wxShareSent
        // is set.
        installWeChat();
        // Robolectric only records the started intent, so the invite screen is started by hand
        // from it.
        InviteActivity invite = start(InviteActivity.class, assertOpens(InviteActivity.class, nextStarted(a)));
        ListView recommended = InviteTest.list(invite, 0);
        waitUntil(() -> recommended.getAdapter() != null);
        click(recommended.getAdapter().getView(0, null, recommended).findViewById(R.id.rel_wx));
        click(dialogView(R.id.lin_wx_circle));
        assertTrue(MyApplication.wxShareSent);

        // the owner's share menu deletes the question
        click(a.findViewById(R.id.rel_share));
        click(dialogView(R.id.lin_delete));
        confirmDialog();
        waitUntil(a::isFinishing);
        assertEquals(a.getString(R.string.delete_success), lastToast());
        assertEquals(-1, question(105).status);
    }

    /**
     * Shares a question the user does not own to WeChat twice, first without WeChat and then with
     * it, and checks that only the second return credits the share task and wallet; the menu's
     * third action then opens a report.
     */
    @Test
    public void wechatShareSendsTheSignedEventOnReturn() {
        // Clearing the log first means the sendReq check below sees only this test's entries.
        ShadowLog.clear();
        MyApplication.shareReward = 0;
        Store.User alice = signInWithInfo("alice");
        // The balance is read before sharing so the reward can be checked as a difference.
        double before = alice.wallet.amt;
        // A controller is used instead of start so the test can pause and resume the activity,
        // which is what a return from WeChat looks like.
        ActivityController<QuestionDetailActivity> c = Robolectric.buildActivity(QuestionDetailActivity.class,
                detail(102)).setup();
        QuestionDetailActivity a = c.get();
        waitUntil(() -> text(a, R.id.tv_title).length() > 0);
        assertFalse(alice.tasks.share);

        click(a.findViewById(R.id.rel_share));
        // not the owner: the third action is report
        assertEquals(a.getString(R.string.report), ((TextView) dialogView(R.id.tv_three)).getText());
        click(dialogView(R.id.lin_wx));
        // the web-page message reaches the WeChat SDK's sendReq, which refuses it while WeChat is absent: no share counts
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.startsWith("MicroMsg.SDK") && l.msg.contains("sendReq")));
        // Pausing and resuming after a refused share must not mark the task, so the flag stays
        // false.
        c.pause().resume();
        settle();
        assertFalse(alice.tasks.share);

        // with WeChat there the SDK takes it; back from WeChat
        installWeChat();
        click(a.findViewById(R.id.rel_share));
        click(dialogView(R.id.lin_wx));
        // This return, after an accepted share, brings the success dialog, sets the share task and
        // adds 1.5 to the wallet.
        c.pause().resume();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TaskSuccessDialog);
        assertTrue(alice.tasks.share);
        assertEquals(before + 1.5, alice.wallet.amt, 0.001);
        assertFalse(MyApplication.wxShareSent);

        click(a.findViewById(R.id.rel_share));
        // For a non-owner the same lin_delete slot reports instead: it opens ReportActivity with
        // the question id and report kind 1.
        click(dialogView(R.id.lin_delete));
        Intent report = assertOpens(ReportActivity.class, nextStarted(a));
        assertEquals(102, report.getLongExtra("id", 0));
        assertEquals(1, report.getIntExtra("report_kind", 0));
    }

    /**
     * A question with status -1 only produces the deleted toast; after clearing the token, a
     * second screen shows the lin_none view with no rows.
     */
    @Test
    public void deletedQuestionAndSignedOutViewer() {
        signIn("alice");
        question(104).status = -1;
        QuestionDetailActivity a = start(QuestionDetailActivity.class, detail(104));
        waitUntil(() -> "The question has been deleted".equals(lastToast()));

        MyApplication.getInstance().setToken("");
        QuestionDetailActivity b = start(QuestionDetailActivity.class, detail(105));
        waitUntil(() -> b.findViewById(R.id.lin_none).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(b.findViewById(R.id.listView)));
    }
}
