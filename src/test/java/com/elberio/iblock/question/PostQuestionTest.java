/*
 * Drives the question-posting flow against the fake server under Robolectric:
 * PostOneQuestionActivity is filled in, its next button opens ChooseTopicActivity with the title,
 * content and image URLs as extras, and the topic screen posts or updates the question in
 * server.store(). Helpers read the photo adapter, feed a picked PNG back through the image
 * selector's result and tap rows built by the adapter. lastQuestion reads the newest stored
 * question, so its checks rely on the question just posted being appended last. The tests cover
 * keyboard-dependent UI, title length rules, saving and restoring a draft, the six-photo limit,
 * editing an existing question and the topic screen's limits.
 */
package com.elberio.iblock.question;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.ChooseTopicActivity;
import com.elberio.iblock.ui.activity.PostOneQuestionActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.adapter.ImagesForPostOneQuestionAdapter;
import com.elberio.iblock.ui.bean.Topic;
import com.elberio.iblock.util.ClickUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostQuestionTest extends AppTest {

    /**
     * Reads the URL list behind the photo strip; after one picked photo it holds two entries with
     * the uploaded URL first, and after a restored six-photo draft it holds exactly six.
     */
    private static List<String> images(Activity a) {
        return ((ImagesForPostOneQuestionAdapter) ((RecyclerView) a.findViewById(R.id.rv_photo)).getAdapter()).getImages();
    }

    /** Picks one image as the selector hands it back (request 66, "outputList"). */
    private static void pickImage(Activity a) throws IOException {
        // Permissions are granted before the click, so the click is expected to start the selector
        // at once, as the next assertion checks.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(addPhoto(a));
        Intent selector = assertOpens(ImageSelectorActivity.class, shadowOf(a).getNextStartedActivityForResult().intent);
        // A real 40×30 PNG is written to the cache directory, so the path handed back points at a
        // readable image, which the activity uploads and the first test later sees as a server
        // files/ URL.
        File file = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the selector's RESULT_OK reply to the activity, with the path
        // wrapped in an ArrayList under the outputList extra.
        shadowOf(a).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(file.getPath()))));
    }

    private static View addPhoto(Activity a) {
        return a.findViewById(R.id.rel_bottom).findViewById(R.id.img_photo);
    }

    /**
     * Builds the row view from the adapter with no convertView and clicks that view, so only
     * listeners the adapter sets on the row itself fire; ListView's item-click callback is not
     * involved.
     */
    private static void tapRow(ListView list, int position) {
        click(list.getAdapter().getView(position, null, list));
    }

    /**
     * Throws IndexOutOfBoundsException if nothing has been stored yet.
     */
    private static Store.Question lastQuestion() {
        List<Store.Question> all = server.store().questions;
        return all.get(all.size() - 1);
    }

    @Test
    public void asksAQuestionWithAPhotoAndTopics() throws IOException {
        signInWithInfo("alice");
        PostOneQuestionActivity a = startUnderBars(PostOneQuestionActivity.class, intent(PostOneQuestionActivity.class), 250);
        // the hide-keyboard button shows only while the keyboard takes more than the system bars
        assertEquals(View.GONE, a.findViewById(R.id.img_hide).getVisibility());
        // Setting the decor view's bottom padding to 210 makes img_hide visible and resetting it
        // to 0 hides it again; each later(100) lets the activity react before the check.
        a.getWindow().getDecorView().setPadding(0, 250, 0, 210);
        later(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_hide).getVisibility());
        a.getWindow().getDecorView().setPadding(0, 250, 0, 0);
        later(100);
        assertEquals(View.GONE, a.findViewById(R.id.img_hide).getVisibility());
        EditText title = a.findViewById(R.id.et_title);
        // A two-character title leaves tv_next unselected, and clicking it only raises the
        // default_125 toast.
        title.setText("ab");
        assertFalse(a.findViewById(R.id.tv_next).isSelected());
        click(a.findViewById(R.id.tv_next));
        assertEquals(a.getString(R.string.default_125), lastToast());
        title.setText("What is a hash");
        // tv_rest_count shows what is left of the limit: 14 characters used leaves 26, so the
        // limit is 40.
        assertEquals("26", text(a, R.id.tv_rest_count));
        assertTrue(a.findViewById(R.id.tv_next).isSelected());
        ((EditText) a.findViewById(R.id.et_content)).setText("A short one");

        pickImage(a);
        // The upload is asynchronous, so the test waits for the strip to reach two entries before
        // reading the server URL.
        waitUntil(() -> images(a).size() == 2);
        String url = images(a).get(0);
        assertTrue(url.startsWith(server.url() + "files/"));

        ClickUtils.isFastClick(0, 0); // past the 3-s debounce of tv_next
        click(a.findViewById(R.id.tv_next));
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        // The title is forwarded with a full-width question mark appended, and images carries the
        // uploaded URL as a single string.
        assertEquals("What is a hash？", next.getStringExtra("title"));
        assertEquals(url, next.getStringExtra("images"));

        ChooseTopicActivity c = start(ChooseTopicActivity.class, next);
        ListView list = c.findViewById(R.id.listView);
        // The topic list loads four rows from the server. Taps on rows 0 and 1 select topics 11
        // and 12; the repeat tap on row 0 raises the default_224 toast, and the posted topics stay
        // 11 and 12 in that order.
        waitUntil(() -> list.getAdapter().getCount() == 4);
        tapRow(list, 0);
        tapRow(list, 1);
        tapRow(list, 0);
        assertEquals(c.getString(R.string.default_224), lastToast());
        // Clicking rel_text posts and finishes the screen, after which the stored question holds
        // the title, content, topics and image URL gathered across both screens.
        click(c.findViewById(R.id.rel_text));
        waitUntil(c::isFinishing);
        Store.Question q = lastQuestion();
        assertEquals("What is a hash？", q.title);
        assertEquals("A short one", q.content);
        assertEquals(Arrays.asList(11L, 12L), q.topics);
        assertEquals(Arrays.asList(url), q.images);

        // The next started activity carries the new question's id as question_id, and the detail
        // screen loads that title from the server.
        Intent detail = nextStarted(c);
        assertEquals(q.id, detail.getLongExtra("question_id", 0));
        QuestionDetailActivity d = start(QuestionDetailActivity.class, detail);
        waitUntil(() -> text(d, R.id.tv_title).equals("What is a hash？"));
    }

    @Test
    public void draftIsSavedOnLeavingAndRestoredWithTheSixPhotoLimit() {
        signInWithInfo("alice");
        PostOneQuestionActivity a = start(PostOneQuestionActivity.class);
        ((EditText) a.findViewById(R.id.et_title)).setText("Half written");
        // Leaving with back stores the half-written question on the server with its draft flag
        // set, which lastQuestion then finds.
        a.onBackPressed();
        waitUntil(a::isFinishing);
        Store.Question draft = lastQuestion();
        assertTrue(draft.draft);
        assertEquals("Half written", draft.title);

        // Six image URLs are added straight to the stored draft, so a new PostOneQuestionActivity
        // restores the title together with six photos.
        for (int i = 0; i < 6; i++) draft.images.add(server.url() + "files/p" + i + ".jpg");
        PostOneQuestionActivity b = start(PostOneQuestionActivity.class);
        waitUntil(() -> text(b, R.id.et_title).equals("Half written"));
        assertEquals(6, images(b).size());
        // a photo opens the viewer; the add button is refused at 6
        click(b.findViewById(R.id.rv_photo).findViewById(R.id.img_photo));
        // The viewer receives all six URLs in imgsList, and the add-photo refusal shows as the
        // default_123 toast.
        assertEquals(6, ((List<?>) nextStarted(b).getSerializableExtra("imgsList")).size());
        click(addPhoto(b));
        assertEquals(b.getString(R.string.default_123), lastToast());
    }

    @Test
    public void editsOwnQuestionThroughTheTopicScreen() {
        signInWithInfo("alice");
        // question_id makes the screen load question 103, and the test waits for its title to
        // arrive before editing it.
        Intent edit = intent(PostOneQuestionActivity.class)
                .putExtra("not_save_draft", true).putExtra("question_id", 103L);
        PostOneQuestionActivity a = start(PostOneQuestionActivity.class, edit);
        EditText title = a.findViewById(R.id.et_title);
        waitUntil(() -> title.getText().toString().equals("Is Ethereum proof of stake now?"));
        title.setText("Is Ethereum staked now");
        click(a.findViewById(R.id.tv_next));
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        // In edit mode the next screen gets the question's id under id, and question 103 is what
        // the topic screen then updates.
        assertEquals(103, next.getLongExtra("id", 0));

        ChooseTopicActivity c = start(ChooseTopicActivity.class, next);
        ListView list = c.findViewById(R.id.listView);
        ((EditText) c.findViewById(R.id.et_search)).setText("bit");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        tapRow(list, 0);
        click(c.findViewById(R.id.rel_text));
        waitUntil(c::isFinishing);
        assertEquals("Is Ethereum staked now？", question(103).title);
        assertEquals(Arrays.asList(13L, 12L), question(103).topics);

        // The topic screen's result is fed back to the posting screen by hand; on receiving it,
        // the posting screen finishes with RESULT_OK and the post_success toast.
        shadowOf(a).receiveResult(next, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(a.getString(R.string.post_success), lastToast());
    }

    @Test
    public void topicScreenRules() {
        signInWithInfo("alice");
        // Five topics are passed in already chosen through the topics extra.
        List<Topic> five = new Gson().fromJson("[{id:11,name:'a'},{id:12,name:'b'},{id:13,name:'c'},"
                + "{id:21,name:'d'},{id:22,name:'e'}]", new TypeToken<List<Topic>>() { }.getType());
        Intent intent = intent(ChooseTopicActivity.class)
                .putExtra("topics", new ArrayList<>(five)).putExtra("title", "Five topics");
        ChooseTopicActivity c = start(ChooseTopicActivity.class, intent);
        ListView list = c.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 4);
        // With five chosen, tapping a list row raises the default_43 toast; clicking the fifth
        // label removes it, leaving four.
        tapRow(list, 3);
        assertEquals(c.getString(R.string.default_43), lastToast());
        android.view.ViewGroup labels = c.findViewById(R.id.labelViewGroup);
        click(labels.getChildAt(4));
        assertEquals(4, labels.getChildCount());

        ((EditText) c.findViewById(R.id.et_search)).setText("nothing like it");
        // A search text matching no topic shows lin_none.
        waitUntil(() -> c.findViewById(R.id.lin_none).getVisibility() == View.VISIBLE);

        // The same intent with an empty topics list: submitting with no topic chosen raises the
        // default_221 toast.
        ChooseTopicActivity none = start(ChooseTopicActivity.class, new Intent(intent).putExtra("topics", new ArrayList<Topic>()));
        click(none.findViewById(R.id.rel_text));
        assertEquals(none.getString(R.string.default_221), lastToast());
    }
}
