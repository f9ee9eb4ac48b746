/*
 * Shows the hottest questions as one list that is reloaded in full, with no paging, each time the
 * view is created and on every pull-to-refresh. refreshData sends the single request, and the
 * loading flag allows only one at a time; onSucceed and onFailed clear it. On a refresh, the new
 * list is compared by question id with the one shown, and it replaces it only when something new
 * appears. A banner text view then shows one of two messages for two seconds. The inflated root
 * view is cached and reused when the view is recreated.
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
import com.elberio.iblock.ui.adapter.HottestAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Hottest;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HottestFragment extends BaseFragment implements BeanCallback {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_new_content_toast)
    TextView tv_new_content_toast;

    private HottestAdapter adapter;
    private View rootView;
    private Unbinder unbinder;

    /**
     * Set while the hottest request is in flight and cleared in both callbacks.
     */
    private boolean loading;

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused root may still be attached to its previous parent, and a view can have only one
        // parent, so it is detached first. The bindings and adapter made on first inflation are
        // kept.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_hottest, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so the list is fetched again each time, even if the cached
        // root already shows questions.
        loadInitialData();
    }

    /**
     * 首次打开当前页加载数据
     */
    private void loadInitialData() {

        refreshData();

    }

    /**
     * 初始化视图事件
     */
    private void initViews() {
        initAdapter();
        initRefresh();
    }

    private void initAdapter() {
        adapter = new HottestAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * Can also be called from outside the fragment. If a request is already running, it only stops
     * the refresh spinner. The code 73 passed here is the one the callbacks switch on.
     */
    public void refreshData() {

        if (!loading) {
            loading = true;
            ApiRequests2.loadHottest(getActivity(), this, 73);
        } else {

            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onSucceed(int method, BaseBean bean) {
        switch (method) {
            case 73:
                // Views are null once unbind has run, so a response that arrives after that only
                // clears the flag.
                if (refreshLayout == null) {
                    loading = false;
                    break;
                }
                Hottest hottest = (Hottest) bean;

                if (hottest != null && hottest.getData() != null) {

                    // A spinning refresh layout means this response came from a pull-to-refresh,
                    // not from the first load.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);

                        //Count the id of current hottest list;
                        List<Question> newHottestQuestions = hottest.getData();
                        // Collects the ids now shown so the incoming list can be checked against
                        // them.
                        List<Long> currentHottestQuestionIds = new ArrayList<>();

                        for (int i = 0; i < adapter.getQuestions().size(); i++) {
                            currentHottestQuestionIds.add(adapter.getQuestions().get(i).getId());
                        }

                        boolean hasNewQuestion = false;
                        //Check if new hottest list contains new questions.
                        for (int i = 0; i < newHottestQuestions.size(); i++) {
                            // The list counts as new if any incoming id is missing from the shown
                            // ones. Shown [5, 7] with incoming [7, 5] gives no change; incoming
                            // [7, 9] does, because 9 is missing. A list that only drops questions
                            // is not treated as new.
                            if (!currentHottestQuestionIds.contains(newHottestQuestions.get(i).getId())) {
                                hasNewQuestion = true;
                                break;
                            }
                        }

                        //Refresh current Hottest List only if new data is different
                        if (hasNewQuestion) {
                            adapter.setQuestions(hottest.getData());

                            //Pop Toast
                            if(tv_new_content_toast !=null){
                                tv_new_content_toast.setText(getString(R.string.default_190));
                                tv_new_content_toast.setVisibility(View.VISIBLE);
                                // The field is checked again inside the task because unbind may
                                // set it to null during the two-second delay.
                                tv_new_content_toast.postDelayed(new Runnable() {
                                    public void run() {
                                        if (tv_new_content_toast != null) {
                                            tv_new_content_toast.setVisibility(View.GONE);
                                        }
                                    }
                                }, 2000);
                            }

                        } else {

                            //Pop Toast
                            if(tv_new_content_toast !=null){
                                tv_new_content_toast.setText(getString(R.string.default_191));
                                tv_new_content_toast.setVisibility(View.VISIBLE);
                                tv_new_content_toast.postDelayed(new Runnable() {
                                    public void run() {
                                        if (tv_new_content_toast != null) {
                                            tv_new_content_toast.setVisibility(View.GONE);
                                        }
                                    }
                                }, 2000);

                            }
                        }
                    } else {
                        // On the first load the list is always replaced and the new-content
                        // message is shown.
                        adapter.setQuestions(hottest.getData());

                        //Pop Toast
                        if(tv_new_content_toast !=null){
                            tv_new_content_toast.setText(getString(R.string.default_190));
                            tv_new_content_toast.setVisibility(View.VISIBLE);
                            tv_new_content_toast.postDelayed(new Runnable() {
                                public void run() {
                                    if (tv_new_content_toast != null) {
                                        tv_new_content_toast.setVisibility(View.GONE);
                                    }
                                }
                            }, 2000);
                        }
                    }
                }

                // The footer from getContentView is added at most once, checked through the footer
                // count, and only when there are questions above it.
                if (adapter.getQuestions() != null && adapter.getQuestions().size() > 0) {
                    if (listView.getFooterViewsCount() == 0) {
                        listView.addFooterView(getContentView());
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
            case 73:
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                loading = false;
                break;
        }
    }
}
