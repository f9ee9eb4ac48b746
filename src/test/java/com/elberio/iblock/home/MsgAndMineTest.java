/*
 * Checks the home screen's messages and "mine" tabs against seeded server data. Each test signs in
 * or stays signed out, starts the main screen, switches tabs through the bottom bar and reads the
 * tab fragment's view. Counts, badges and rows come from replies, so they are awaited with
 * waitUntil. Clicks are followed by opened to check which screen started and with which extras.
 * Some tests change the store directly to make the next reply differ.
 */
package com.elberio.iblock.home;

import android.view.View;
import android.widget.ListView;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.CommentsToMeActivity;
import com.elberio.iblock.ui.activity.FeedBackActivity;
import com.elberio.iblock.ui.activity.LoginByAuthCodeActivity;
import com.elberio.iblock.ui.activity.NewAddedAnswersActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.RealNameAuthFirstActivity;
import com.elberio.iblock.ui.activity.RealNameAuthThirdActivity;
import com.elberio.iblock.ui.activity.SysMsgActivity;
import com.elberio.iblock.ui.activity.UnisMsgUsersActivity;
import com.elberio.iblock.ui.activity.WebActivity;
import com.elberio.iblock.ui.fragment.MineFragment;
import com.elberio.iblock.ui.fragment.MsgFragment;

import org.junit.Test;

import java.util.Arrays;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S8 the messages tab, S9 the "mine" tab. */
public class MsgAndMineTest extends HomeTest {

    /**
     * Clicks the bottom-bar entry and returns the view of the fragment of that type found in the
     * support fragment manager. The last test keeps this view across tab switches and reads it
     * again.
     */
    private View tab(int id, Class<? extends android.support.v4.app.Fragment> type) {
        click(main.findViewById(id));
        return find(main.getSupportFragmentManager(), type).getView();
    }

    /**
     * Expected answers label: the bare label for zero, otherwise the label, a full-width "（", the
     * count and the default_168 string. For n = 2 that is label + "（2" + that string.
     */
    private String answers(int n) {
        String label = main.getString(R.string.answer);
        return n > 0 ? label + "（" + n + main.getString(R.string.default_168) : label;
    }

    /**
     * User 1 is seeded with three system messages, one invite, two comments and one unread
     * new-answer notice. The red dot on the bottom bar must show.
     */
    @Test
    public void messagesTabCountsUnreadAndANoticeOpensItsAnswer() {
        signIn("alice");
        startMain();
        View screen = tab(R.id.lin_msg, MsgFragment.class);
        waitUntil(() -> text(screen, R.id.tv_answers_count).equals(answers(1)));
        assertEquals("3", text(screen, R.id.tv_sys_msg_count));
        assertEquals(main.getString(R.string.default_176) + 3 + main.getString(R.string.default_177), text(screen, R.id.tv_latest_msg));
        assertEquals("1", text(screen, R.id.tv_count_invite));
        assertEquals("2", text(screen, R.id.tv_count_comment));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_red_point_msg).getVisibility());

        // the "new answers" notice: Bob answered a followed question
        ListView list = screen.findViewById(R.id.listView);
        // The list holds one row ahead of the notices, so one notice makes a count of 2 and the
        // notice is row 1.
        waitUntil(() -> list.getCount() == 1 + 1);
        View notice = row(list, 1);
        assertEquals("Bob" + main.getString(R.string.default_141) + "Is Ethereum proof of stake now?", text(notice, R.id.tv_content));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.img_red_point).getVisibility());
        // Opening the notice starts the detail of answer 205 and drops the answers count to zero
        // at once. The read flag then reaches the store's first notice, and its row loses the red
        // dot.
        click(notice);
        assertEquals(205, opened(AnswerDetailActivity.class).getLongExtra("answer_id", 0));
        assertEquals(answers(0), text(screen, R.id.tv_answers_count));
        waitUntil(() -> server.store().unitMsgs.get(0).readed);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.img_red_point).getVisibility());

        // entries open their lists and drop their badge
        click(screen.findViewById(R.id.rel_comment));
        opened(CommentsToMeActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_count_comment).getVisibility());
        click(screen.findViewById(R.id.rel_sys_msg));
        opened(SysMsgActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_latest_msg).getVisibility());
    }

    @Test
    public void noticeOfSeveralAnswersOpensTheirListAndAPullBringsNewCounts() {
        // A second notice for user 1 on question 102 is added before sign-in so the first fetch
        // includes it. It names two answers, 203 and 204, by users 3 and 4.
        Store.UnitMsg two = new Store.UnitMsg();
        two.id = 970;
        two.toUserId = 1;
        two.questionId = 102;
        two.answerIds.addAll(Arrays.asList(203L, 204L));
        two.userIds.addAll(Arrays.asList(3L, 4L));
        two.createTime = System.currentTimeMillis();
        server.store().unitMsgs.add(two);
        signIn("alice");
        startMain();
        View screen = tab(R.id.lin_msg, MsgFragment.class);
        ListView list = screen.findViewById(R.id.listView);
        waitUntil(() -> list.getCount() == 1 + 2 && text(screen, R.id.tv_answers_count).equals(answers(2)));

        View several = row(list, 1);
        // Several answerers are shown with names cut to three letters plus "..." and joined with
        // "、", ahead of the question title.
        assertEquals("Dav...、Car..." + main.getString(R.string.default_141) + "How does Bitcoin mining work?",
                text(several, R.id.tv_content));
        // The avatar area opens the users of notice 970, while the row opens its answers and marks
        // it read, leaving one unread.
        click(several.findViewById(R.id.rel_img));
        assertEquals(970, opened(UnisMsgUsersActivity.class).getLongExtra("id", 0));
        click(several);
        assertEquals(970, opened(NewAddedAnswersActivity.class).getLongExtra("id", 0));
        assertEquals(answers(1), text(screen, R.id.tv_answers_count));

        // a pull shows what the server now counts
        waitUntil(() -> two.readed);
        // Both notices are marked read on the server and notice 970 gains answer 202. After the
        // pull, the count must fall to the bare label and the row must count 3.
        server.store().unitMsgs.get(0).readed = true;
        // and Carol answered again: three answers from two users
        two.answerIds.add(202L);
        pull(screen.findViewById(R.id.refreshLayout));
        waitUntil(() -> text(screen, R.id.tv_answers_count).equals(answers(0)));
        settle(); // the list comes in its own reply
        assertTrue(text(row(list, 1), R.id.tv_content).startsWith(
                "Dav...、Car..." + main.getString(R.string.wait) + 3 + main.getString(R.string.human)));
    }

    @Test
    public void mineTabShowsTheUsersInfoAndItsEntriesOpenTheirScreens() {
        signIn("alice");
        startMain();
        View screen = tab(R.id.lin_mine, MineFragment.class);
        waitUntil(() -> text(screen, R.id.tv_name).equals("Alice"));
        assertEquals("36.5", text(screen, R.id.tv_calculate_the_force_count));
        assertEquals("3", text(screen, R.id.tv_fans_count));
        assertEquals("6", text(screen, R.id.tv_pay_attention_count));
        assertEquals("15.5 " + main.getString(R.string.pob), text(screen, R.id.tv_money_count));
        assertEquals(main.getString(R.string.already_auth_real_name), text(screen, R.id.tv_state));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_vip).getVisibility());

        click(screen.findViewById(R.id.rel_user_info));
        assertEquals(1, opened(PersonalCenterActivity.class).getLongExtra("user_id", 0));
        click(screen.findViewById(R.id.rel_reL_name_auth));
        opened(RealNameAuthThirdActivity.class);
        click(screen.findViewById(R.id.rel_get_help));
        assertEquals("", opened(WebActivity.class).getStringExtra("link"));
    }

    @Test
    public void mineTabSignedOutShowsDefaultsAndAsksToLogIn() {
        // Signed out, the tab shows default texts. The wallet entry leads to code login, while
        // feedback opens without signing in.
        startMain();
        View screen = tab(R.id.lin_mine, MineFragment.class);
        assertEquals(main.getString(R.string.login), text(screen, R.id.tv_name));
        assertEquals("0", text(screen, R.id.tv_fans_count));
        assertEquals(main.getString(R.string.default_61), text(screen, R.id.tv_money_count));
        assertEquals(main.getString(R.string.default_108), text(screen, R.id.tv_state));
        click(screen.findViewById(R.id.rel_my_wallet));
        opened(LoginByAuthCodeActivity.class);
        click(screen.findViewById(R.id.rel_feedback));
        opened(FeedBackActivity.class);

        // Bob, signed in, has not verified his identity: the entry starts at the first step
        MyApplication.loginShowing = false;
        signIn("bob");
        // Switching to another tab and back makes the same mine view load again, now for the newly
        // signed-in user.
        tab(R.id.lin_qaa, android.support.v4.app.Fragment.class);
        tab(R.id.lin_mine, MineFragment.class);
        waitUntil(() -> text(screen, R.id.tv_name).equals("Bob"));
        assertEquals(View.GONE, screen.findViewById(R.id.img_vip).getVisibility());
        click(screen.findViewById(R.id.rel_reL_name_auth));
        opened(RealNameAuthFirstActivity.class);
    }
}
