/*
 * Covers alice's questions-and-answers screen and its three pager pages. Two answers and a
 * question are given status 2 in the store before the screen starts. They are then deleted, either
 * from the answer detail opened for a change or with the row's own delete button. Each time the
 * store must mark the item -1 and the row must disappear. The draft tests either open the draft in
 * the answer editor and publish it, or delete it, and both expect the drafts page to show 0.
 */
package com.elberio.iblock.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.AnswerQuestionActivity;
import com.elberio.iblock.ui.activity.MyQaaActivity;
import com.elberio.iblock.ui.activity.PostOneQuestionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import jp.wasabeef.richeditor.RichEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyQaaTest extends PersonalTestBase {

    private static final String WALLET = "Which wallet should a beginner use?";
    /** Answer 201's excerpt: its first 120 characters. */
    private static final String BLOCKCHAIN = "A blockchain is a ledger that many computers keep together. Each block points"
            + " to the one before it, so history cannot be";

    /** The page of the pager (0 answers, 1 questions, 2 drafts). */
    private static View page(MyQaaActivity a, int i) {
        // Switching pages and idling lets the pager create and lay out that page before its view
        // is read; getChildAt(i) treats child order as page order.
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(i);
        idle();
        return pager.getChildAt(i);
    }

    @Test
    public void notPassedAnswerAndQuestionAreEditedOrDeleted() {
        signInWithInfo("alice");
        answer(203).status = 2;
        question(103).status = 2;
        answer(201).status = 2;
        MyQaaActivity a = start(MyQaaActivity.class);

        View answers = page(a, 0);
        row(answers, R.id.tv_count, "2 answers");
        // deleted on the screen that opens for a change: the list reloads without it
        click(row(answers, R.id.tv_content, MINING).findViewById(R.id.tv_change));
        // The change button starts the detail for a result, so the intent is taken from the
        // for-result queue and later answered with receiveResult.
        ShadowActivity.IntentForResult change = shadowOf(a).getNextStartedActivityForResult();
        assertStarted(change.intent, AnswerDetailActivity.class, "answer_id", 203);
        AnswerDetailActivity detail = start(AnswerDetailActivity.class, change.intent);
        waitUntil(() -> ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount() > 0);
        later(1000);
        click(detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_delete_answer));
        confirmDialog();
        waitUntil(detail::isFinishing);
        // -1 is the status the store is expected to hold for a deleted item, here and for the
        // answer and question below.
        assertEquals(-1, answer(203).status);
        // Robolectric does not deliver results on its own, so the detail's result code is handed
        // back by hand; only then does the list drop the row.
        shadowOf(a).receiveResult(change.intent, shadowOf(detail).getResultCode(), null);
        waitUntil(() -> rows(answers, R.id.tv_content, MINING).isEmpty());

        View answer = row(answers, R.id.tv_content, BLOCKCHAIN);
        // The row's delete asks for confirmation first, and confirmDialog() accepts it.
        click(answer.findViewById(R.id.tv_delete));
        confirmDialog();
        waitUntil(() -> rows(answers, R.id.tv_content, BLOCKCHAIN).isEmpty());
        assertEquals(-1, answer(201).status);

        View questions = page(a, 1);
        row(questions, R.id.tv_count, "1 questions");
        View question = row(questions, R.id.tv_title, NOT_PASSED);
        click(question.findViewById(R.id.tv_change));
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertStarted(edit, PostOneQuestionActivity.class, "question_id", 103);
        // As with the featured question in the system notices, a question opened for a change goes
        // to the editor with not_save_draft set.
        assertTrue(edit.getBooleanExtra("not_save_draft", false));
        click(question.findViewById(R.id.tv_delete));
        confirmDialog();
        waitUntil(() -> rows(questions, R.id.tv_title, NOT_PASSED).isEmpty());
        assertEquals(-1, question(103).status);
    }

    @Test
    public void draftOpensAndIsPublished() {
        signInWithInfo("alice");
        MyQaaActivity a = start(MyQaaActivity.class);
        View drafts = page(a, 2);
        row(drafts, R.id.tv_count, "1 drafts");
        click(row(drafts, R.id.tv_title, WALLET));
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        // The draft opens the answer editor for question 104, the wallet question.
        assertStarted(open.intent, AnswerQuestionActivity.class, "question_id", 104);

        AnswerQuestionActivity editor = start(AnswerQuestionActivity.class, open.intent);
        RichEditor content = editor.findViewById(R.id.editor);
        // The editor fills in the draft's HTML asynchronously, so posting waits until the draft
        // text is there.
        waitUntil(() -> content.getHtml() != null && content.getHtml().contains("mobile wallet"));
        click(editor.findViewById(R.id.tv_post));
        waitUntil(editor::isFinishing);
        // Publishing is checked in the store as a non-draft answer by owner 1 to question 104.
        assertTrue(server.store().answers.stream().anyMatch(x -> x.questionId == 104 && x.ownerId == 1 && !x.draft));
        // RESULT_OK is delivered by hand so the drafts page reloads and shows 0.
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, null);
        row(drafts, R.id.tv_count, "0 drafts");
        assertTrue(drafts.findViewById(R.id.lin_none).isShown());
    }

    @Test
    public void draftIsDeleted() {
        signInWithInfo("alice");
        MyQaaActivity a = start(MyQaaActivity.class);
        View drafts = page(a, 2);
        click(row(drafts, R.id.tv_title, WALLET).findViewById(R.id.tv_delete));
        confirmDialog();
        row(drafts, R.id.tv_count, "0 drafts");
        assertTrue(rows(drafts, R.id.tv_title, WALLET).isEmpty());
        // Deleting the draft leaves the store with no answer 206.
        assertNull(answer(206));
    }
}
