/*
 * Shows a two-column grid of topics that the server returns page by page. Pull-to-refresh replaces
 * the list and pull-up appends the next page. The view is inflated once and cached in rootView, so
 * later onCreateView calls reuse it, and onViewCreated only asks for data while the adapter is
 * empty. Every request goes through loadPage, whose loading flag lets only one run at a time;
 * onSucceed and onFailed clear the flag. When a response arrives, the refresh layout's own spinner
 * state tells whether it answers a refresh, a load-more or neither.
 */
package com.elberio.iblock.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.BoardsRVAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.TopicList;
import com.elberio.iblock.view.RefreshLayoutForGridRV;

public class BoardsFragment extends BaseFragment implements BeanCallback {

    @BindView(R.id.refreshLayout)
    RefreshLayoutForGridRV refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private View rootView;
    private Unbinder unbinder;

    private BoardsRVAdapter adapter;
    /**
     * True from the moment a request is sent until onSucceed or onFailed handles it; while it is
     * set, more refresh or load gestures only stop their spinners.
     */
    private boolean loading;
    /**
     * Last page shown; starts at 1, is reset to 1 by pull-to-refresh and only moves forward when a
     * load-more response carries records.
     */
    private int page = 1;

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view may still be attached to its previous container, and a view that has a
        // parent cannot be added again, so it is detached before being returned.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_boards, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the cached root is reused, so the current
        // page is requested only while the list is still empty.
        if (adapter.getTopics() == null || adapter.getTopics().isEmpty()) {
            loadCurrentPage();
        }
    }

    /**
     * 加载当前页
     */
    private void loadCurrentPage() {
        loadPage(page);

    }

    /**
     * Sends the topic-list request for currentPage unless one is already running. In that case it
     * stops whichever spinner started this call, because no response is coming for it. The request
     * code 14 is the one onSucceed and onFailed switch on.
     */
    private void loadPage(int currentPage) {

        if (!loading) {
            loading = true;
            ApiRequests2.loadTopicList(getActivity(), this, 14, currentPage);
        } else {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            if (refreshLayout.isLoading()) {
                refreshLayout.setLoading(false);
            }
        }

    }

    private void initViews() {
        setupRecyclerView();
        setupRefreshListeners();
    }

    private void setupRefreshListeners() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }

                // The end-of-list footer left by an earlier empty load-more is dropped, so paging
                // can go on after the list starts again at page 1.
                if (adapter.hasFooter()) {
                    adapter.removeFooter();
                }

                page = 1;
                loadPage(page);
            }
        });

        refreshLayout.setOnLoadListener(new RefreshLayoutForGridRV.GridOnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for the page after the last one shown without changing page; the counter
                // only moves in onSucceed. For example, with page 2 this requests page 3, and page
                // becomes 3 only if records come back.
                loadPage(page + 1);
            }
        });
    }
    private void setupRecyclerView(){

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BoardsRVAdapter(getActivity());
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(adapter);
    }



    @Override
    public void onSucceed(int method, BaseBean bean) {
        switch (method) {
            case 14:
                TopicList topicList = (TopicList) bean;
                boolean hasData;
                if (topicList != null && topicList.getData() != null) {

                    TopicList.TopicListData topicListData = topicList.getData();

                    hasData = topicListData.getRecords() != null && topicListData.getRecords().size() > 0;

                    //This fragment may have been destroyed by the system when network request was finished.
                    if (recyclerView == null) {
                        break;
                    }

                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setTopics(topicList.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);

                        // With records, page moves forward and the records are added to the
                        // adapter's own list before it is notified; 10 topics plus 10 new ones
                        // then shows 20.
                        if (hasData) {
                            page++;
                            adapter.getTopics().addAll(topicList.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty load-more means the end was reached: the footer is added
                            // once, and only if there are topics above it.
                            if (!adapter.hasFooter()) {
                                if (adapter.getTopics() != null && adapter.getTopics().size() > 0) {
                                    adapter.addFooter(getContentView());
                                }
                            }
                        }

                    } else {
                        adapter.setTopics(topicList.getData().getRecords());
                    }
                }

                loading = false;
                break;
        }
    }

    @Override
    public void onFailed(int method, BaseBean bean) {

        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }

        switch (method) {
            case 14:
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
}
