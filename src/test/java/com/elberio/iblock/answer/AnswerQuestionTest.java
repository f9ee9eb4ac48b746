/*
 * Drives the answer editor screen against the in-process server, then checks what the server's
 * store holds. Each test opens the screen with a question id and title and reports the editor page
 * as loaded. Typed html is fed in through the editor's WebViewClient. The tests cover, in turn: an
 * autosaved draft that gets a photo upload and is published with follower notices; a stored draft
 * that arrives late, the empty-input check and saving on leave; editing an existing answer without
 * drafts; and the settings panel sized to the keyboard area. The store is read directly, so each
 * assertion comes after waitUntil or settle has let the replies land.
 */
package com.elberio.iblock.answer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.AnswerQuestionActivity;
import com.elberio.iblock.ui.bean.PostAnswer;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import jp.wasabeef.richeditor.RichEditor;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's page script does not run here: its load and the typed html reach it as its page
 * reports them (page finished, a re-callback:// address), which fills what getHtml() returns.
 */
public class AnswerQuestionTest extends AnswerTestBase {

    /**
     * Builds the intent as a caller would, with the "question_id" and "question_title" extras.
     * start has already settled the screen's first requests, so the editor is reported loaded only
     * after them.
     */
    private AnswerQuestionActivity open(long questionId, String title) {
        Intent intent = intent(AnswerQuestionActivity.class);
        intent.putExtra("question_id", questionId);
        intent.putExtra("question_title", title);
        AnswerQuestionActivity a = start(AnswerQuestionActivity.class, intent);
        shadowOf(editor(a)).getWebViewClient().onPageFinished(editor(a), "file:///android_asset/editor.html");
        return a;
    }

    private static RichEditor editor(Activity a) {
        return a.findViewById(R.id.editor);
    }

    private static void type(Activity a, String html) {
        WebViewClient client = shadowOf(editor(a)).getWebViewClient();
        client.shouldOverrideUrlLoading(editor(a), "re-callback://" + Uri.encode(html));
    }

    /**
     * Returns the first answer matching owner, question and draft flag, or null. A draft and a
     * published answer by the same user on one question are separate entries, which is how these
     * tests tell an autosave from a publish.
     */
    private static Store.Answer answerOf(long ownerId, long questionId, boolean draft) {
        for (Store.Answer x : server.store().answers) {
            if (x.ownerId == ownerId && x.questionId == questionId && x.draft == draft) return x;
        }
        return null;
    }

    /**
     * The lookups use owner id 3 for the signed-in user and question 103. The title must be shown
     * exactly as passed in the intent.
     */
    @Test
    public void answerIsAutosavedGetsAPhotoAndIsPublishedToTheFollowers() throws Exception {
        signInWithInfo("carol");
        AnswerQuestionActivity a = open(103, "Is Ethereum proof of stake now?");
        assertEquals("Is Ethereum proof of stake now?", text(a, R.id.tv_title));
        type(a, "<p>Validators stake ether now.</p>");
        // Advancing the looper clock by 3 s lets the screen's delayed autosave run. waitUntil then
        // waits for its request to reach the store.
        later(3000);
        waitUntil(() -> answerOf(3, 103, true) != null);
        assertEquals("<p>Validators stake ether now.</p>", answerOf(3, 103, true).content);

        // Formatting buttons only evaluate editor script, so the check reads the last script the
        // WebView shadow recorded.
        click(a.findViewById(R.id.img_bold));
        assertEquals("javascript:RE.setBold();", shadowOf(editor(a)).getLastEvaluatedJavascript());

        // a photo from the selector is uploaded and put in the editor
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The storage and camera permissions are granted first so the photo button can start the
        // image selector. The selector's result carries the picked paths under "outputList".
        click(a.findViewById(R.id.img_photo));
        Intent selector = assertOpens(ImageSelectorActivity.class, nextStarted(a));
        // A real 40×30 PNG is written to a temp file so the upload has an actual image file to
        // send.
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(a).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("outputList", paths));
        // The upload is done once the editor is told to insert an image under the server's files/
        // path. The url is cut from just after the fixed prefix to just before "', 'iblock');".
        // For example, a script whose url ends in files/x.png yields that url alone.
        String insert = "javascript:RE.insertImage('" + server.url() + "files/";
        waitUntil(() -> shadowOf(editor(a)).getLastEvaluatedJavascript().startsWith(insert));
        String js = shadowOf(editor(a)).getLastEvaluatedJavascript();
        String url = js.substring("javascript:RE.insertImage('".length(), js.indexOf("', 'iblock');"));

        // comments off, then publish what the page now holds
        type(a, "<p>Validators stake ether now.</p><img src=\"" + url + "\" alt=\"iblock\">");
        click(a.findViewById(R.id.img_switch));
        click(a.findViewById(R.id.tv_post));
        // Publishing finishes the screen. The published entry must hold the uploaded url and have
        // comments disabled, and no draft may remain.
        waitUntil(a::isFinishing);
        Store.Answer posted = answerOf(3, 103, false);
        assertTrue(posted.disableComment && posted.content.contains(url));
        assertNull(answerOf(3, 103, true));
        // The result intent carries the posted answer under "postAnswer", and the screen also
        // starts the answer's detail. That detail is started for real to check that it marks the
        // answer as the user's own and shows an answer count of 2.
        PostAnswer result = (PostAnswer) shadowOf(a).getResultIntent().getSerializableExtra("postAnswer");
        assertEquals(posted.id, result.getData().getId());
        Intent detail = assertOpens(AnswerDetailActivity.class, nextStarted(a));
        assertEquals(posted.id, detail.getLongExtra("answer_id", 0));
        AnswerDetailActivity shown = start(AnswerDetailActivity.class, detail);
        waitUntil(() -> text(shown, R.id.tv_my_answer).equals(shown.getString(R.string.my_answer)));
        assertEquals("2" + shown.getString(R.string.default_20), text(shown, R.id.tv_answer_count));
        // the question's followers (alice, dave) are told of the new answer
        int notices = 0;
        // Counts the store's notices for question 103 whose answer ids include the new answer.
        // Exactly two are expected, one per follower.
        for (Store.UnitMsg m : server.store().unitMsgs) if (m.questionId == 103 && m.answerIds.contains(posted.id)) notices++;
        assertEquals(2, notices);
    }

    @Test
    public void draftIsLoadedChecksRunAndTheDraftIsKeptOnLeaving() {
        signInWithInfo("alice");
        String draft = "<p>Start with a well-known mobile wallet and a small amount.</p>";
        AnswerQuestionActivity a;
        // the draft comes back only after the first autosave would be due: nothing is saved over it
        synchronized (server.store()) {
            a = Robolectric.buildActivity(AnswerQuestionActivity.class, intent(AnswerQuestionActivity.class)
                    .putExtra("question_id", 104L).putExtra("question_title", "Which wallet should a beginner use?")).setup().get();
            shadowOf(editor(a)).getWebViewClient().onPageFinished(editor(a), "file:///android_asset/editor.html");
            later(3000);
        }
        // After the draft shows in the editor, another 3 s and settle let any autosave run. The
        // stored draft must still be the same text, so nothing empty was saved over it.
        waitUntil(() -> draft.equals(editor(a).getHtml()));
        later(3000);
        settle();
        assertEquals(draft, answerOf(1, 104, true).content);

        // An empty paragraph is refused on post with a toast, and the screen stays open.
        type(a, "<p><br></p>");
        click(a.findViewById(R.id.tv_post));
        assertEquals(a.getString(R.string.default_111), lastToast());
        assertFalse(a.isFinishing());

        type(a, "<p>A hardware wallet later.</p>");
        // Cancel asks for confirmation. Confirming stores the current html as the draft, finishes
        // with RESULT_OK and publishes nothing.
        click(a.findViewById(R.id.tv_cancel));
        confirmDialog();
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("<p>A hardware wallet later.</p>", answerOf(1, 104, true).content);
        assertNull(answerOf(1, 104, false));
    }

    /**
     * The "not_save_draft" flag and "answer_id" 201 open the screen on an existing answer of the
     * signed-in user (id 1).
     */
    @Test
    public void editingLoadsTheAnswerAndPostsItBackWithoutDrafts() {
        signInWithInfo("alice");
        Intent intent = intent(AnswerQuestionActivity.class);
        intent.putExtra("question_id", 101L);
        intent.putExtra("question_title", "What is a blockchain?");
        intent.putExtra("not_save_draft", true);
        intent.putExtra("answer_id", 201L);
        AnswerQuestionActivity a = start(AnswerQuestionActivity.class, intent);
        shadowOf(editor(a)).getWebViewClient().onPageFinished(editor(a), "file:///android_asset/editor.html");
        // The editor is filled from answer 201's stored content. Even after 3 s of clock, no draft
        // may exist for question 101.
        waitUntil(() -> answer(201).content.equals(editor(a).getHtml()));
        later(3000);
        assertNull(answerOf(1, 101, true));
        type(a, "<p>A ledger kept by many.</p>");
        // Posting updates answer 201 in place: its content changes, and the first published answer
        // found for the user on question 101 is still id 201.
        click(a.findViewById(R.id.tv_post));
        waitUntil(a::isFinishing);
        assertEquals("<p>A ledger kept by many.</p>", answer(201).content);
        assertEquals(201, answerOf(1, 101, false).id);
    }

    /**
     * The window is 800dp tall with 250 px of bars on top, and 400 px of bottom padding on the
     * decor view plays the keyboard. The hide button shows while that padding is present and goes
     * when it is removed. Opening settings afterwards gives the panel the last keyboard height,
     * 400 px.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void settingsPanelTakesTheKeyboardsPlaceUnderTallSystemBars() {
        signInWithInfo("carol");
        Intent intent = intent(AnswerQuestionActivity.class).putExtra("question_id", 103L).putExtra("question_title", "x");
        AnswerQuestionActivity a = startUnderBars(AnswerQuestionActivity.class, intent, 250);
        View decor = a.getWindow().getDecorView();
        assertEquals(View.GONE, a.findViewById(R.id.img_hide).getVisibility());
        decor.setPadding(0, 250, 0, 400);
        later(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_hide).getVisibility());
        decor.setPadding(0, 250, 0, 0);
        later(100);
        assertEquals(View.GONE, a.findViewById(R.id.img_hide).getVisibility());
        click(a.findViewById(R.id.img_setting));
        later(500);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_setting).getVisibility());
        assertEquals(400, a.findViewById(R.id.lin_setting).getHeight());
    }
}
