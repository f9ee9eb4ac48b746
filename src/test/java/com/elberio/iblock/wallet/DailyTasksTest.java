/*
 * Tests the daily task screen, IDoNewActivity: its reward labels, the sign-in credit, the
 * reading-time reward, and the like and share tasks, which finish the screen and make MainActivity
 * show a hint when it gets the result. Tests edit a user's Store.Tasks directly, and wallet
 * amounts are read by position in the store's user list to match the user each test signs in as.
 * MainActivity's result is delivered by hand with the intent it started, since Robolectric does
 * not return results between activities. The last test only checks two older screens with fixed
 * content.
 */
package com.elberio.iblock.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.DailyQaaActivity;
import com.elberio.iblock.ui.activity.IDOActivity;
import com.elberio.iblock.ui.activity.IDoNewActivity;
import com.elberio.iblock.ui.activity.MainActivity;
import com.elberio.iblock.ui.activity.MyWalletActivity;
import com.elberio.iblock.view.dialog.DoDailyTaskDialog;
import com.elberio.iblock.view.dialog.TaskSuccessDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DailyTasksTest extends AppTest {

    /**
     * Stamps the tasks with today's date before returning them, so flags the test sets belong to
     * the current day; an unknown name fails the test.
     */
    private Store.Tasks tasksOf(String name) {
        for (Store.User u : server.store().users) {
            if (u.name.equals(name)) {
                u.tasks.day = LocalDate.now().toString();
                return u.tasks;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * The sign reward label is filled from the task reply, so a non-empty label means the screen
     * is loaded.
     */
    private IDoNewActivity openTasks() {
        IDoNewActivity ido = start(IDoNewActivity.class);
        waitUntil(() -> !text(ido, R.id.tv_count_sign).isEmpty());
        return ido;
    }

    private static String dialogText(int id) {
        return ((TextView) dialogView(id)).getText().toString();
    }

    @Test
    public void signInCreditsTheWalletWithTheHeaderReward() {
        signIn("alice");
        IDoNewActivity ido = openTasks();
        assertEquals("+1pob", text(ido, R.id.tv_count_sign));
        assertEquals("+0.5pob", text(ido, R.id.tv_count_like));
        assertEquals("+1.5pob", text(ido, R.id.tv_count_share));
        assertEquals("+2pob", text(ido, R.id.tv_reward));
        // The counter counts sign-in, like and share; none is done yet.
        assertEquals(" ✓ 0/3", text(ido, R.id.tv_completed_tasks_count));

        click(ido.findViewById(R.id.tv_sign));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TaskSuccessDialog);
        // The dialog shows the credit of 1; the static signInReward is back to 0 once it has been
        // shown.
        assertEquals("Get 1 Reward", dialogText(R.id.tv_account));
        assertEquals(0d, MyApplication.signInReward, 0);
        assertEquals("Have already signed in", text(ido, R.id.tv_sign));
        assertEquals(" ✓ 1/3", text(ido, R.id.tv_completed_tasks_count));
        assertTrue(tasksOf("Alice").sign);
        // The credit brings the wallet's amount to 13.5.
        assertEquals(13.5, server.store().users.get(0).wallet.amt, 0);

        // signed: a second tap only tells how to get the next reward
        int records = server.store().walletRecords.size();
        click(ido.findViewById(R.id.tv_sign));
        idle();
        assertEquals("Read answers for the reading reward", lastToast());
        assertEquals(records, server.store().walletRecords.size());

        MyWalletActivity wallet = start(MyWalletActivity.class);
        // The total balance, 16.5, differs from the available one, 13.5, which the sign-in credit
        // changed.
        waitUntil(() -> text(wallet, R.id.tv_all_balance).equals("16.5"));
        assertEquals("13.5", text(wallet, R.id.tv_available_balance));
    }

    @Test
    public void readingRewardOnlyOnceTheTimeIsReached() {
        signIn("bob");
        Store.Tasks tasks = tasksOf("Bob");
        // 530 s shows as 08 minutes because the remaining 50 s are dropped; the reward needs 600
        // s, so 70 s remain.
        tasks.readSeconds = 530;
        IDoNewActivity early = openTasks();
        assertEquals("08", text(early, R.id.tv_min));
        // 70 s left round up to 2 minutes
        assertEquals("Read 2 more minutes", text(early, R.id.tv_get_reading_reward));
        // Until the time is reached the button has no click listener.
        assertFalse(early.findViewById(R.id.tv_get_reading_reward).hasOnClickListeners());

        tasks.readSeconds = 3720;
        IDoNewActivity ido = openTasks();
        // 3720 s is 1 h 2 min, shown as 01 and 02, and is past the target, so the reward can be
        // taken.
        assertEquals("01", text(ido, R.id.tv_hour));
        assertEquals("02", text(ido, R.id.tv_min));
        assertEquals("Get reward", text(ido, R.id.tv_get_reading_reward));
        click(ido.findViewById(R.id.tv_get_reading_reward));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TaskSuccessDialog);
        assertEquals("Get 2 Reward", dialogText(R.id.tv_account));
        assertEquals("Already received", text(ido, R.id.tv_get_reading_reward));
        assertFalse(ido.findViewById(R.id.tv_get_reading_reward).hasOnClickListeners());
        // The reading reward of 2 leaves this user's wallet at 4.0, and the listener is removed
        // once it is received.
        assertEquals(4.0, server.store().users.get(1).wallet.amt, 0);
        // reading does not count among the three tasks
        assertEquals(" ✓ 0/3", text(ido, R.id.tv_completed_tasks_count));
    }

    @Test
    public void rejectedSignInShowsTheServerMessage() {
        signIn("carol");
        IDoNewActivity ido = openTasks();
        // The flag is set after the screen has loaded, so the screen still offers sign-in and the
        // server refuses it: the label stays and the wallet stays at 0.
        tasksOf("Carol").sign = true;
        click(ido.findViewById(R.id.tv_sign));
        waitUntil(() -> "Already signed in today".equals(lastToast()));
        assertEquals("Sign in", text(ido, R.id.tv_sign));
        assertEquals(0, server.store().users.get(2).wallet.amt, 0);
    }

    @Test
    public void likeAndShareTasksSendTheUserBackWithAHint() {
        signIn("alice");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.lin_task));
        Intent request = assertOpens(IDoNewActivity.class, nextStarted(main));

        IDoNewActivity ido = openTasks();
        // The like task finishes the screen with RESULT_OK; that result is fed to MainActivity
        // with the intent it started, after which it shows the hint dialog.
        click(ido.findViewById(R.id.tv_like));
        assertTrue(ido.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ido).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(ido).getResultIntent());
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DoDailyTaskDialog);
        assertEquals("Like an answer to finish the task", dialogText(R.id.tv_toast));
        // The OK button dismisses the hint dialog.
        click(dialogView(R.id.tv_ok));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(main.findViewById(R.id.lin_task));
        // The new started intent is kept so the second result can be matched to it.
        Intent second = nextStarted(main);
        IDoNewActivity again = openTasks();
        click(again.findViewById(R.id.tv_share));
        shadowOf(main).receiveResult(second, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        idle();
        assertEquals("Share an answer to finish the task", dialogText(R.id.tv_toast));

        // done on the server: both count, and a tap only hints
        Store.Tasks tasks = tasksOf("Alice");
        // With both tasks done on the server, the count is 2 of 3 and a tap only shows a toast
        // without finishing the screen.
        tasks.like = true;
        tasks.share = true;
        IDoNewActivity done = openTasks();
        assertEquals(" ✓ 2/3", text(done, R.id.tv_completed_tasks_count));
        click(done.findViewById(R.id.tv_share));
        assertFalse(done.isFinishing());
        assertEquals("Share answers to finish this task", lastToast());
    }

    @Test
    public void olderTaskScreensShowTheirFixedContent() {
        // The older screens need no server data: the tests only check titles, a non-default
        // typeface and the pre-selected "Another batch" button.
        IDOActivity ido = start(IDOActivity.class);
        assertEquals("IDO", text(ido, R.id.title));
        assertNotEquals(Typeface.DEFAULT, ((TextView) ido.findViewById(R.id.tv_count_day_sign)).getTypeface());
        DailyQaaActivity daily = start(DailyQaaActivity.class);
        assertEquals("Daily qaa", text(daily, R.id.title));
        assertEquals("Another batch", text(daily, R.id.tv_next));
        assertTrue(daily.findViewById(R.id.tv_next).isSelected());
    }
}
