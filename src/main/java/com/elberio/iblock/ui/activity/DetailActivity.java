/*
 * Shows a paged list of wallet records with pull-to-refresh and load-more. onCreate binds the
 * views, sets up the adapter and the refresh listeners, then asks for page 1. Every request goes
 * through loadRecords, which uses the loading flag to allow one request at a time; the reply comes
 * back in onSucceed or onFailed under tag 53. A refresh or first load replaces the adapter's list,
 * and a load-more appends rows and advances page only when rows arrive. An empty load-more adds a
 * footer, and lin_none is shown whenever the adapter holds no records.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.adapter.DetailAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.WalletRecords;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;

public class DetailActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;

    private DetailAdapter adapter;
    /**
     * Set when a request is sent and cleared by the tag-53 success or failure callback, so
     * requests never overlap.
     */
    private boolean loading;
    /**
     * Last page shown, starting at 1. It only grows in onSucceed when a load-more returns rows, so
     * a failed or empty load-more asks for the same next page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Binding must come first because initView and initData use listView, refreshLayout and
        // lin_none.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        loadRecords(page);

    }

    private void initView() {
        setTitleText(getString(R.string.detail));
        initAdapter();
        setupRefreshLayout();
    }
    private void setupRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a running request is dropped and its spinner hidden; the running
                // request's result is still applied when it arrives.
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // Removing the end footer lets a later empty load-more add it again to the fresh
                // list.
                if (listView.getFooterViewsCount() > 0) {
                    listView.removeFooterView(getStatusBarView());
                }
                // For example, after pages 1 to 3 were shown, a refresh sets page to 1 and its
                // result replaces the list.
                page = 1;
                loadRecords(page);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for the next page without touching page; onSucceed advances it only once
                // rows come back.
                loadRecords(page + 1);
            }
        });
    }

    private void initAdapter() {
        adapter = new DetailAdapter(this);
        listView.setAdapter(adapter);
    }

    private void loadRecords(int page) {
        // When a request is already running, the new one is skipped and any spinner the gesture
        // started is stopped, so the indicator cannot stay on with no reply coming.
        if (!loading) {
            loading = true;
            ApiRequests.loadWalletRecords(this, this, 53, page);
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
    public void onSucceed(int what, BaseBean result) {
        switch (what) {
            case 53:
                // The cast relies on tag 53 always carrying a WalletRecords.
                WalletRecords walletRecords = (WalletRecords) result;
                if (walletRecords != null && walletRecords.getData() != null) {
                    boolean hasData;
                    if (walletRecords.getData().getRecords() != null &&
                            walletRecords.getData().getRecords().size() > 0) {
                        hasData = true;
                    } else {
                        hasData = false;
                    }
                    // The active indicator decides how the rows are applied: refreshing replaces
                    // the list, loading appends, and neither (the first load) replaces.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setRecords(walletRecords.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasData) {
                            // For example, with page 2 shown a load-more asks for 3; when 3's rows
                            // arrive page becomes 3.
                            page++;
                            adapter.getRecords().addAll(walletRecords.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // The footer is added only once, and only under a non-empty list, to
                            // mark that no more rows came back.
                            if (listView.getFooterViewsCount() == 0
                                    && adapter.getRecords() != null && adapter.getRecords().size() > 0) {
                                listView.addFooterView(getStatusBarView());
                            }
                        }
                    } else {
                        adapter.setRecords(walletRecords.getData().getRecords());
                    }
                }

                // This runs even when the result or its data is null, so the empty view always
                // matches the adapter.
                if (adapter.getRecords() == null || adapter.getRecords().size() == 0) {
                    lin_none.setVisibility(View.VISIBLE);
                } else {
                    lin_none.setVisibility(View.GONE);
                }
                // Cleared last so the next refresh or load-more may start.
                loading = false;
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean result) {
        // A server message is shown for any failed tag before the tag-specific reset.
        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
            ToastUtil.showToast(result.getMsg());
        }
        switch (what) {
            case 53:
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.setLoading(false);
                }
                // Clearing the flag lets the same page be requested again.
                loading = false;
                break;
        }
    }

}
