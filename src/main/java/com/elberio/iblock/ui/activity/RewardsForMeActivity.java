/*
 * Shows a paged list of reward messages with pull-to-refresh and load-more. requestRewards sends
 * request 37 only when none is in flight. onSucceed uses the refresh layout's state to decide
 * whether a response replaces the list (refresh or first load) or is appended (load more). The
 * first load that is neither a refresh nor a load-more also sends request 60 once. Failures show
 * the server message and reset the indicators.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.adapter.RewardsForMeAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.PobMsgList;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;

public class RewardsForMeActivity extends BaseActivity implements BeanCallback {

    /**
     * The last page that loaded with data. It starts at 1 and grows only when a load-more returns
     * records.
     */
    private int page = 1;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    private RewardsForMeAdapter adapter;
    /**
     * True while request 37 is in flight. Both callbacks clear it.
     */
    private boolean loading;
    /**
     * Makes sure request 60 is sent only once per activity.
     */
    private boolean summaryRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_for_me);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void loadData() {
        requestRewards(page);
    }

    private void requestRewards(int page) {
        if (!loading) {
            loading = true;
            MessageRequests.fetchPobMsgs(this, this, 37, page);
        } else {
            // When a request is already running, the new one is dropped and the indicators are
            // turned off so they do not keep spinning.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.setLoading(false);
            }
        }
    }

    private void initView() {
        setTitleText(getString(R.string.reward));
        initAdapter();
        initListeners();
    }

    private void initListeners() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                if (listView.getFooterViewsCount() > 0) {
                    // Removes the end-of-list footer that onSucceed adds, so that paging can start
                    // again after the refresh.
                    listView.removeFooterView(getStatusBarView());
                }
                page = 1;
                requestRewards(page);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for the next page without changing page. For example, with page at 2 this
                // asks for 3, and page becomes 3 only if records come back, so an empty or failed
                // load retries the same page.
                requestRewards(page + 1);
            }
        });
    }

    private void initAdapter() {
        adapter = new RewardsForMeAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            case 37 : {
                PobMsgList list = (PobMsgList) bean;
                if (list != null && list.getData() != null) {
                    // Checked before the layout state, and only the load-more branch uses it.
                    boolean hasData = list.getData().getRecords() != null && list.getData().getRecords().size() > 0;
                    // A refresh replaces the list with the response, even an empty one.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setData(list.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasData) {
                            page++;
                            adapter.getData().addAll(list.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty load-more adds the footer once, and only when the list
                            // already has items.
                            if (listView.getFooterViewsCount() == 0 && adapter.getData() != null && adapter.getData().size() > 0) {
                                listView.addFooterView(getStatusBarView());
                            }
                        }
                    } else {
                        // Neither indicator is active, so this is the initial load from onCreate.
                        adapter.setData(list.getData().getRecords());
                        if (!summaryRequested) {
                            summaryRequested = true;
                            MessageRequests.fetchUpdates(this, this, 60, System.currentTimeMillis(), 4);
                        }
                    }
                }
                // Cleared even when the response or its data is null, so later requests are not
                // blocked.
                loading = false;
                break;
            }
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // The server message is shown for any failed request code, but only code 37 resets the
        // list state.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        switch (what) {
            case 37 : {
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
    }
}
