/*
 * Shows a paged list of received "like" messages in a ListView with pull-to-refresh and load-more.
 * onCreate binds the views, sets up the adapter and both refresh listeners, then asks for page 1.
 * Every request goes through requestList, and the requesting flag allows only one at a time. When
 * a reply arrives, onSucceed uses the refresh layout's current state to decide whether the records
 * replace the list (refresh or first load) or are appended (load more). onFailed only stops the
 * spinners and clears the flag.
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
import com.elberio.iblock.ui.adapter.LikeForMeAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.MsgList;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;

/**
 * 喜欢我的
 */
public class LikeForMeActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Set when requestList sends request code 36. Cleared by onSucceed or onFailed for that code.
     * While it is set, any new request is dropped.
     */
    private boolean requesting;
    private LikeForMeAdapter adapter;
    /**
     * Last page shown. Load-more asks for currentPage + 1, and only a reply with records moves it
     * forward, so an empty or failed page can be asked for again.
     */
    private int currentPage = 1;
    /**
     * Makes the fetchUpdates call in onSucceed happen at most once per activity instance.
     */
    private boolean hasPrefetched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_for_me);
        // Must run before initViews, because binding fills refreshLayout and listView, which
        // initViews uses.
        ButterKnife.bind(this);
        initViews();
        loadCurrentPage();
    }

    private void loadCurrentPage() {
        requestList(currentPage);
    }

    private void initViews() {
        setTitleText(getString(R.string.like));
        initAdapter();
        setupRefreshListeners();
    }

    private void setupRefreshListeners() {
        refreshLayout.setColorSchemeResources(R.color.app_color);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a request is running only stops the spinner, since requestList
                // would drop the new request anyway.
                if (requesting) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // Takes away the end footer that onSucceed adds when load-more finds nothing, so
                // load-more can work again after a refresh.
                if (listView.getFooterViewsCount() > 0) {
                    listView.removeFooterView(getStatusBarView());
                }
                // Going back to page 1 means the next load-more asks for page 2.
                currentPage = 1;
                requestList(currentPage);
            }
        });

        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // currentPage is not changed here. For example, at page 2 this asks for page 3,
                // and currentPage becomes 3 only if that reply has records.
                requestList(currentPage + 1);
            }
        });
    }

    private void initAdapter() {
        adapter = new LikeForMeAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 请求喜欢我的列表
     */
    private void requestList(int page) {
        // When a request is already running, the else branch stops whichever spinner triggered
        // this call, so it does not spin with no reply coming.
        if (!requesting) {
            requesting = true;
            MessageRequests.fetchMsgs(this, this, 36, page, 3);
        } else {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            if (refreshLayout.isLoading())
                refreshLayout.setLoading(false);
        }
    }

    @Override
    public void onSucceed(int what, BaseBean entity) {
        switch (what) {
            case 36:
                // True when the reply holds at least one record.
                boolean hasHeight = false;
                MsgList msgList = (MsgList) entity;
                if (msgList != null && msgList.getData() != null) {
                    // 如果列表有数据，表示还有更多，否则表示没有更多数据
                    if (msgList.getData().getRecords() != null && msgList.getData().getRecords().size() > 0) {
                        hasHeight = true;
                    }

                    // The branch is chosen by the layout state when the reply arrives. Refreshing
                    // replaces the list, loading appends to it, and neither means the first load
                    // from onCreate.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setItems(msgList.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasHeight) {
                            currentPage += 1;
                            adapter.getItems().addAll(msgList.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // If load-more brings no records, the end footer is added once, and
                            // only when the list already has items, so an empty list gets no
                            // footer.
                            if (listView.getFooterViewsCount() == 0) {
                                if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                                    listView.addFooterView(getStatusBarView());
                                }
                            }
                        }
                    } else {
                        // On the first load, fetchUpdates is also sent once with code 60 and the
                        // current time. This switch has no case for 60, so that reply does not
                        // change the list.
                        adapter.setItems(msgList.getData().getRecords());
                        if (!hasPrefetched) {
                            hasPrefetched = true;
                            MessageRequests.fetchUpdates(this, this, 60, System.currentTimeMillis(), 3);
                        }
                    }
                }

                // Cleared even when the reply or its data is null, so a later request can still go
                // out.
                requesting = false;
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean entity) {
        // The server's message is shown for every request code before the switch runs.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getMsg())) {
                ToastUtil.showToast(entity.getMsg());
            }
        }

        switch (what) {
            case 36:
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                if (refreshLayout.isLoading())
                    refreshLayout.setLoading(false);
                requesting = false;
                break;
        }
    }

    /**
     * 刷新某条数据
     */
    public void refreshItem(int position) {
        // Redraws one row in place, only when it is on screen. The child index is the position
        // minus the first visible position: position 12 with first visible 10 gives child 2.
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = listView.getChildAt(position - firstVisiblePosition);
            adapter.getView(position, view, listView);
        }
    }
}
