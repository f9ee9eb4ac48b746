/*
 * Shows the current user's followed owners as a paged list with pull-to-refresh, load-more and a
 * per-row follow toggle. The layout is inflated and bound once, cached in rootView, and page 1 is
 * requested each time the view is created. List loads (what 51) and follow toggles (what 25) both
 * report back through onSucceed and onFailed, told apart by that code. The loading flag lets only
 * one list request run at a time, and the refresh layout's refreshing or loading state tells the
 * success handler whether to replace the list or append to it.
 */
package com.elberio.iblock.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.ConcernListAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.OwnerList;
import com.elberio.iblock.view.RefreshLayout;

//我的关注
public class MyConcernFirstFragment extends BaseFragment implements BeanCallback
{
    /**
     * Kept across onCreateView calls so inflation, view binding and adapter setup run only once
     * per fragment instance.
     */
    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;
    /**
     * Set just before a list request is sent and cleared only in the what-51 callbacks.
     */
    private boolean loading;
    /**
     * This and followTargetId record only the most recent follow click, so the what-25 handler
     * knows which row to change and to which state.
     */
    private boolean followStatus;
    private long userId,followTargetId;
    /**
     * Last page loaded with records; load-more asks for currentPage + 1 and advances this only
     * when that page comes back non-empty.
     */
    private int currentPage = 1;
    private ConcernListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // A cached view can still be attached to its previous container; Android refuses to add a
        // view that already has a parent, so it is detached before being returned.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }
        else
        {
            rootView = inflater.inflate(R.layout.fragment_my_concern_first, container,
                    false);
            // Binding has to come before initViews, which uses listView and refreshLayout.
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
            LogUtil.logDebug("onCreateView");
        }
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the cached view is reused, so page 1 is
        // fetched again each time.
        loadInitialData();
    }

    private void loadInitialData()
    {
        userId = MyApplication.getInstance().getUserInfo().getData().getId();
        currentPage = 1;
        loadPage(currentPage);
    }

    private void initViews()
    {
        initRefreshLayout();
        initAdapter();
    }

    private void initAdapter()
    {
        adapter = new ConcernListAdapter(getActivity());
        adapter.setAttentionListener(new ConcernListAdapter.OnAttentionClickListener()
        {
            @Override
            public void onAttentionClick(String partakeUserId, boolean isFollow)
            {
                // A non-numeric id throws NumberFormatException here, before any request is sent.
                followTargetId = Long.parseLong(partakeUserId);
                followStatus = isFollow;
                ApiRequests2.setUserFollow(getActivity(), MyConcernFirstFragment.this, 25, partakeUserId, isFollow);
            }
        });
        listView.setAdapter(adapter);
    }

    private void initRefreshLayout()
    {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                reloadList();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener()
        {
            @Override
            public void onLoad()
            {
                // Asks for the next page without advancing currentPage; onSucceed advances it only
                // if records arrive.
                loadPage(currentPage + 1);
            }
        });
    }

    private void reloadList()
    {
        // A refresh that arrives while a request is running is dropped, and its spinner is
        // stopped.
        if (loading)
        {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (!refreshLayout.isRefreshing())
        {
            // The success handler checks isRefreshing to choose replace mode, so the flag must be
            // on before the request goes out.
            refreshLayout.setRefreshing(true);
        }

        // Removes the end-of-list footer added after an empty load-more page, since reloading from
        // page 1 may find more pages.
        if (listView.getFooterViewsCount()>0)
            listView.removeFooterView(getContentView());

        currentPage = 1;
        loadPage(currentPage);
    }

    private void loadPage(int page)
    {
        // If a request is already running, the new one is dropped and both indicators are reset.
        if (!loading)
        {
            //拉取列表数据
            loading = true;
            ApiRequests.loadOwnerList(getActivity(), MyConcernFirstFragment.this, 51, userId, page);
        }
        else
        {
            if (refreshLayout.isRefreshing())
            {
                refreshLayout.setRefreshing(false);
            }
            if (refreshLayout.isLoading())
            {
                refreshLayout.setLoading(false);
            }
        }
    }

    @Override
    public void onSucceed(int what, final BaseBean obj)
    {
        switch (what)
        {
            case 25:
                // Linear search for the row whose owner id matches the clicked id; only the first
                // match is updated.
                for (int i = 0; i < adapter.getOwners().size(); i++)
                {
                    if (followTargetId == adapter.getOwners().get(i).getId())
                    {
                        Owner owner = adapter.getOwners().get(i);
                        // The adapter stores follow status as 1 or 0, not as a boolean.
                        owner.setFollowStatus(followStatus ? 1 : 0);
                        refreshItemView(i);
                        break;
                    }
                }
                break;
            case 51:
                OwnerList ownerList = (OwnerList) obj;
                boolean hasContent = false;
                if (ownerList != null && ownerList.getData()!= null)
                {
                    if(ownerList.getData().getRecords() != null &&
                            ownerList.getData().getRecords().size() > 0)
                    {
                        hasContent = true;
                    }
                    // Refreshing replaces the list, loading appends to it, and neither means a
                    // first load that also replaces it.
                    if (refreshLayout.isRefreshing())
                    {
                        refreshLayout.setRefreshing(false);
                        //有footerView 为下拉刷新 会覆盖
                        adapter.setOwners(ownerList.getData().getRecords());
                    }
                    else if (refreshLayout.isLoading())
                    {
                        refreshLayout.setLoading(false);
                        //上拉加载
                        if (hasContent)
                        {
                            // For example, page 1 is shown and page 2 returns three records:
                            // currentPage goes from 1 to 2 and the three are appended. An empty
                            // page 2 leaves currentPage at 1 and adds the footer.
                            currentPage++;
                            adapter.getOwners().addAll(ownerList.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            // The footer is added at most once, and only when the list already has
                            // rows.
                            if (listView.getFooterViewsCount() == 0 && adapter.getOwners()!= null && adapter.getOwners().size() > 0)
                            {
                                listView.addFooterView(getContentView());
                            }
                        }
                    }
                    else
                    {
                        //首次加载
                        adapter.setOwners(ownerList.getData().getRecords());
                    }
                }
                // Checked after every branch, so the empty view also appears when the response
                // carried no data.
                if(adapter.getOwners()==null||adapter.getOwners().size()==0){
                    lin_none.setVisibility(View.VISIBLE);
                }
                else
                {
                    lin_none.setVisibility(View.GONE);
                }
                // Cleared even when the response had no data, so later refreshes and load-mores
                // are not blocked.
                loading = false;
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean obj)
    {
        // Any failure, list or follow, shows the server message when one is present.
        if ((obj != null) && !TextUtils.isEmpty(obj.getMsg()))
        {
            ToastUtil.showToast(obj.getMsg());
        }
        switch (what)
        {
            // Only list failures need indicator and flag cleanup; a failed follow leaves the row's
            // stored status unchanged.
            case 51:
                if (refreshLayout.isRefreshing())
                {
                    refreshLayout.setRefreshing(false);
                }
                if (refreshLayout.isLoading())
                {
                    refreshLayout.setLoading(false);
                }
                loading = false;
                break;
        }
    }

    /**
     * 更新某一项
     */
    private void refreshItemView(int position)
    {
        // Only visible rows have child views. The child index is position minus the first visible
        // position: with first visible 4, position 6 maps to child 2. Calling getView with that
        // child rebinds it in place without a full notifyDataSetChanged. An off-screen row is
        // skipped and picks up the changed owner data when it scrolls into view.
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        // 计算出在view的可视范围内
        if (position >= firstPosition && position <= lastPosition)
        {
            // 获得该项view
            View view = listView.getChildAt(position - firstPosition);
            // 更新某一项数据。
            adapter.getView(position, view, listView);
        }
    }
}
