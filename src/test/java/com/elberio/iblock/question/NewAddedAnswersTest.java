package com.elberio.iblock.question;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.NewAddedAnswersActivity;
import com.elberio.iblock.view.RefreshLayout;

import org.junit.Test;

import server.Store;

import static org.junit.Assert.assertEquals;

public class NewAddedAnswersTest extends QuestionTestBase {

    /** The list is flung to its last row, as a user pages on. */
    private static void scrollToEnd(NewAddedAnswersActivity a, ListView list) {
        list.setSelection(list.getCount() - 1);
        idle();
        ((RefreshLayout) a.findViewById(R.id.refreshLayout)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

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
            x.createTime = System.currentTimeMillis();
            server.store().answers.add(x);
            notice.answerIds.add(x.id);
        }
        NewAddedAnswersActivity a = start(NewAddedAnswersActivity.class,
                new Intent(MyApplication.getInstance(), NewAddedAnswersActivity.class).putExtra("id", notice.id));
        ListView list = a.findViewById(R.id.listView);
        waitUntil(() -> list.getCount() == 10);
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title);
        assertEquals("Is Ethereum proof of stake now?", title.getText().toString());
        scrollToEnd(a, list);
        waitUntil(() -> list.getCount() - list.getFooterViewsCount() == 12);
        scrollToEnd(a, list);
        // an empty page leaves the "no more" footer
        waitUntil(() -> list.getCount() == 13 && list.getFooterViewsCount() == 1
                && !((RefreshLayout) a.findViewById(R.id.refreshLayout)).isLoading());
    }
}
