/*
 * Shared helpers for the personal area tests. rows() walks a view tree depth first and collects
 * the shown TextViews with a given id and text. row() waits for such a view and climbs to the list
 * item that holds it, so tests can reach that item's buttons. assertStarted() checks which screen
 * an intent opens and its id extra.
 */
package com.elberio.iblock.personal;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elberio.iblock.AppTest;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Signed-in screens of the personal area, with lookups of rows by their text. */
public abstract class PersonalTestBase extends AppTest {

    /**
     * This is the content of answer 203, because deleting the row that shows it sets answer 203's
     * status in PersonalCenterTest.
     */
    protected static final String MINING = "Miners repeat a hash until it falls below a target; the first to find one adds the next block.";
    /** Question 103 as its owner sees it once it did not pass. */
    protected static final String NOT_PASSED = " Fail   Is Ethereum proof of stake now?";

    /** Checks a started screen and its id extra. */
    protected static void assertStarted(Intent started, Class<?> type, String extra, long id) {
        // The extra is read with a default of 0, so a missing extra fails for any nonzero id.
        assertEquals(id, assertOpens(type, started).getLongExtra(extra, 0));
    }

    /** The shown views under root with the given id and text. */
    protected static List<View> rows(View root, int id, String text) {
        List<View> out = new ArrayList<>();
        // A view matches only if it has the id, is shown and has the exact text. Views with that
        // id are cast to TextView.
        if (root.getId() == id && root.isShown() && text.contentEquals(((TextView) root).getText())) out.add(root);
        // The instanceof check runs on each pass, so a leaf view adds only itself and recursion
        // stops there.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(rows(((ViewGroup) root).getChildAt(i), id, text));
        }
        return out;
    }

    /** The list row under root that shows text in the view with the given id (waits for it). */
    protected static View row(View root, int id, String text) {
        // Lists fill asynchronously, so the wait polls rows() until a match appears and then looks
        // it up once more.
        waitUntil(() -> !rows(root, id, text).isEmpty());
        View v = rows(root, id, text).get(0);
        // The view whose parent is a ListView or RecyclerView is the row itself, so buttons inside
        // the row can then be found with findViewById.
        while (!(v.getParent() instanceof android.widget.AbsListView)
                && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
