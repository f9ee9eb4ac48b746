/*
 * Shows a topic's questions in a RecyclerView and pages them as the list scrolls. The first page
 * is requested when the view is created, LoadMoreHelper asks for each next one, and onSucceed
 * appends or replaces depending on whether the helper was loading. page advances only on a
 * non-empty load-more reply. stopLoading runs on every successful or failed reply, so a later
 * scroll can request again.
 */
package com.elberio.iblock.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.activity.TopicActivity;
import com.elberio.iblock.ui.adapter.RecommendedQuestionsRvAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.QaaList;
import com.elberio.iblock.ui.bean.TopicInfo;
import com.elberio.iblock.util.LoadMoreHelper;
import com.elberio.iblock.util.ToastUtil;

import java.util.List;

/**
 * 话题-最热: the topic's hottest questions, paged. The pull-to-refresh belongs to TopicActivity,
 * which also restarts this list through setPage and loadData. Each reply fills the activity's
 * topic header.
 */
public class TopicFirstFragment extends BaseFragment implements BeanCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;

    private Unbinder unbinder;
    private View rootView;
    private RecommendedQuestionsRvAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The last page shown. Load-more asks for page + 1 and advances this only when that page has
     * questions.
     */
    private int page = 1;

    /**
     * Built with the fragment, so it outlives a reused rootView. page is read when the callback
     * fires, so with page 3 it requests page 4.
     */
    private final LoadMoreHelper loadMoreHelper = new LoadMoreHelper(new LoadMoreHelper.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadData(page + 1);
        }
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept rootView is detached from its old parent and returned, so the views, adapter and
        // bindings are not rebuilt. A view that still has a parent cannot be added to a new
        // container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_topic_first, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here rather than in onDestroyView keeps the bound views valid while rootView
        // is reused.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, a reused rootView included. The list therefore reloads from
        // page 1, and that reply replaces the list unless a load-more is still pending.
        page = 1;
        loadData(page);
    }

    private void initView() {
        adapter = new RecommendedQuestionsRvAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreHelper);
    }

    /**
     * Called by TopicActivity before this fragment is attached, so it only keeps the reference.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public LoadMoreHelper getLoadMoreHelper() {
        return loadMoreHelper;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void loadData(int current) {
        // 84 is the what code matched in onSucceed and onFailed. The arguments must hold topic_id,
        // and order() is the only part a subclass changes.
        ApiRequests2.loadTopicInfo(getActivity(), this, 84, current, getArguments().getLong("topic_id"), order());
    }

    /**
     * The order sent with loadTopicInfo; TopicSecondFragment sends 2 for the latest questions.
     */
    int order() {
        return 1;
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            case 84:
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                TopicInfo topicInfo = (TopicInfo) bean;
                if (topicInfo != null && topicInfo.getData() != null) {
                    ((TopicActivity) getActivity()).bindTopicInfo(topicInfo);
                    List<QaaList.Qaa> questions = topicInfo.getData().getQaVOs();
                    boolean hasData = questions != null && questions.size() > 0;
                    // A load-more reply appends, or adds the end footer once when the page is
                    // empty. Any other reply (first load, refresh) replaces the list.
                    if (loadMoreHelper.isLoading()) {
                        if (hasData) {
                            // An empty reply leaves page unchanged, so the next load-more asks for
                            // the same page again.
                            page++;
                            adapter.getQuestions().addAll(questions);
                            adapter.notifyDataSetChanged();
                        } else if (!adapter.hasFooter() && adapter.getQuestions().size() > 0) {
                            // The footer is added only once, and only under existing questions. An
                            // empty list shows lin_none instead.
                            adapter.addFooterView(getContentView());
                        }
                    } else {
                        // A replacing reply removes the end footer so the fresh list can page
                        // again.
                        adapter.removeFooterView();
                        adapter.setQuestions(questions);
                    }
                }
                // Runs even for a null or data-less reply, so this reply always ends the helper's
                // loading state.
                loadMoreHelper.stopLoading();
                // Follows the adapter's list, not the reply. For example, an empty load-more page
                // under 20 questions keeps lin_none hidden.
                lin_none.setVisibility(adapter.getQuestions().size() == 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        switch (what) {
            case 84:
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Only the loading flag is reset. The list and page stay as they were, so
                // scrolling again retries the same page + 1.
                loadMoreHelper.stopLoading();
                break;
        }
    }
}
