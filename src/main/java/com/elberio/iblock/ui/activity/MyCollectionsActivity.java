/*
 * Lists the current user's collections page by page under a header that shows the total count,
 * with pull-to-refresh and load-more. A single loading flag lets only one request with code 48 run
 * at a time, and onSucceed and onFailed clear it. The active indicator decides how a page is
 * merged: refreshing replaces the adapter list, loading more appends it and advances pageIndex,
 * and neither replaces it. The empty-state view is updated after each successful callback.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.adapter.ConcernAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UnitMsgAnswers;
import com.elberio.iblock.view.RefreshLayout;

public class MyCollectionsActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;
    private ConcernAdapter collectionsAdapter;
    /**
     * Text view inside the list header; its text is reset from the response total on each success.
     */
    TextView countView;

    private int pageIndex = 1;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collections);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initData() {
        requestPage(pageIndex);
    }

    private void initView() {
        setTitleText(getString(R.string.my_collect));
        initRefresh();
        initHeaderAndAdapter();
    }

    private void initHeaderAndAdapter() {
        // The header is inflated without a parent and added before setAdapter.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_count, null);
        countView = ButterKnife.findById(headerView, R.id.tv_collections_count);
        listView.addHeaderView(headerView);
        collectionsAdapter = new ConcernAdapter(this);
        collectionsAdapter.setHideImg(true);
        listView.setAdapter(collectionsAdapter);

    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same guard as in requestPage: while a request is pending, a refresh only stops
                // the spinner.
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // Removes the end-of-list footer so that more pages can load after the reset to
                // page 1.
                if (listView.getFooterViewsCount() > 0) {
                    listView.removeFooterView(getStatusBarView());
                }
                pageIndex = 1;
                requestPage(pageIndex);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Requests the page after the last non-empty one. pageIndex advances only in
                // onSucceed, so an empty or failed page is asked for again on the next pull.
                requestPage(pageIndex + 1);
            }
        });
    }

    private void requestPage(int pageIndex) {
        // only one page request at a time; otherwise just stop the indicators
        if (!loading) {
            loading = true;
            ApiRequests.loadMyCollections(this, this, 48, pageIndex);
        } else {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.setLoading(false);
            }
        }
    }


    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            case 48:
                UnitMsgAnswers myCollections = (UnitMsgAnswers) bean;
                if (myCollections != null && myCollections.getData() != null) {
                    boolean haveData = false;
                    if (myCollections.getData().getRecords() != null && myCollections.getData().getRecords().size() > 0) {
                        haveData = true;
                    }
                    // The total comes from the response, not from the size of the list. It is
                    // rewritten on every page whatever the merge mode.
                    countView.setText(myCollections.getData().getTotal() + getString(R.string.default_100));
                    // Pull-to-refresh replaces the rows, load-more appends them, and the first
                    // load, with neither indicator on, also replaces them.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        collectionsAdapter.setQaaList(myCollections.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (haveData) {
                            pageIndex++;
                            collectionsAdapter.getQaaList().addAll(myCollections.getData().getRecords());
                            collectionsAdapter.notifyDataSetChanged();
                        } else {
                            // An empty next page adds the end-of-list footer once, and only when
                            // rows are already listed.
                            if (listView.getFooterViewsCount() == 0 && collectionsAdapter.getQaaList() != null && collectionsAdapter.getQaaList().size() > 0) {
                                listView.addFooterView(getStatusBarView());
                            }
                        }
                    } else {
                        collectionsAdapter.setQaaList(myCollections.getData().getRecords());
                    }
                }
                // This check sits outside the null check, so even a response without data updates
                // the empty-state view from the rows the adapter already holds.
                if (collectionsAdapter.getQaaList() == null || collectionsAdapter.getQaaList().size() == 0) {
                    lin_none.setVisibility(View.VISIBLE);
                } else {
                    lin_none.setVisibility(View.GONE);
                }
                loading = false;
                break;

        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        switch (what) {
            case 48:
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.setLoading(false);
                }
                // On failure no message is shown. The indicators stop and the flag clears, and
                // pageIndex is left as it was.
                loading = false;
                break;
        }
    }
}
