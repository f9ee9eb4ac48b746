/*
 * Shows the topics loaded for the signed-in user in a pull-to-refresh list with load-more paging,
 * and tapping a topic opens TopicActivity for it. Requests go through ApiRequests.loadUserTopics
 * and come back to onSucceed and onFailed under the tag 58. The layout is inflated and bound once
 * and then reused. Each onViewCreated reads the user id and reloads from page 1 through
 * refreshData. The loading flag keeps refresh and load-more from overlapping, and the refresh
 * spinner state decides whether a response replaces the topics or is added to them.
 */
package com.elberio.iblock.ui.fragment;

import android.content.Intent;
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
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.TopicActivity;
import com.elberio.iblock.ui.adapter.ConcernTopicAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.TopicList;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;

public class MyConcernThirdFragment extends BaseFragment implements BeanCallback{

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private Unbinder unbinder;

    /**
     * Last topic page shown. It is reset to 1 on refresh and raised only by a load-more response
     * that has records.
     */
    private int page = 1;

    @BindView(R.id.lin_none)
    LinearLayout lin_none;

    /**
     * True while a topics request is pending. refreshData and loadPage check it, and both
     * callbacks clear it for tag 58.
     */
    private boolean loading;

    private ConcernTopicAdapter adapter;

    /**
     * Held so later onCreateView calls return the same view and do not inflate and bind again.
     */
    private View rootView;

    /**
     * Signed-in user's id, refreshed in loadInitialData and passed to each request.
     */
    private long userId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is created once and reused; detach it from its old parent first
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_my_concern_third, container, false);
            // Runs only when rootView is first created, so the listeners and adapter are set up
            // once.
            unbinder = ButterKnife.bind(this, rootView);
            setupViews();
            LogUtil.logDebug("onCreateView");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * This runs on every view creation, including reuse of the kept rootView, so the list is
     * reloaded from page 1.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadInitialData();
    }

    private void loadInitialData() {

        // Expects a signed-in user; the user info and its data are used without null checks.
        userId = MyApplication.getInstance().getUserInfo().getData().getId();

        refreshData();
    }

    private void setupViews() {
        setupRefresh();
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new ConcernTopicAdapter(getActivity());
        adapter.setListener(new ConcernTopicAdapter.TopicListener() {
            @Override
            public void onTopicClick(long topicId) {
                // Passes the clicked topic's id to TopicActivity under the key topic_id. The
                // activity is started plainly, not for a result.
                Intent intent = new Intent(getActivity(), TopicActivity.class);
                intent.putExtra("topic_id", topicId);
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
    }

    private void setupRefresh() {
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
                // Next page is requested with page + 1, but page itself moves only when onSucceed
                // gets records.
                loadPage(page + 1);
            }
        });
    }

    private void refreshData() {
        // While a request is pending, the pull is cancelled and its spinner stopped instead of
        // queueing another call.
        if (loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // Setting refreshing for code-started refreshes lets onSucceed tell a page-1 reload from
        // an append.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        // The end-of-list footer from an earlier empty page is removed before restarting from page
        // 1.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(getContentView());
        }
        page = 1;
        loadPage(page);
    }

    /**
     * If a request is pending, it only stops the spinner the user started, because this call sends
     * nothing.
     */
    private void loadPage(int current) {
        if (!loading) {
            loading = true;
            ApiRequests.loadUserTopics(getActivity(), this, 58, current, userId);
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
            case 58:

                // Null topics or null data skip the adapter update, yet lin_none is still updated
                // and loading still cleared.
                TopicList topics = (TopicList) bean;
                if (topics != null && topics.getData() != null) {
                    boolean hasData = topics.getData().getRecords() != null && topics.getData().getRecords().size() > 0;
                    // A refresh replaces the topics with page 1. A load-more appends, and if
                    // neither spinner is showing the topics are replaced.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setTopics(topics.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasData) {
                            // Example: page 1 shown, load-more asks for 2, records arrive, page
                            // becomes 2; an empty reply would leave it at 1.
                            page += 1;
                            adapter.getTopics().addAll(topics.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // With no records on a next page, the getContentView() footer is added
                            // once, and only if topics are already listed.
                            if (listView.getFooterViewsCount() == 0 && adapter.getTopics() != null && adapter.getTopics().size() > 0) {
                                listView.addFooterView(getContentView());
                            }
                        }
                    } else {
                        adapter.setTopics(topics.getData().getRecords());
                    }
                }

                // lin_none becomes visible when the adapter ends up with no topics.
                if (adapter.getTopics() == null || adapter.getTopics().size() == 0) {
                    lin_none.setVisibility(View.VISIBLE);
                } else {
                    lin_none.setVisibility(View.GONE);
                }
                // Reset only after the adapter and views are updated, so the next request sees the
                // applied state.
                loading = false;
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {

        // Server messages are toasted for any tag before the switch.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }

        switch (what) {
            case 58:
                // On failure both spinners stop and loading clears, leaving page as it was for a
                // retry.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.setLoading(false);
                }
                loading = false;
                break;

            default:
                break;
        }
    }
}
