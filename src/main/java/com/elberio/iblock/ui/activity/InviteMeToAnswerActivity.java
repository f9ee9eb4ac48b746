/*
 * A pull-to-refresh, load-more list of invitation messages, fetched through MessageRequests under
 * request code 36. The loading flag allows one request at a time and is reset in both callbacks.
 * The refresh layout's state decides how a response is used: refreshing replaces the items,
 * loading more appends a page, and otherwise the initial load replaces them and fires one extra
 * fetchUpdates call. currentPage advances only when a load-more page brings records, and the view
 * from getStatusBarView acts as an end-of-list footer.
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
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.InviteMeToAnswerAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.MsgList;
import com.elberio.iblock.view.RefreshLayout;

public class InviteMeToAnswerActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.refreshLayout)
    RefreshLayout   refreshLayout;
    @BindView(R.id.listView)
    ListView        listView;
    private boolean loading;
    /**
     * The last page loaded successfully. Load-more asks for currentPage + 1 and commits the
     * increment only after records arrive.
     */
    private int     currentPage = 1;
    private InviteMeToAnswerAdapter adapter;
    /**
     * Makes sure fetchUpdates is sent once per activity instance, after the first initial load.
     */
    private boolean timeSynced = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_me_to_answer);
        ButterKnife.bind(this);
        initViews();
        loadFirstPage();
    }

    private void loadFirstPage() {
        requestPage(currentPage);
    }

    private void initViews() {
        setTitleText(getString(R.string.invite));
        setupAdapter();
        setupRefreshLayout();
    }

    private void setupRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during another request would be dropped by requestPage, so the spinner
                // is stopped here instead.
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                if (listView.getFooterViewsCount() > 0) {
                    // Removing the footer clears the end-of-list marker, so loading more can
                    // append again after a refresh.
                    listView.removeFooterView(getStatusBarView());
                }
                // Refresh restarts paging from page 1, so a later load-more asks for page 2.
                currentPage = 1;
                requestPage(currentPage);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                requestPage(currentPage + 1);
            }
        });
    }

    private void setupAdapter() {
        adapter = new InviteMeToAnswerAdapter(this);
        listView.setAdapter(adapter);
    }

    private void requestPage(int page) {
        if (!loading) {
            loading = true;
            MessageRequests.fetchMsgs(this, this, 36, page, 2);
        } else {
            // A second request while one is in flight is not sent. Only the spinners are stopped,
            // so the UI does not stay stuck waiting.
            if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            if (refreshLayout.isLoading()) refreshLayout.setLoading(false);
        }
    }

    @Override
    public void onSucceed(int what, BaseBean baseBean) {
        switch (what) {
            case 36:
                MsgList data = (MsgList) baseBean;
                if (data != null && data.getData() != null) {
                    // Empty or null records mean the requested page brought nothing new.
                    boolean hasData = data.getData().getRecords() != null && data.getData()
                            .getRecords().size() > 0;
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setItems(data.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasData) {
                            // For example, with currentPage 2, load-more requests page 3. If it
                            // brings records, currentPage becomes 3. If it is empty, currentPage
                            // stays 2 and the footer is shown.
                            currentPage++;
                            adapter.getItems().addAll(data.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else if (listView.getFooterViewsCount() == 0 && adapter.getItems()!=null && adapter
                                .getItems().size() > 0) {
                            listView.addFooterView(getStatusBarView());
                        }
                    } else {
                        adapter.setItems(data.getData().getRecords());
                        if (!timeSynced) {
                            timeSynced = true;
                            MessageRequests.fetchUpdates(this, this, 60, System.currentTimeMillis(), 2);
                        }
                    }
                }
                // Reached for every code-36 response, even when data is null, so the next request
                // is never blocked.
                loading = false;
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean baseBean) {
        if (baseBean != null) {
            if (!TextUtils.isEmpty(baseBean.getMsg())) {
                ToastUtil.showToast(baseBean.getMsg());
            }
        }
        switch (what) {
            case 36:
                // Failures stop both spinners and release the loading flag. currentPage is
                // untouched, so a retry asks for the same page.
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                if (refreshLayout.isLoading()) refreshLayout.setLoading(false);
                loading = false;
                break;
        }
    }

    /**
     * Redraws one row in place without notifyDataSetChanged. Positions outside the visible range
     * are skipped because no row view exists for them.
     */
    public void refreshItemView(int position) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // 得到要重新加载item的view对象
            View view = listView.getChildAt(position - firstVisiblePosition);
            // The child index is position - firstVisiblePosition: with rows 4 to 9 visible,
            // position 6 is child 2. getView rebinds that existing view directly.
            adapter.getView(position, view, listView);
        }
    }
}
