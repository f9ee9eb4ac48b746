/*
 * Shows the recommended question feed in a ListView with pull-to-refresh and load-more. The root
 * view is inflated and bound once and returned again on later onCreateView calls, so the adapter
 * and its items survive the view being detached. Pull-to-refresh and load-more both request page +
 * 1. onSucceed tells them apart by the refresh layout's state: on refresh it puts the new items at
 * the top and briefly shows their count, on load-more it adds them at the end, and when neither is
 * active it replaces the list. The loading flag allows one request at a time and is cleared on
 * every response.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.RecommendedQuestionsAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.QaaList;
import com.elberio.iblock.view.RefreshLayout;

/**
 * 问答-推荐
 */
public class RecommendFragment extends BaseFragment implements BeanCallback {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_new_content_toast)
    TextView tv_new_content_toast;
    private Unbinder unbinder;
    /**
     * Cached content view, kept after the view is destroyed so onCreateView can hand it back.
     */
    private View rootView;
    private RecommendedQuestionsAdapter adapter;
    private int page = 1;
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view may still sit in its old parent, and Android throws when a view that
        // already has a parent is added again, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_recommend, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            LogUtil.logDebug("onCreateView");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released in onDestroy, not onDestroyView, because rootView keeps the bound
        // views alive across view recreation.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated follows every onCreateView, so each time the cached view is attached
        // again, page resets to 1 and the first page is requested.
        loadFirstPage();
    }

    private void loadFirstPage() {
        page = 1;
        requestPage(page);
    }

    private void initView() {
        setupAdapter();
        setupRefresh();
    }

    private void setupAdapter() {
        adapter = new RecommendedQuestionsAdapter(getActivity());
        adapter.setFragment(this);
        listView.setAdapter(adapter);
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                requestPage(page + 1);
            }
        });
    }

    public void refresh() {
        // A refresh during another request only stops the spinner.
        if (loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        // A refresh asks for the page after the last one loaded, not for page 1; onSucceed puts
        // whatever it returns at the top.
        requestPage(page + 1);
    }

    public void requestPage(int page) {
        // While a request is in flight, the spinner or footer just started by the user is stopped
        // at once and the call is dropped.
        if (loading) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.setLoading(false);
            }
            return;
        }

        loading = true;
        // Tag 5 routes the response to the feed branches of onSucceed and onFailed.
        ApiRequests2.loadQaaList(getActivity(), this, 5, page);
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        // A null refreshLayout means the bindings are gone, so the flag is cleared and the
        // response dropped.
        if (refreshLayout == null) {
            loading = false;
            return;
        }
        switch (what) {
            case 5:
                QaaList qaaList = (QaaList) bean;
                // result is false for a null bean, null data or an empty page.
                boolean result = qaaList != null && qaaList.getData() != null && qaaList.getData().size() > 0;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                    if (result) {
                        int size = qaaList.getData().size();
                        // The last new item gets the refresh marker and any older marked item
                        // loses it, so only the boundary between new and older items carries the
                        // marker.
                        qaaList.getData().get(size - 1).setShowRefreshLayout(true);
                        for (int i = 0; i < adapter.getItems().size(); i++) {
                            if (adapter.getItems().get(i).isShowRefreshLayout()) {
                                adapter.getItems().get(i).setShowRefreshLayout(false);
                            }
                        }
                        page++;
                        // New items go to the top and the list scrolls there; page advances so the
                        // next refresh asks for the following page.
                        adapter.getItems().addAll(0, (qaaList.getData()));
                        adapter.notifyDataSetChanged();
                        listView.setSelection(0);
                        if (tv_new_content_toast != null) {
                            // The banner puts the count between two string resources, e.g. 5 new
                            // items gives default_33 + "5" + default_34, and hides again after
                            // 2000 ms if the view still exists.
                            tv_new_content_toast.setText(getString(R.string.default_33) + size + getString(R.string.default_34));
                            tv_new_content_toast.setVisibility(View.VISIBLE);
                            tv_new_content_toast.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (tv_new_content_toast != null) {
                                        tv_new_content_toast.setVisibility(View.GONE);
                                    }
                                }
                            }, 2000);
                        }
                    } else {
                        listView.setSelection(0);
                        if (tv_new_content_toast != null) {
                            tv_new_content_toast.setText(getString(R.string.no_more));
                            tv_new_content_toast.setVisibility(View.VISIBLE);
                            tv_new_content_toast.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (tv_new_content_toast != null) {
                                        tv_new_content_toast.setVisibility(View.GONE);
                                    }
                                }
                            }, 2000);
                        }
                    }
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.setLoading(false);
                    if (result) {
                        if (listView.getFooterViewsCount() > 0) {
                            // A non-empty page removes an end footer added earlier.
                            listView.removeFooterView(getContentView());
                        }
                        page++;
                        adapter.getItems().addAll(qaaList.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // The end footer is added only once, and only when the list already has
                        // items, so an empty feed shows no footer.
                        if (listView.getFooterViewsCount() == 0 && adapter.getItems() != null && adapter.getItems().size() > 0) {
                            listView.addFooterView(getContentView());
                        }
                    }
                } else {
                    // With neither indicator active, this is the first load, and the page replaces
                    // the list.
                    adapter.setItems(qaaList.getData());
                }
                loading = false;
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        switch (what) {
            case 5:
                // Both indicators are stopped and the flag cleared, so the next pull or scroll can
                // request again.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (refreshLayout != null && refreshLayout.isLoading()) {
                    refreshLayout.setLoading(false);
                }
                loading = false;
                break;
        }
    }
}
