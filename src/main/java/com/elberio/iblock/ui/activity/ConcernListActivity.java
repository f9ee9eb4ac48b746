/*
 * Shows either the followers of one user or the people that user follows, chosen by the "flag" and
 * "id" intent extras, with swipe-to-refresh, load-more and a follow button on each row. List
 * requests go through requestPage, guarded by the loading flag. Replies come back in onSucceed and
 * onFailed with code 24 or 26, and the refresh layout's state decides whether the page replaces or
 * extends the adapter's owners. A follow click stores the user id and the wanted state, then sends
 * request 25; on success that owner's status is updated and its row redrawn. A result with request
 * code 14 reloads page 1.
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
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.ConcernListAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.OwnerList;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.view.RefreshLayout;

public class ConcernListActivity extends BaseActivity implements BeanCallback {

    /**
     * Value of the "flag" extra: 0 requests followers (code 26), 1 requests followed people (code
     * 24), and it is -1 when the extra is missing.
     */
    private int type;
    /**
     * User whose list is loaded, from the "id" extra; -1 when the extra is missing.
     */
    private long targetId;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    private ConcernListAdapter adapter;
    private int page = 1;
    private boolean loading;
    /**
     * Id and wanted follow state of the latest follow click, kept until the code-25 reply so the
     * matching row can be found.
     */
    private long pendingUserId;
    private boolean pendingFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concern_list);
        ButterKnife.bind(this);
        setupViews();
        // Runs after setupViews, so the adapter and listeners exist before the first request is
        // sent.
        readArguments();
    }

    private void readArguments() {
        type = getIntent().getIntExtra("flag", -1);
        targetId = getIntent().getLongExtra("id", -1);
        requestPage(page);
    }

    private void requestPage(int current){
        if(!loading) {
            loading = true;
            // the "flag" extra selects which list is requested
            if(type == 0) {
                ApiRequests2.loadFollowers(this, this, 26,
                        targetId, current);
            }else if(type == 1){
                ApiRequests2.loadConcernPeople(this, this, 24,
                        targetId, current);
            }
        }else{
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            if(refreshLayout.isLoading()){
                refreshLayout.setLoading(false);
            }
        }
    }

    private void setupViews(){
        setTitleText(getString(R.string.concern_list));
        setupRefresh();
        setupAdapter();
    }

    private void setupAdapter(){
        adapter = new ConcernListAdapter(this);
        adapter.setAttentionListener(new ConcernListAdapter.OnAttentionClickListener() {
            @Override
            public void onAttentionClick(String id, boolean isAttention) {
                // The id must parse as a long, or Long.parseLong throws before the follow request
                // is sent.
                pendingUserId = Long.parseLong(id);
                pendingFollow = isAttention;
                ApiRequests2.setUserFollow(ConcernListActivity.this, ConcernListActivity.this,
                        25, id, isAttention);
            }
        });
        listView.setAdapter(adapter);
    }

    private void setupRefresh(){
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                requestPage(page + 1);
            }
        });
    }

    private void reloadFirstPage(){
        // A request is already pending, so only stop the spinner.
        if(loading){
            refreshLayout.setRefreshing(false);
            return;
        }
        // Forces the refreshing state so onSucceed takes its replace branch. This matters when the
        // reload comes from onActivityResult rather than a swipe.
        if(!refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(true);
        }
        if(listView.getFooterViewsCount() > 0){
            listView.removeFooterView(getStatusBarView());
        }
        page = 1;
        requestPage(page);
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch(what){
            case 24:
            case 26:
                OwnerList concernPeople = (OwnerList) bean;
                if(concernPeople != null && concernPeople.getData() != null){
                    boolean hasData = concernPeople.getData().getRecords() != null
                            && concernPeople.getData().getRecords().size() > 0;
                    // Refreshing replaces the owners with page 1, loading appends the next page,
                    // and neither means the first load.
                    if(refreshLayout.isRefreshing()){
                        refreshLayout.setRefreshing(false);
                        adapter.setOwners(concernPeople.getData().getRecords());
                    }else if(refreshLayout.isLoading()){
                        refreshLayout.setLoading(false);
                        // Only a non-empty page advances page: page 1, request 2, 5 records come
                        // back, page becomes 2.
                        if(hasData){
                            page++;
                            adapter.getOwners().addAll(concernPeople.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        }else{
                            // An empty next page adds the end-of-list footer only once, and only
                            // when rows already exist.
                            if(listView.getFooterViewsCount() == 0 && adapter.getOwners() != null
                                    && adapter.getOwners().size() > 0) {
                                listView.addFooterView(getStatusBarView());
                            }
                        }
                    }else{
                        adapter.setOwners(concernPeople.getData().getRecords());
                    }
                }
                // Reset for both list codes, even when the reply is null.
                loading = false;
                break;
            case 25:
                // Finds the first owner whose id matches the follow click, sets its status to 1
                // for follow or 0 for unfollow, and redraws only that row.
                for(int i=0;i<adapter.getOwners().size();i++){
                    if(pendingUserId == adapter.getOwners().get(i).getId()){
                        Owner owner = adapter.getOwners().get(i);
                        owner.setFollowStatus(!pendingFollow ? 0 : 1);
                        refreshItem(i);
                        break;
                    }
                }
            break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        if(bean != null && !TextUtils.isEmpty(bean.getMsg())){
            ToastUtil.showToast(bean.getMsg());
        }
        switch(what){
            case 24:
            case 26:
                // Only failed list requests clear the indicators and the loading flag; a failed
                // follow request just shows its message.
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
     * Redraws one visible row by passing its current child view to adapter.getView. Off-screen
     * positions are skipped, since their rows are rebuilt from the updated owner when they scroll
     * into view.
     */
    private void refreshItem(int position) {
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        if ((position < firstPosition) || (position > lastPosition)) {
            return;
        }
        int indexToRedraw = position - firstPosition;
        View view = listView.getChildAt(indexToRedraw);
        adapter.getView(position, view, listView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 14 reloads page 1; any exception thrown by the reload is printed and
        // dropped.
        switch(requestCode){
            case 14:
                try {
                    reloadFirstPage();
                }catch(Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
