/*
 * Lists the signed-in user's questions under a header showing their total count, with
 * pull-to-refresh, load-more paging, and per-item edit and delete actions. Page requests go
 * through ApiRequests.loadQuestions under tag 33 and share the page counter and loading flag
 * between refreshData and loadPage. Delete sends ApiRequests2.deleteFollow under tag 18 after a
 * confirmation dialog. Editing starts PostOneQuestionActivity for request code 11, and a RESULT_OK
 * return reloads from page 1. Both kinds of reply arrive in onSucceed and onFailed, which branch
 * on the tag.
 */
package com.elberio.iblock.ui.fragment;

import android.app.Activity;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.PostOneQuestionActivity;
import com.elberio.iblock.ui.adapter.MyQuestionsAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.ui.bean.Questions;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;
import com.elberio.iblock.view.dialog.DeleteQuestionDialog;

public class MyQaaFirstFragment extends BaseFragment implements BeanCallback{

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    TextView countView;

    private Unbinder unbinder;

    /**
     * Last page shown. It is reset to 1 by loadInitialData and refreshData and raised only when a
     * load-more brings records.
     */
    private int page = 1;

    @BindView(R.id.lin_none)
    LinearLayout lin_none;

    /**
     * Guards tag 33 page requests only. Delete requests neither check nor set it.
     */
    private boolean loading;

    private MyQuestionsAdapter adapter;

    private View rootView;

    private long userId;

    /**
     * Adapter index of the question whose delete dialog was last opened. onSucceed for tag 18
     * removes that index.
     */
    private int deletePosition;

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
            // Inflation, binding and setupViews run once; the header and listeners stay on the
            // kept view.
            rootView = inflater.inflate(R.layout.fragment_my_qaa_first, container, false);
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
     * requested again from page 1.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadInitialData();
    }

    private void loadInitialData() {

        // Needs a signed-in user, since user info and its data are read with no null checks.
        userId = MyApplication.getInstance().getUserInfo().getData().getId();
        // Unlike refreshData, this does not turn the spinner on. The reply therefore reaches the
        // neither-spinner branch in onSucceed, which also replaces the list.
        page = 1;
        loadPage(page);
    }

    private void setupViews() {
        setupAdapter();
        setupRefresh();
    }

    private void setupAdapter() {
        // The header is inflated with no parent and added before setAdapter, which older ListView
        // versions require for headers.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_my_qaa, null);
        countView = (TextView) ButterKnife.findById(headerView, R.id.tv_count);
        listView.addHeaderView(headerView);
        adapter = new MyQuestionsAdapter(getActivity());
        adapter.setListener(new MyQuestionsAdapter.ItemActionListener() {
            @Override
            public void onDelete(int position) {
                confirmDelete(position);
            }

            @Override
            public void onChange(int position) {
                editQuestion(position);
            }
        });
        listView.setAdapter(adapter);
    }

    private void editQuestion(int position) {
        // position is used directly as an index into the adapter's question list, as the adapter
        // reports it.
        Question question = adapter.getQuestions().get(position);

        Intent intent = new Intent(getActivity(), PostOneQuestionActivity.class);
        // Opens the editor for this question by id with not_save_draft set. Request code 11 is
        // matched in onActivityResult to reload the list.
        intent.putExtra("not_save_draft", true);
        intent.putExtra("question_id", question.getId());
        startActivityForResult(intent, 11);
    }

    private void confirmDelete(int position) {

        // Stored before the dialog opens, because the tag 18 reply carries no position of its own.
        deletePosition = position;
        final Question question = adapter.getQuestions().get(position);

        DeleteQuestionDialog dialog = new DeleteQuestionDialog(getActivity());
        dialog.setQuestionId(question.getId())
                .setConfirmListener(new DeleteQuestionDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The delete request is sent only when the dialog is confirmed, and its
                        // reply comes back as tag 18.
                        ApiRequests2.deleteFollow(getActivity(), MyQaaFirstFragment.this, 18, question.getId());
                    }
                }).show();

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
                // The next page is asked for as page + 1, and page advances only when onSucceed
                // receives records.
                loadPage(page + 1);
            }
        });
    }

    private void refreshData() {
        // A pending request cancels the pull: its spinner stops and nothing is sent.
        if (loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // The spinner is forced on so that onSucceed treats the reply as a page-1 replace, even
        // when refresh comes from onActivityResult.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        // The end-of-list footer is dropped so that paging can reach it again after the reset.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(getContentView());
        }
        page = 1;
        loadPage(page);
    }

    /**
     * When a request is pending, this only stops the spinner the gesture started.
     */
    private void loadPage(int current) {
        if (!loading) {
            loading = true;
            ApiRequests.loadQuestions(getActivity(), this, 33, current, userId);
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
            case 18:
                // Removes the item recorded in confirmDelete and redraws. The bean is not read for
                // this tag.
                adapter.getQuestions().remove(deletePosition);
                adapter.notifyDataSetChanged();
                break;
            case 33:

                Questions data = (Questions) bean;
                // A null bean or null data leaves the list and header as they are, but lin_none
                // and loading are still updated.
                if (data != null && data.getData() != null) {
                    // The header shows the total formatted by NumberFormatUtil, followed by the
                    // default_95 string. It is rewritten on every page reply, not only the first.
                    countView.setText(NumberFormatUtil.formatCount(data.getData().getTotal()) + getString(R.string.default_95));
                    boolean hasData = data.getData().getRecords() != null && data.getData().getRecords().size() > 0;
                    // A refresh replaces the list and a load-more appends to it. With no spinner
                    // showing, as on the first load, the list is replaced as well.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setQuestions(data.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasData) {
                            // Example: after page 1, a load-more asks for 2. With records, page
                            // becomes 2, so the next gesture asks for 3.
                            page += 1;
                            adapter.getQuestions().addAll(data.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty next page adds the getContentView() footer once, and only
                            // when the list already holds questions.
                            if (listView.getFooterViewsCount() == 0 && adapter.getQuestions() != null && adapter.getQuestions().size() > 0) {
                                listView.addFooterView(getContentView());
                            }
                        }
                    } else {
                        adapter.setQuestions(data.getData().getRecords());
                    }
                }

                // lin_none is shown when no questions remain after this reply.
                if (adapter.getQuestions() == null || adapter.getQuestions().size() == 0) {
                    lin_none.setVisibility(View.VISIBLE);
                } else {
                    lin_none.setVisibility(View.GONE);
                }

                // Cleared after the reply is applied, so another page request can start.
                loading = false;
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // Server messages are toasted for every tag, including a failed delete.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        switch (what) {
            // Only tag 33 resets the spinners and loading; a failed delete changes no list state.
            case 33:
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, such as a cancelled edit, leave the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                    refreshData();
                    break;
                default:
                    break;
            }
        }
    }
}
