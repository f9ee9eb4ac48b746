/*
 * Tests the list of answers for a new-answer notice. It fills notice 521 up to twelve answers,
 * then checks the first page of 10, loads the remaining 2 by scrolling to the end of the refresh
 * layout, and checks that one more scroll ends with a single "no more" footer.
 */
package com.elberio.iblock.question;

import android.widget.ListView;
import android.widget.TextView;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.NewAddedAnswersActivity;
import com.elberio.iblock.view.RefreshLayout;

import org.junit.Test;

import server.Store;

import static org.junit.Assert.assertEquals;

public class NewAddedAnswersTest extends AppTest {

    @Test
    public void listsTheAnswersOfANoticePageByPage() {
        signInWithInfo("alice");
        // notice 521 (question 103) with twelve answers: the seeded one and eleven more
        Store.UnitMsg notice = server.store().unitMsgs.get(0);
        for (int i = 0; i < 11; i++) {
            Store.Answer x = new Store.Answer();
            x.id = 9000 + i;
            x.questionId = 103;
            x.ownerId = 3;
            x.content = "<p>Answer " + i + "</p>";
            // Gives the new answers a creation time of now.
            x.createTime = System.currentTimeMillis();
            server.store().answers.add(x);
            notice.answerIds.add(x.id);
        }
        NewAddedAnswersActivity a = start(NewAddedAnswersActivity.class,
                intent(NewAddedAnswersActivity.class).putExtra("id", notice.id));
        ListView list = a.findViewById(R.id.listView);
        // The first page holds 10 rows and no footer yet.
        waitUntil(() -> list.getCount() == 10);
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title);
        assertEquals("Is Ethereum proof of stake now?", title.getText().toString());
        RefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        scrollToEnd(refresh, list);
        // Footers are left out of the count, so 12 means all answers arrived.
        waitUntil(() -> list.getCount() - list.getFooterViewsCount() == 12);
        scrollToEnd(refresh, list);
        // an empty page leaves the "no more" footer
        waitUntil(() -> list.getCount() == 13 && list.getFooterViewsCount() == 1
                && !refresh.isLoading());
    }
}
