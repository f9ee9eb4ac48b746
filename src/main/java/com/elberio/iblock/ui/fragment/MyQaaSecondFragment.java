/*
 * Shows a paged list of the answers of the user held by MyApplication, with pull-to-refresh,
 * load-more at the bottom, a delete action behind a confirm dialog and an open action that starts
 * a detail screen. The view is inflated and bound once and kept in rootView, and every
 * onViewCreated then requests page 1. Refresh, load-more and the first load all pass through
 * loadAnswers, whose loading flag lets only one list request run at a time. Replies return through
 * the BeanCallback methods, keyed by the what tag. onSucceed tells replace from append by which
 * indicator of refreshLayout is active, so that indicator must be set before a request goes out.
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
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.adapter.MyAnswersAdapter;
import com.elberio.iblock.ui.bean.Answer;
import com.elberio.iblock.ui.bean.Answers;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;
import com.elberio.iblock.view.dialog.DeleteAnswerDialog;

/**
 * 回答
 */
public class MyQaaSecondFragment extends BaseFragment implements BeanCallback {
    private Unbinder unbinder;
    private View rootView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    TextView countText;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;
    private MyAnswersAdapter answerAdapter;
    /**
     * Last page whose records were shown; it only advances when a load-more reply carries records.
     */
    private int page = 1;
    /**
     * True from sending a list request until its reply or failure arrives; it keeps list requests
     * from overlapping.
     */
    private boolean loading;
    private long userId;
    /**
     * Adapter index of the answer whose delete is pending; the delete reply in onSucceed reads it.
     */
    private int selectedPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A reused view may still sit in its old container, and Android allows one parent per
        // view, so it is detached before being returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_my_qaa_second, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
            LogUtil.logDebug("onCreateView");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding in onDestroy rather than per view keeps the bound fields valid for as long as
        // the cached rootView is reused.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Runs on every view creation, resets paging and requests the first page.
     */
    private void initData() {
        // The call chain expects the application to already hold user info with data.
        userId = MyApplication.getInstance().getUserInfo().getData().getId();
        page = 1;
        loadAnswers(page);
    }

    private void initViews() {
        initListView();
        initRefresh();
    }

    private void initListView() {
        // Inflated with no parent, so the header's root layout params are not resolved against the
        // list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_my_qaa, null);
        countText = ButterKnife.findById(view, R.id.tv_count);
        listView.addHeaderView(view);
        answerAdapter = new MyAnswersAdapter(getActivity());
        answerAdapter.setListener(new MyAnswersAdapter.OnAnswerActionListener() {
            @Override
            public void onDelete(int position) {
                deleteAnswer(position);
            }

            @Override
            public void onChange(int position) {
                openAnswerDetail(position);
            }
        });
        listView.setAdapter(answerAdapter);
    }

    private void deleteAnswer(int position) {
        // Kept in a field because the server reply arrives later in onSucceed; a second delete
        // started before that reply replaces it.
        selectedPosition = position;
        Answer answer = answerAdapter.getAnswers().get(position);
        DeleteAnswerDialog dialog = new DeleteAnswerDialog(getActivity());
        dialog.setAnswerId(answer.getId())
                .setOnDeleteConfirmListener(new DeleteAnswerDialog.OnDeleteConfirmListener() {
                    @Override
                    public void onDeleteConfirm() {
                        // Tag 56 routes the reply to the removal branch of onSucceed.
                        ApiRequests.deleteRecord(getActivity(), MyQaaSecondFragment.this, 56, answer.getId());
                    }
                }).show();
    }

    private void openAnswerDetail(int position) {
        Answer answer = answerAdapter.getAnswers().get(position);
        Intent intent = new Intent(getContext(), AnswerDetailActivity.class);
        intent.putExtra("answer_id", answer.getId());
        // onActivityResult matches request code 10 and reloads the list only when the detail
        // screen returns RESULT_OK.
        startActivityForResult(intent, 10);
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAnswers();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for the next page, but page itself only moves forward in onSucceed once
                // that page comes back with records, so an empty or failed page is requested again
                // next time.
                loadAnswers(page + 1);
            }
        });
    }

    private void refreshAnswers() {
        // A list request is already out, so the spinner is dropped and no second request is sent.
        if (loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // Needed when called from onActivityResult: onSucceed only replaces the list when it sees
        // the refresh indicator on.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        // Drops the end-of-list footer, since paging starts over.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(getContentView());
        }
        page = 1;
        loadAnswers(page);
    }

    private void loadAnswers(int current) {
        // When busy, whichever indicator triggered this call is turned off so it does not keep
        // spinning, and only the earlier request's reply is handled.
        if (!loading) {
            loading = true;
            ApiRequests.loadAnswers(getActivity(), this, 32, current, userId);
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
    public void onSucceed(int what, BaseBean data) {
        // what holds the tag passed with each request: 32 for a list page, 56 for a delete.
        switch (what) {
            case 32:
                Answers answers = (Answers) data;
                boolean hasData = false;
                if (answers != null && answers.getData() != null) {
                    // The count shows the server total, not how many rows are loaded.
                    countText.setText(NumberFormatUtil.formatCount(answers.getData().getTotal())
                            + getString(R.string.default_20));
                    if (answers.getData().getRecords() != null && answers.getData().getRecords().size() > 0) {
                        hasData = true;
                    }
                    // The active indicator picks the mode: refreshing replaces the list, loading
                    // appends, and neither (the first load from initData) also replaces. Example:
                    // with page 2 shown, load-more sends 3; with records, page becomes 3 and they
                    // are appended; with none, page stays 2 and the footer is added once, only if
                    // the list already has rows.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        answerAdapter.setAnswers(answers.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasData) {
                            page++;
                            answerAdapter.getAnswers().addAll(answers.getData().getRecords());
                            answerAdapter.notifyDataSetChanged();
                        } else {
                            if (listView.getFooterViewsCount() == 0
                                    && answerAdapter.getAnswers() != null
                                    && answerAdapter.getAnswers().size() > 0) {
                                listView.addFooterView(getContentView());
                            }
                        }
                    } else {
                        answerAdapter.setAnswers(answers.getData().getRecords());
                    }
                }
                // Runs even when the reply body is null, so the empty view follows the adapter's
                // current list.
                if (answerAdapter.getAnswers() == null || answerAdapter.getAnswers().size() == 0) {
                    lin_none.setVisibility(View.VISIBLE);
                } else {
                    lin_none.setVisibility(View.GONE);
                }
                // Reset here so the next refresh or load-more can send again.
                loading = false;
                break;
            case 56:
                // Removes by the stored index; the header count is left as it was.
                answerAdapter.getAnswers().remove(selectedPosition);
                answerAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean data) {
        // Shows the server message for any failed request when one is present.
        if (data != null && !TextUtils.isEmpty(data.getMsg())) {
            ToastUtil.showToast(data.getMsg());
        }
        switch (what) {
            case 32:
                // Only list failures reset the indicators and the loading flag; a failed delete
                // only shows the message and keeps the row.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    refreshAnswers();
                    break;
            }
        }
    }

}
