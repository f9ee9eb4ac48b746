/*
 * Lists a user's fans page by page, with pull-to-refresh, load-more and a follow toggle on each
 * row. The user id comes from the intent extra "user_id" (-1 when absent) and is sent with every
 * tag-47 list request; loadOwners allows one list request at a time through the loading flag. A
 * follow click remembers the row's id and chosen state and sends a tag-25 request. On success the
 * matching owner is updated and only that row is redrawn. A result with request code 14 reloads
 * from page 1.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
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
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.adapter.ConcernListAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.OwnerList;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;

public class FansActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;

    private ConcernListAdapter adapter;
    /**
     * Set when a list request starts and cleared by its tag-47 success or failure; follow requests
     * do not touch it.
     */
    private boolean loading;
    /**
     * Last page shown; only grows when a load-more returns rows, so a failed or empty load-more
     * retries the same next page.
     */
    private int page = 1;
    private long userId;
    /**
     * The id and state of the last follow click, read by the tag-25 success; a second click before
     * the reply overwrites them.
     */
    private long selectedUserId;
    private boolean selectedFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Read before the first load because every list request sends it.
        userId = getIntent().getLongExtra("user_id", -1);
        loadOwners(page);
    }

    private void initView() {
        setTitleText(getString(R.string.fan));
        setupRefreshLayout();
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new ConcernListAdapter(this);
        adapter.setAttentionListener(new ConcernListAdapter.OnAttentionClickListener(){
            @Override
            public void onAttentionClick(String userId,boolean follow){
                // parseLong throws if the id string is not a decimal long, and then no request is
                // sent.
                selectedUserId = Long.parseLong(userId);
                selectedFollow = follow;
                ApiRequests2.setUserFollow(FansActivity.this,FansActivity.this,25,userId,follow);
            }
        });
        listView.setAdapter(adapter);
    }

    private void setupRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadOwners(page + 1);
            }
        });
    }

    /**
     * Ignored while a list request runs. Otherwise it turns the spinner on itself, which matters
     * when the call comes from onActivityResult rather than a pull; onSucceed then stops it.
     */
    private void refresh() {
        if (loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        // Removing the end footer lets a later empty load-more add it again to the fresh list.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(getStatusBarView());
        }
        page = 1;
        loadOwners(page);
    }

    private void loadOwners(int page) {
        // When a request is already running, the new one is skipped and any spinner the gesture
        // started is stopped.
        if (!loading) {
            loading = true;
            ApiRequests.loadOwnedList(this, this, 47, page,userId);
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
            case 25:
                // Linear search by id that stops at the first match; if no row matches, nothing
                // changes.
                for (int i = 0; i < adapter.getOwners().size(); i++) {
                    if (selectedUserId == adapter.getOwners().get(i).getId()) {
                        Owner owner = adapter.getOwners().get(i);
                        // Follow state is stored as 1 for followed and 0 otherwise.
                        owner.setFollowStatus(selectedFollow ? 1 : 0);
                        refreshItem(i);
                        break;
                    }
                }
                break;
            case 47:
                OwnerList ownerList = (OwnerList) result;
                if (ownerList != null && ownerList.getData() != null) {
                    boolean hasData;
                    if (ownerList.getData().getRecords() != null &&
                            ownerList.getData().getRecords().size() > 0) {
                        hasData = true;
                    } else {
                        hasData = false;
                    }
                    // Refreshing replaces the list, loading appends, and neither (the first load)
                    // replaces.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setOwners(ownerList.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasData) {
                            // For example, with page 2 shown a load-more asks for 3; when 3's rows
                            // arrive page becomes 3.
                            page++;
                            adapter.getOwners().addAll(ownerList.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (listView.getFooterViewsCount() == 0
                                    && adapter.getOwners() != null && adapter.getOwners().size() > 0) {
                                if (adapter.getOwners() != null && adapter.getOwners().size() > 0) {
                                    listView.addFooterView(getStatusBarView());
                                }
                            }
                        }
                    } else {
                        adapter.setOwners(ownerList.getData().getRecords());
                    }

                    // Only updated when the response carried data; otherwise the empty view keeps
                    // its last state.
                    if (adapter.getOwners() == null || adapter.getOwners().size() == 0) {
                        lin_none.setVisibility(View.VISIBLE);
                    } else {
                        lin_none.setVisibility(View.GONE);
                    }
                }

                // Cleared for every tag-47 success, even one with null data, so later requests can
                // start.
                loading = false;
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean result) {
        // A message is shown for any failed tag, but only tag 47 resets the indicators; a failed
        // follow leaves the row as it was.
        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
            ToastUtil.showToast(result.getMsg());
        }
        switch (what) {
            case 47:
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
     * Redraws one row in place. The adapter index is turned into a child index by subtracting the
     * first visible position; for example, index 7 with first visible 5 uses child 2. Rows off
     * screen are skipped because they are rebuilt when scrolled in.
     */
    private void refreshItem(int index) {
        int visibleFirstPosi = listView.getFirstVisiblePosition();       //listview中当前可显示的第一列的位置
        int visibleLastPosi = listView.getLastVisiblePosition();         //listview中当前可显示的最后一列的位置
        if (index >= visibleFirstPosi && index <= visibleLastPosi) {
            View view = listView.getChildAt(index - visibleFirstPosi);
            // Passing the existing row view as the convert view makes the adapter rebind that
            // view's content.
            adapter.getView(index, view, listView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 14 triggers a full reload; any exception it throws is printed and
            // swallowed.
            case 14:
                try {
                    refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
