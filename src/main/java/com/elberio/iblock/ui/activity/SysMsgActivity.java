/*
 * Shows a paged list of system notifications with pull-to-refresh and load-more, all through
 * request 35. The loading flag allows one request at a time. onSucceed reads which gesture started
 * the request from the refresh layout's state: refreshing replaces the list, loading appends and
 * advances currentPage, and neither (the first load) replaces the list and once sends request 60.
 * A footer marks the end when load-more returns nothing and is removed on the next refresh.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.adapter.SysMsgAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.SysMsgList;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;

public class SysMsgActivity extends BaseActivity implements BeanCallback {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Last page shown; raised only after a load-more returns records, and reset to 1 on
     * pull-to-refresh.
     */
    private int currentPage = 1;
    private SysMsgAdapter adapter;
    /**
     * True while request 35 is in flight; cleared in both callbacks.
     */
    private boolean loading;
    /**
     * Makes request 60 go out only after the first plain load in this activity's life.
     */
    private boolean reportSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_msg);
        ButterKnife.bind(this);
        initViews();
        loadCurrentPage();
    }

    private void loadCurrentPage() {
        loadPage(currentPage);
    }

    private void initViews() {
        setTitleText(getString(R.string.sys_notification));
        initAdapter();
        setupRefreshLayout();
    }

    private void initAdapter() {
        adapter = new SysMsgAdapter(this);
        listView.setAdapter(adapter);
    }

    private void setupRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during an in-flight request only hides the spinner.
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                if (listView.getFooterViewsCount() > 0) {
                    listView.removeFooterView(getStatusBarView());
                }
                currentPage = 1;
                loadPage(currentPage);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for the next page without advancing currentPage; the field moves only when
                // the response has records, so a failed load-more retries the same page.
                loadPage(currentPage + 1);
            }
        });
    }

    /**
     * The parameter shadows the field, which is not changed here. When a request is already
     * pending, the new gesture is dropped and both indicators are cleared so neither keeps
     * spinning.
     */
    private void loadPage(int currentPage) {
        if (!loading) {
            loading = true;
            MessageRequests.fetchSysMsgs(this, this, 35, currentPage);
        } else {
            if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            if (refreshLayout.isLoading()) refreshLayout.setLoading(false);
        }
    }

    @Override
    public void onSucceed(final int what, BaseBean bean) {
        switch (what) {
            case 35:
                SysMsgList msgList = (SysMsgList) bean;
                if (msgList != null && msgList.getData() != null) {
                    // hasData is false for a null or empty records list; e.g. with currentPage 3,
                    // a load-more of page 4 that returns nothing leaves it at 3.
                    boolean hasData = msgList.getData().getRecords() != null && msgList.getData().getRecords().size() > 0;
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setMessages(msgList.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasData) {
                            currentPage += 1;
                            adapter.getMessages().addAll(msgList.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Adds the end footer only once, and only under a list that already
                            // has messages.
                            if (listView.getFooterViewsCount() == 0 && adapter.getMessages() != null && adapter.getMessages().size() > 0)
                                listView.addFooterView(getStatusBarView());
                        }
                    } else {
                        adapter.setMessages(msgList.getData().getRecords());
                        if (!reportSent) {
                            reportSent = true;
                            // Sends the current time in milliseconds and 0; no case handles what
                            // 60, so its success result is not used here.
                            MessageRequests.fetchUpdates(this, this, 60, System.currentTimeMillis(), 0);
                        }
                    }
                }
                // Reset even when the body or its data is null, so later gestures are not blocked.
                loading = false;
                break;
        }
    }

    @Override
    public void onFailed(final int what, BaseBean bean) {
        // Any failure, request 60 included, shows the server message when one is present.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        switch (what) {
            case 35:
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.setLoading(false);
                }
                loading = false;
                break;
        }
    }

    /**
     * Redraws one row in place by passing its current child view to the adapter as convertView;
     * rows off screen are skipped. E.g. first visible 10 and position 12 use child index 2.
     */
    public void refreshItem(int position) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (position >= first && position <= last) {
            View view = listView.getChildAt(position - first);
            adapter.getView(position, view, listView);
        }
    }
}
