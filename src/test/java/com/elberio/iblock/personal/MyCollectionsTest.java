/*
 * Checks the collections screen for alice, who has none, so the count reads 0 and the empty view
 * is visible. It then checks carol, whose one collected answer is listed and opens its answer
 * detail, while its author name opens the author's profile.
 */
package com.elberio.iblock.personal;

import android.view.View;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.MyCollectionsActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyCollectionsTest extends PersonalTestBase {

    @Test
    public void favouritesAreCountedAndOpen() {
        signInWithInfo("alice");
        MyCollectionsActivity none = start(MyCollectionsActivity.class);
        // row() is called only to check that the count text is shown; its result is discarded.
        row(none.findViewById(R.id.listView), R.id.tv_collections_count, "0 collections");
        assertEquals(View.VISIBLE, none.findViewById(R.id.lin_none).getVisibility());

        signInWithInfo("carol");
        MyCollectionsActivity a = start(MyCollectionsActivity.class);
        View list = a.findViewById(R.id.listView);
        row(list, R.id.tv_collections_count, "1 collections");
        assertEquals(View.GONE, a.findViewById(R.id.lin_none).getVisibility());
        View answer = row(list, R.id.tv_title, "What is a blockchain?");
        click(answer);
        assertStarted(nextStarted(a), AnswerDetailActivity.class, "answer_id", 201);
        click(answer.findViewById(R.id.tv_name));
        // The collected answer's author is user 1, so the name tap opens that profile rather than
        // carol's.
        assertStarted(nextStarted(a), PersonalCenterActivity.class, "user_id", 1);
    }
}
