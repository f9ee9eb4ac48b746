/*
 * Shows a paged list of comment messages with swipe-to-refresh and load-more. onCreate binds the
 * views, sets up the adapter and listeners, then asks for page 1. Every list request goes through
 * requestPage, and the loading flag allows only one request at a time. Replies arrive in onSucceed
 * or onFailed, keyed by request code 36. The refresh layout's state at that moment decides whether
 * the page replaces the list or is appended. The first plain load also sends a single fetchUpdates
 * request.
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
import com.elberio.iblock.ui.adapter.CommentsToMeAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.MsgList;
import com.elberio.iblock.view.RefreshLayout;

public class CommentsToMeActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * True from sending a list request until its success or failure callback runs; while it is
     * set, new refresh and load-more gestures send nothing.
     */
    private boolean loading;
    private CommentsToMeAdapter adapter;
    /**
     * Last page shown in the list. Load-more asks for page + 1, and only a non-empty reply
     * advances it: page 1, request 2, records come back, page becomes 2.
     */
    private int page = 1;
    /**
     * Set on the first plain load, so fetchUpdates is sent at most once per activity instance.
     */
    private boolean footerAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_to_me);
        ButterKnife.bind(this);
        setupViews();
        loadFirstPage();
    }

    private void loadFirstPage() {
        requestPage(page);
    }

    private void setupViews() {
        setTitleText(getString(R.string.comment));
        setupAdapter();
        setupRefresh();
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A request is already pending, so only stop the spinner instead of sending a
                // second request.
                if(loading){
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // Remove the end-of-list footer so the refreshed list can load further pages
                // again.
                if(listView.getFooterViewsCount() > 0){
                    listView.removeFooterView(getStatusBarView());
                }
                page = 1;
                requestPage(page);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                requestPage(page + 1);
            }
        });
    }

    private void setupAdapter() {
        adapter = new CommentsToMeAdapter(this);
        listView.setAdapter(adapter);
    }

    private void requestPage(int current){
        if(!loading) {
            loading = true;
            // request code 36: comment message list
            MessageRequests.fetchMsgs(this, this, 36, current, 1);
        }else{
            // The request was dropped because one is pending, so stop whichever indicator the
            // gesture started; otherwise it would keep spinning.
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            if(refreshLayout.isLoading()){
                refreshLayout.setLoading(false);
            }
        }
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch(what){
            case 36:
                MsgList msgList = (MsgList) bean;
                if(msgList != null && msgList.getData() != null){
                    boolean hasData = msgList.getData().getRecords() != null
                            && msgList.getData().getRecords().size() > 0;
                    // The layout state at reply time picks the case: refreshing replaces the list
                    // with page 1, loading appends the next page, and neither means the first load
                    // from onCreate.
                    if(refreshLayout.isRefreshing()){
                        refreshLayout.setRefreshing(false);
                        adapter.setMsgs(msgList.getData().getRecords());
                    }else if(refreshLayout.isLoading()){
                        refreshLayout.setLoading(false);
                        if(hasData){
                            page++;
                            adapter.getMsgs().addAll(msgList.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        }else{
                            // An empty next page adds the end-of-list footer only once, and only
                            // when the list already has rows.
                            if(listView.getFooterViewsCount() == 0 && adapter.getMsgs() != null
                                    && adapter.getMsgs().size() > 0) {
                                listView.addFooterView(getStatusBarView());
                            }
                        }
                    }else{
                        // First load: fill the list, then send one fetchUpdates request with code
                        // 60.
                        adapter.setMsgs(msgList.getData().getRecords());
                        if(!footerAdded){
                            footerAdded = true;
                            MessageRequests.fetchUpdates(this, this, 60,
                                    System.currentTimeMillis(), 1);
                        }
                    }
                }
                // Cleared even when the bean or its data is null, so a bad reply does not block
                // later requests.
                loading = false;
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // Shows the server's message, if there is one, for any failed request code.
        if(bean != null && !TextUtils.isEmpty(bean.getMsg())){
            ToastUtil.showToast(bean.getMsg());
        }
        switch(what) {
            case 36:
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                if(refreshLayout.isLoading()){
                    refreshLayout.setLoading(false);
                }
                loading = false;
                break;
        }
    }

    /**
     * Redraws one row in place by passing its current child view back to adapter.getView. Rows
     * outside the visible range are skipped. For example, with first visible position 10, position
     * 12 maps to child index 2.
     */
    public void refreshItem(int position) {
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        if ((position < firstPosition) || (position > lastPosition)) {
            return;
        }
        int indexToRedraw = position - firstPosition;
        View view = listView.getChildAt(indexToRedraw);
        adapter.getView(position, view, listView);
    }
}
