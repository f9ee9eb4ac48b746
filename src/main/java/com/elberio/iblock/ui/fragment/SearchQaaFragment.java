/*
 * Searches questions only and shows them in a paged list with an empty-state view. search() sends
 * page 1 under request code 68, and load-more asks for the page after pageIndex. onSucceed appends
 * or replaces depending on whether the list was in its loading state; onFailed shows the server
 * message and clears that state. The root view is inflated and bound once and reused when the view
 * is recreated.
 */
package com.elberio.iblock.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.adapter.SearchQuestionAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.SearchQuestionList;
import com.elberio.iblock.util.KeyboardUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.LoadListView;

public class SearchQaaFragment extends BaseFragment implements BeanCallback {

    private Unbinder unbinder;

    /**
     * Cached so later onCreateView calls return the same view, detached from any old parent,
     * instead of inflating and binding again.
     */
    private View rootView;
    @BindView(R.id.listView)
    LoadListView listView;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;
    private SearchQuestionAdapter adapter;
    private String keyword;
    /**
     * Page of the most recent non-empty results; it advances only when a load-more returns data.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_search_qaa, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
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

    private void initView() {
        initList();
    }

    private void initList() {
        adapter = new SearchQuestionAdapter(getActivity());
        listView.setAdapter(adapter);
        // Requests pageIndex + 1 without changing pageIndex; a failure clears the loading flag so
        // the same page can be asked for again.
        listView.setListener(new LoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(pageIndex + 1);
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE://移动事件
                        KeyboardUtils.hideKeyboard(getActivity(), listView);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Resets to page 1; the reply replaces the list because search does not set the loading flag.
     */
    public void search(String text) {
        keyword = text;
        pageIndex = 1;
        loadPage(pageIndex);
    }

    private void loadPage(int page) {
        ApiRequests2.searchQuestions(getActivity(), this, 68, page, keyword);
    }

    /**
     * There is no header in this list, so only the footer, empty view and rows are cleared.
     */
    public void clearData() {
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(getContentView());
        }

        if (lin_none.getVisibility() == View.VISIBLE) {
            lin_none.setVisibility(View.GONE);
        }

        adapter.setQuestions(null);
    }

    @Override
    public void onSucceed(int what, BaseBean result) {
        switch (what) {
            case 68:
                SearchQuestionList bean = (SearchQuestionList) result;
                if (bean != null && bean.getData() != null) {
                    // Example: the list shows page 1 and is loading page 2; a non-empty reply
                    // appends its items and sets pageIndex to 2, while an empty one leaves
                    // pageIndex at 1 and adds the end footer once if earlier results exist.
                    boolean hasData = bean.getData().size() > 0;
                    if (listView.isLoading()) {
                        listView.setLoading(false);
                        if (hasData) {
                            pageIndex++;
                            adapter.getQuestions().addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (listView.getFooterViewsCount() == 0 && adapter.getQuestions() != null && adapter.getQuestions().size() > 0) {
                                listView.addFooterView(getContentView());
                            }
                        }
                    } else {
                        // A first-page reply replaces the list, possibly with an empty one.
                        adapter.setQuestions(bean.getData());
                    }
                }

                // Evaluated even when the reply or its data is null; such a reply keeps the
                // current list, and the empty view shows only if that list is empty.
                boolean noQues = adapter.getQuestions() == null || adapter.getQuestions().size() == 0;
                if (noQues) {
                    lin_none.setVisibility(View.VISIBLE);
                } else {
                    lin_none.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean result) {
        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
            ToastUtil.showToast(result.getMsg());
        }

        switch (what) {
            case 68:
                // Only the question search code resets state; the toast above covers any code.
                if (listView.isLoading()) {
                    listView.setLoading(false);
                }
                break;
        }
    }

}
