/*
 * Robolectric tests of the wallet screens against the test server's store. The first test signs
 * alice in, waits for the summary amounts to load, clicks each row and checks which activity its
 * intent opens. The intents it captures are then reused to start the balance screens, so their
 * "count" extras carry the server amounts, and changing an extra before a later start tests other
 * amounts. The other tests seed or omit wallet records and drive the records list through paging,
 * its end-of-data footer, pull-to-refresh and its empty view.
 */
package com.elberio.iblock.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.AvailableBalanceActivity;
import com.elberio.iblock.ui.activity.BolckBalanceActivity;
import com.elberio.iblock.ui.activity.DetailActivity;
import com.elberio.iblock.ui.activity.MyWalletActivity;
import com.elberio.iblock.ui.activity.StageReceiveActivity;
import com.elberio.iblock.ui.activity.WebActivity;
import com.elberio.iblock.ui.bean.WalletRecord;
import com.elberio.iblock.view.RefreshLayout;

import org.junit.Test;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    @Test
    public void walletShowsServerAmountsAndOpensItsScreens() {
        signIn("alice");
        MyWalletActivity wallet = start(MyWalletActivity.class);
        // The amounts load asynchronously, so the test waits on one before reading the rest; 15.5
        // is the 12.5 available plus the 3 locked, as 10 is the 4 received plus the 6 still to
        // come.
        waitUntil(() -> text(wallet, R.id.tv_all_balance).equals("15.5"));
        assertEquals("12.5", text(wallet, R.id.tv_available_balance));
        assertEquals("3", text(wallet, R.id.tv_lock_balance));
        assertEquals("10", text(wallet, R.id.tv_total_money));
        assertEquals("4", text(wallet, R.id.tv_already_received));
        assertEquals("6", text(wallet, R.id.tv_wait_receive));

        click(wallet.findViewById(R.id.rel_available_balance));
        Intent available = assertOpens(AvailableBalanceActivity.class, nextStarted(wallet));
        // The amount travels as a double extra and must match exactly; the default 0 would mean it
        // was missing.
        assertEquals(12.5, available.getDoubleExtra("count", 0), 0);
        click(wallet.findViewById(R.id.rel_lock_balance));
        Intent locked = assertOpens(BolckBalanceActivity.class, nextStarted(wallet));
        assertEquals(3.0, locked.getDoubleExtra("count", 0), 0);
        click(wallet.findViewById(R.id.rel_text));
        assertOpens(DetailActivity.class, nextStarted(wallet));
        click(wallet.findViewById(R.id.lin_stage_receive));
        assertOpens(StageReceiveActivity.class, nextStarted(wallet));
        click(wallet.findViewById(R.id.tv_common_issue));
        Intent web = assertOpens(WebActivity.class, nextStarted(wallet));
        // This only checks that the web screen starts from the intent the wallet built.
        start(WebActivity.class, web);

        AvailableBalanceActivity balance = start(AvailableBalanceActivity.class, available);
        assertEquals("12.5", text(balance, R.id.tv_total_count));
        SeekBar seekBar = balance.findViewById(R.id.seekBar);
        assertEquals(125, seekBar.getMax());
        // a drag to 37 of 125 steps picks 3.7
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 37, true);
        assertEquals("3.7", text(balance, R.id.tv_choose));
        click(balance.findViewById(R.id.tv_transform));
        // The transfer button opens no screen; it only shows this toast.
        assertEquals("Coming soon", lastToast());
        click(balance.findViewById(R.id.rel_text));
        assertOpens(DetailActivity.class, nextStarted(balance));
        BolckBalanceActivity block = start(BolckBalanceActivity.class, locked);
        assertEquals("3", text(block, R.id.tv_total_count));
        // 0.29 gives all 29 steps, and digits past the two shown add none
        locked.putExtra("count", 0.29);
        assertEquals(29, ((SeekBar) start(BolckBalanceActivity.class, locked).findViewById(R.id.seekBar)).getMax());
        available.putExtra("count", 1.239);
        // 1.239 gives 123, not 124, so the third decimal is cut off rather than rounded.
        assertEquals(123, ((SeekBar) start(AvailableBalanceActivity.class, available).findViewById(R.id.seekBar)).getMax());
        StageReceiveActivity stage = start(StageReceiveActivity.class);
        assertEquals("Instalments", text(stage, R.id.title));
        assertEquals(Color.WHITE, ((TextView) stage.findViewById(R.id.title)).getCurrentTextColor());
    }

    @Test
    public void recordsListPagesUntilAnEmptyPageAndRefreshStartsOver() {
        // Seeds 11 records for userId 1 with amounts 0 to 10, each a second older than the one
        // before, so Reward 0 is the newest and should head the list.
        for (int i = 0; i < 11; i++) {
            Store.WalletRecord r = new Store.WalletRecord();
            r.id = 900 + i;
            r.userId = 1;
            r.amt = i;
            r.des = "Reward " + i;
            r.createTime = System.currentTimeMillis() - i * 1000;
            server.store().walletRecords.add(r);
        }
        signIn("alice");
        DetailActivity detail = start(DetailActivity.class);
        ListView listView = detail.findViewById(R.id.listView);
        RefreshLayout refreshLayout = detail.findViewById(R.id.refreshLayout);
        // The first page shows 10 of them; the adapter is still null until the first load arrives.
        waitUntil(() -> listView.getAdapter() != null && listView.getCount() == 10);
        assertEquals("Detail", text(detail, R.id.title));
        assertEquals("Reward 0", ((WalletRecord) listView.getItemAtPosition(0)).getDes());

        scrollToEnd(refreshLayout, listView);
        // Footer views count in the adapter, so they are subtracted; 13 is the 11 seeded plus 2
        // older records the store already holds, the first of which follows at position 11.
        assertEquals(13, listView.getAdapter().getCount() - listView.getFooterViewsCount());
        assertEquals("Daily task: sign in", ((WalletRecord) listView.getItemAtPosition(11)).getDes());
        // an empty page marks the end once
        scrollToEnd(refreshLayout, listView);
        scrollToEnd(refreshLayout, listView);
        assertEquals(1, listView.getFooterViewsCount());

        // A refresh starts from the first page again: the end footer goes, the list is back to 10
        // rows and the empty view stays hidden.
        pull(refreshLayout);
        waitUntil(() -> !refreshLayout.isRefreshing());
        assertEquals(0, listView.getFooterViewsCount());
        assertEquals(10, listView.getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.lin_none).getVisibility());
    }

    @Test
    public void recordsListWithoutRecordsShowsTheEmptyView() {
        // No records are seeded for carol, so the empty view must appear once the load ends.
        signIn("carol");
        DetailActivity detail = start(DetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.lin_none).getVisibility() == View.VISIBLE);
    }
}
