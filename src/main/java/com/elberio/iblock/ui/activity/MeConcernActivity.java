/*
 * Shows a paged list of owners for the user id passed in the intent, with pull-to-refresh,
 * load-more and a follow toggle on each row. requestPage sends a list request (code 51) only when
 * the loading flag is clear, and both callbacks clear it for that code, so only one list request
 * runs at a time. The active indicator decides how a page is merged: refreshing replaces the
 * adapter's list, loading more appends it and advances pageIndex, and neither replaces it. A
 * follow click records the target id and flag, sends request 25, and on success updates that one
 * row in place.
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
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.ConcernListAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.OwnerList;
import com.elberio.iblock.view.RefreshLayout;

public class MeConcernActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;

    /**
     * Last page accepted into the list. It starts at 1 and grows only when a load-more returns a
     * non-empty page.
     */
    private int pageIndex = 1;
    private ConcernListAdapter concernAdapter;
    /**
     * Set when a list request is sent and cleared when onSucceed or onFailed handles code 51; it
     * blocks overlapping page requests.
     */
    private boolean loading;
    private long userId;
    /**
     * followUserId and followFlag keep the pending follow click, so that the success for request
     * 25 knows which row to change and to what status.
     */
    private long followUserId;
    private boolean followFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_concern);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initData() {
        // With no "user_id" extra the id is -1, and requestPage sends that value as is.
        userId = getIntent().getLongExtra("user_id",-1);
        requestPage(pageIndex);
    }

    private void initView() {
        setTitleText(getString(R.string.default_147));
        initRefresh();
        initAdapter();
    }

    private void initAdapter() {
        concernAdapter = new ConcernListAdapter(this);
        concernAdapter.setAttentionListener(new ConcernListAdapter.OnAttentionClickListener() {
            @Override
            public void onAttentionClick(String userId, boolean followFlag) {
                // Long.parseLong throws NumberFormatException on a non-numeric id before any
                // request goes out; a newer click overwrites both fields.
                MeConcernActivity.this.followUserId = Long.parseLong(userId);
                MeConcernActivity.this.followFlag = followFlag;
                ApiRequests2.setUserFollow(MeConcernActivity.this, MeConcernActivity.this, 25, userId, followFlag);
            }
        });
        listView.setAdapter(concernAdapter);
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for the page after the last one accepted. pageIndex itself moves only in
                // onSucceed, so at pageIndex 3 this requests 4, and if page 4 comes back empty the
                // next pull asks for 4 again.
                requestPage(pageIndex + 1);
            }
        });
    }


    private void refreshData() {
        // A refresh while a request is pending only hides the spinner and sends nothing.
        if (loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // The spinner must be on when onActivityResult calls this, because onSucceed checks
        // isRefreshing() to replace the list rather than append to it.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        // Drops the end-of-list footer, since reloading from page 1 lets more pages load again.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(getStatusBarView());
        }
        pageIndex = 1;
        requestPage(pageIndex);
    }

    private void requestPage(int pageIndex) {
        // only one page request at a time; otherwise just stop the indicators
        if (!loading) {
            loading = true;
            ApiRequests.loadOwnerList(this, this, 51, userId, pageIndex);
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
            case 25:
                // Linear search of the adapter's list for the followed id; only the first matching
                // row is changed.
                for (int i = 0; i < concernAdapter.getOwners().size(); i++) {
                    if(followUserId == concernAdapter.getOwners().get(i).getId()){
                        Owner owner = concernAdapter.getOwners().get(i);
                        // The follow status is stored as 1 when following and 0 otherwise.
                        owner.setFollowStatus(followFlag ? 1 :0);
                        refreshItem(i);
                        break;
                    }
                }

                break;
            case 51:
                OwnerList ownerList = (OwnerList) bean;
                if (ownerList != null && ownerList.getData() != null) {
                    boolean haveData = false;
                    if (ownerList.getData().getRecords() != null && ownerList.getData().getRecords().size() > 0) {
                        haveData = true;
                    }
                    // Pull-to-refresh replaces the rows, load-more appends them, and the first
                    // load, with neither indicator on, also replaces them.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        concernAdapter.setOwners(ownerList.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (haveData) {
                            pageIndex++;
                            concernAdapter.getOwners().addAll(ownerList.getData().getRecords());
                            concernAdapter.notifyDataSetChanged();
                        } else {
                            // An empty next page marks the end of the list: the footer is added
                            // once, and only if rows are already shown.
                            if (listView.getFooterViewsCount() == 0 && concernAdapter.getOwners() != null && concernAdapter
                                            .getOwners().size() > 0 ) {
                                listView.addFooterView(getStatusBarView());
                            }
                        }
                    } else {
                        concernAdapter.setOwners(ownerList.getData().getRecords());
                    }
                    // The empty-state view follows the adapter's row count after the merge, not
                    // the size of this page.
                    if (concernAdapter.getOwners() == null || concernAdapter.getOwners().size() == 0) {
                        lin_none.setVisibility(View.VISIBLE);
                    } else {
                        lin_none.setVisibility(View.GONE);
                    }
                }
                loading = false;
                break;

        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // The server message, if any, is shown for every failed request, including follow request
        // 25, which changes no state here.
        if(bean != null && !TextUtils.isEmpty(bean.getMsg())){
            ToastUtil.showToast(bean.getMsg());
        }
        switch (what) {
            case 51:
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.setLoading(false);
                }
                // Clearing the flag lets the next refresh or load-more send a request.
                loading = false;
                break;
        }
    }


    private void refreshItem(int index) {
        // getChildAt counts from the first visible row, so the index is shifted: with rows 5 to 9
        // on screen, index 7 is child 2. Rows off screen are skipped, and the existing child is
        // handed to getView as the view to reuse.
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (index >= firstVisiblePosition && index <= lastVisiblePosition) {
            View view = listView.getChildAt(index - firstVisiblePosition);
            concernAdapter.getView(index, view, listView);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 14 reloads from page 1 whatever the result code. Exceptions from the
            // reload are printed and dropped.
            case 14:
                try {
                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
