/*
 * Shows a paged list of owners fetched for the id passed in the launching intent, with
 * pull-to-refresh, load-more at the bottom, and a follow/unfollow toggle on each row. List pages
 * are requested through MessageRequests and follow changes through ApiRequests2. Both pass this
 * activity as the BeanCallback, so replies come back to onSucceed/onFailed tagged 77 for a list
 * page or 25 for a follow change. The loading flag is shared by loadOwners, refreshList and both
 * callbacks, and keeps at most one list request running. Whichever spinner is showing when a page
 * arrives decides whether the rows are replaced or appended.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.ConcernListAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.OwnerList;
import com.elberio.iblock.view.RefreshLayout;

public class UnisMsgUsersActivity extends BaseActivity implements BeanCallback {
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private ConcernListAdapter adapter;

    /**
     * Last page merged into the list. Load-more asks for page + 1 and advances this field only
     * when that page comes back with records.
     */
    private int page = 1;
    /**
     * Set when a list request starts and cleared in both callbacks for 77. While it is true,
     * further list requests are dropped.
     */
    private boolean loading = false;

    /**
     * Stays -1 when the intent carries no "id" extra, and is sent to the server unchanged.
     */
    private long ownerId;

    /**
     * The followTargetId and pendingFollow pair remembers the last follow click so the 25 reply
     * can find and update that row. A second click before the reply arrives overwrites both.
     */
    private long followTargetId;
    private boolean pendingFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unis_msg_users);

        ButterKnife.bind(this);
        setupViews();
        loadInitialData();
    }

    private void loadInitialData() {
        ownerId = getIntent().getLongExtra("id", -1);
        loadOwners(page);
    }

    /**
     * The parameter shadows the field and the field is not changed here. For example, load-more
     * with page 2 requests page 3, and the field stays 2 until onSucceed sees records.
     */
    private void loadOwners(int page) {
        if(loading == false) {
            loading = true;
            MessageRequests.fetchUnitMsgOwners(this, this, 77, page, ownerId);
        } else {
            // A request is already running, so the spinner that triggered this call is dismissed
            // instead of being left spinning.
            if(refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            if(refreshLayout.isLoading()) {
                refreshLayout.setLoading(false);
            }
        }
    }

    private void setupViews() {
        setupRefresh();
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new ConcernListAdapter(this);
        adapter.setAttentionListener(new ConcernListAdapter.OnAttentionClickListener() {
            @Override
            public void onAttentionClick(String userId, boolean isFollow) {
                // Long.parseLong throws NumberFormatException if userId is not a decimal long, in
                // which case no request is sent.
                followTargetId = Long.parseLong(userId);
                pendingFollow = isFollow;
                ApiRequests2.setUserFollow(UnisMsgUsersActivity.this, UnisMsgUsersActivity.this, 25, userId, isFollow);
            }
        });

        listView.setAdapter(adapter);
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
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
     * If a request is already running, the pull spinner is dismissed and nothing else happens.
     * Otherwise the end footer is removed, page is reset to 1 and the first page is reloaded.
     */
    private void refreshList() {
        if(loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if(!refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(true);

        // Removes the footer that onSucceed adds when a load-more page comes back empty.
        if (listView.getFooterViewsCount() > 0)
            listView.removeFooterView(getStatusBarView());

        page = 1;
        loadOwners(page);
    }

    @Override
    public void onSucceed(int what, BaseBean response) {
        switch (what) {
            case 77:
                OwnerList models = (OwnerList) response;
                if (models != null && models.getData() != null) {
                    boolean hasDatas = models.getData().getRecords() != null && models.getData().getRecords().size() > 0;

                    // The branch depends on the spinner. A pull-refresh replaces the rows. A
                    // load-more appends the rows and advances page, or adds the end footer when
                    // the page is empty. With neither spinner showing (the first load), the rows
                    // are replaced.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setOwners(models.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasDatas) {
                            page += 1;
                            // This appends to the adapter's own list, so notifyDataSetChanged is
                            // needed for the rows to appear.
                            adapter.getOwners().addAll(models.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // 加载完毕
                            if (listView.getFooterViewsCount() == 0 && adapter.getOwners() != null && adapter.getOwners().size() > 0)
                                listView.addFooterView(getStatusBarView());
                        }
                    } else {
                        adapter.setOwners(models.getData().getRecords());
                    }
                }
                // Cleared even when the response or its data is null, so later requests are not
                // blocked.
                loading = false;
                break;

            case 25:
                // Linear search by id that updates only the first matching row.
                for (int i = 0; i < adapter.getOwners().size(); i++) {
                    if (followTargetId == adapter.getOwners().get(i).getId()) {
                        Owner owner = adapter.getOwners().get(i);
                        // 1 marks the row as followed and 0 as not followed.
                        owner.setFollowStatus(pendingFollow ? 1 : 0);
                        refreshItem(i);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean response) {
        // Any failing request shows the server's message when it has one.
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            ToastUtil.showToast(response.getMsg());
        }

        switch (what) {
            case 77:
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
     * Rebinds a single row in place without notifying the whole list, and only when the row is on
     * screen. Child index is relative to the first visible row: with rows 10 to 15 visible,
     * position 12 maps to child 2.
     */
    private void refreshItem(int position) {
        int visiblePosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        if (position < visiblePosition || position > lastPosition) {
            // 如果不在显示区域内,直接跳过
        } else {
            View itemView = listView.getChildAt(position - visiblePosition);
            // 得到要更新的item的view
            adapter.getView(position, itemView, listView);
            // 调用adapter更新界面
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result 14 reloads from page 1. An exception thrown by the reload is printed and
            // swallowed.
            case 14:
                try {
                    refreshList();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

    }
}
