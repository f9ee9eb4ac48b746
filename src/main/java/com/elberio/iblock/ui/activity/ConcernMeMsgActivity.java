/*
 * Shows a paged list of follow messages. Each row carries the follower as an Owner and has a
 * follow-back button. onCreate binds the views, sets up the adapter and listeners, then loads page
 * 1 through requestPage, which the loading flag limits to one request at a time. Replies with code
 * 38 replace or extend the adapter's messages, depending on the refresh layout's state. A reply
 * with code 25 updates the follow status of the follower just clicked. The first plain load also
 * sends one fetchUpdates request.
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
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.ConcernMeMsgAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.ConcernedMsgList;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.view.RefreshLayout;

public class ConcernMeMsgActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * True while a list request is pending; gestures arriving in that time send nothing and only
     * stop their indicator.
     */
    private boolean loading;
    private ConcernMeMsgAdapter adapter;
    /**
     * Last page shown. It rises only when a load-more reply has records: page 2, request 3,
     * records come back, page becomes 3.
     */
    private int page = 1;
    /**
     * Gates the single fetchUpdates call made after the first plain load.
     */
    private boolean footerAdded = false;
    /**
     * Follower id and wanted state from the latest follow click, read when the code-25 reply
     * arrives.
     */
    private long pendingUserId;
    private boolean pendingFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concern_me_msg);
        ButterKnife.bind(this);
        setupViews();
        loadFirstPage();
    }

    private void loadFirstPage() {
        requestPage(page);
    }

    private void setupViews() {
        setTitleText(getString(R.string.pay_attention));
        setupAdapter();
        setupRefresh();
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skip the refresh while a request is pending, only stopping the spinner.
                if(loading){
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // Drop the end-of-list footer so load-more can fetch pages again after the
                // refresh.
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
        adapter = new ConcernMeMsgAdapter(this);
        adapter.setListener(new ConcernMeMsgAdapter.FollowListener() {
            @Override
            public void onFollowClick(String id, boolean isFollow) {
                // The id must parse as a long, or Long.parseLong throws and no request is sent.
                pendingUserId = Long.parseLong(id);
                pendingFollow = isFollow;
                ApiRequests2.setUserFollow(ConcernMeMsgActivity.this, ConcernMeMsgActivity.this,
                        25, id, isFollow);
            }
        });
        listView.setAdapter(adapter);
    }

    private void requestPage(int current){
        if(!loading) {
            loading = true;
            // request code 38: concerned message list
            MessageRequests.fetchConcernedMsgs(this, this, 38, current);
        }else{
            // The request was refused because one is pending; clear the indicators so neither
            // stays on screen.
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
            case 25:
                // Matches on each message's follower id, then sets status 1 for follow or 0 for
                // unfollow and redraws only the first matching row.
                for(int i=0;i<adapter.getMessages().size();i++){
                    if(pendingUserId == adapter.getMessages().get(i).getFollower().getId()){
                        Owner owner = adapter.getMessages().get(i).getFollower();
                        owner.setFollowStatus(pendingFollow ? 1 : 0);
                        refreshItem(i);
                        break;
                    }
                }
                break;
            case 38:
                ConcernedMsgList concernedMsgList = (ConcernedMsgList) bean;
                if(concernedMsgList != null && concernedMsgList.getData() != null){
                    boolean hasData = concernedMsgList.getData().getRecords() != null
                            && concernedMsgList.getData().getRecords().size() > 0;
                    // Refreshing replaces the messages, loading appends the next page, and neither
                    // means the first load from onCreate.
                    if(refreshLayout.isRefreshing()){
                        refreshLayout.setRefreshing(false);
                        adapter.setMessages(concernedMsgList.getData().getRecords());
                    }else if(refreshLayout.isLoading()){
                        refreshLayout.setLoading(false);
                        // Only a non-empty page advances page, so an empty reply leaves the next
                        // load asking for the same page.
                        if(hasData){
                            page++;
                            adapter.getMessages().addAll(concernedMsgList.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        }else{
                            // Show the end-of-list footer once, and only when the list already has
                            // rows.
                            if(listView.getFooterViewsCount() == 0 && adapter.getMessages() != null
                                    && adapter.getMessages().size() > 0) {
                                listView.addFooterView(getStatusBarView());
                            }
                        }
                    }else{
                        adapter.setMessages(concernedMsgList.getData().getRecords());
                        // First load only: send one fetchUpdates request with code 60.
                        if(!footerAdded){
                            footerAdded = true;
                            MessageRequests.fetchUpdates(this, this, 60,
                                    System.currentTimeMillis(), 5);
                        }
                    }
                }
                // Reset even when the reply or its data is null, so further requests can go out.
                loading = false;
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        if(bean != null && !TextUtils.isEmpty(bean.getMsg())){
            ToastUtil.showToast(bean.getMsg());
        }
        switch(what) {
            case 38:
                // Only a failed list request clears the indicators and the loading flag.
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
     * Redraws a visible row in place; child index is position minus the first visible position,
     * e.g. 7 - 5 = child 2.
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
