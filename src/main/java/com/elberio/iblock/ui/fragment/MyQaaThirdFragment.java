/*
 * Shows answer drafts as a paged list with pull-to-refresh and load-more, and lets the user delete
 * a draft after a confirm dialog or edit it in the answer screen. The view is inflated and bound
 * once and cached in rootView, and each onViewCreated reloads page 1 through loadDrafts, whose
 * loading flag lets one list request run at a time. Replies come back through onSucceed and
 * onFailed keyed by the what tag: 55 for a page of drafts, 29 for a delete. Drafts are picked out
 * by question id, not by list position, and the page number advances only when a load-more reply
 * has records.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.AnswerQuestionActivity;
import com.elberio.iblock.ui.adapter.DraftAdapter;
import com.elberio.iblock.ui.bean.AnswerDraft;
import com.elberio.iblock.ui.bean.AnswerDraftList;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;
import com.elberio.iblock.view.dialog.DeleteAnswerDraftDialog;

/**
 * 草稿
 */
public class MyQaaThirdFragment extends BaseFragment implements BeanCallback {
    private Unbinder unbinder;
    private View rootView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    TextView countText;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;
    private DraftAdapter draftAdapter;
    private int page = 1;
    private boolean loading;
    private long userId;
    /**
     * Question id of the draft whose delete is pending; the delete reply searches the list for it.
     */
    private long selectedQuestionId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so a cached root is pulled out of its previous
        // container before reuse.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_my_qaa_third, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
            LogUtil.logDebug("onCreateView");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Done in onDestroy so the bound fields outlive single view cycles while rootView is
        // cached.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // The call chain expects the application to already hold user info with data.
        userId = MyApplication.getInstance().getUserInfo().getData().getId();
        page = 1;
        loadDrafts(page);
    }

    private void initViews() {
        initListView();
        initRefresh();
    }

    private void initListView() {
        // The count label sits inside this header, so it is found by hand and not bound.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_my_qaa, null);
        countText = ButterKnife.findById(view, R.id.tv_count);
        listView.addHeaderView(view);
        draftAdapter = new DraftAdapter(getActivity());
        draftAdapter.setListener(new DraftAdapter.OnDraftActionListener() {
            @Override
            public void onDelete(long questionId) {
                deleteDraft(questionId);
            }

            @Override
            public void onEdit(long questionId, String title) {
                Intent intent = new Intent(getActivity(), AnswerQuestionActivity.class);
                intent.putExtra("question_id", questionId);
                intent.putExtra("question_title",title);
                // Request code 6 makes onActivityResult refresh the list when the answer screen
                // closes.
                startActivityForResult(intent, 6);
            }
        });
        listView.setAdapter(draftAdapter);
    }

    private void deleteDraft(long questionId) {
        // Stored for the reply in onSucceed, since the confirm listener runs later; a newer delete
        // overwrites it.
        selectedQuestionId = questionId;
        DeleteAnswerDraftDialog dialog = new DeleteAnswerDraftDialog(getActivity());
        dialog.setQuestionId(selectedQuestionId)
                .setOnDeleteConfirmListener(new DeleteAnswerDraftDialog.OnDeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The delete goes through postAnswer with empty content and three flags,
                        // tagged 29 for onSucceed.
                        ApiRequests2.postAnswer(getActivity(), MyQaaThirdFragment.this,
                                29, selectedQuestionId, "", false, true, true);
                    }
                }).show();
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDrafts();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Requests the next page; page is raised only in onSucceed when records return, so
                // an empty page is requested again next time.
                loadDrafts(page + 1);
            }
        });
    }

    private void refreshDrafts() {
        // Skips the refresh while a list request is in flight and turns the spinner off.
        if (loading) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // onSucceed replaces the list only if the refresh indicator is on, so it is switched on
        // for refreshes started from onActivityResult.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        // Removes the end-of-list footer because paging restarts at 1.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(getContentView());
        }
        page = 1;
        loadDrafts(page);
    }

    private void loadDrafts(int current) {
        // Busy: the indicators are turned off and no request goes out; the reply of the running
        // request is applied instead.
        if (!loading) {
            loading = true;
            ApiRequests.loadAnswerDrafts(getActivity(), this, 55, current);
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
        switch (what) {
            case 55:
                AnswerDraftList answerDraftList = (AnswerDraftList) data;
                boolean hasData = false;
                if (answerDraftList != null && answerDraftList.getData() != null) {
                    // The header count comes from the server total.
                    countText.setText(NumberFormatUtil.formatCount(answerDraftList.getData().getTotal())
                            + getString(R.string.default_97));
                    if (answerDraftList.getData().getRecords() != null && answerDraftList.getData().getRecords().size() > 0) {
                        hasData = true;
                    }
                    // Mode by indicator: refresh and the first load replace the list, and
                    // load-more appends when records arrive or else adds the end footer once when
                    // the list is not empty. Example: with page 1 shown, load-more sends 2; with
                    // records, page becomes 2; with none, page stays 1 and the footer shows.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        draftAdapter.setDrafts(answerDraftList.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasData) {
                            page++;
                            draftAdapter.getDrafts().addAll(answerDraftList.getData().getRecords());
                            draftAdapter.notifyDataSetChanged();
                        } else {
                            if (listView.getFooterViewsCount() == 0
                                    && draftAdapter.getDrafts() != null
                                    && draftAdapter.getDrafts().size() > 0) {
                                listView.addFooterView(getContentView());
                            }
                        }
                    } else {
                        draftAdapter.setDrafts(answerDraftList.getData().getRecords());
                    }
                }
                // The empty view tracks the adapter's list, even if the reply had no body.
                if (draftAdapter.getDrafts() == null || draftAdapter.getDrafts().size() == 0) {
                    lin_none.setVisibility(View.VISIBLE);
                } else {
                    lin_none.setVisibility(View.GONE);
                }
                loading = false;
                break;
            case 29:
                // Count is the adapter's getCount() before removal, minus one, so 5 gives
                // formatCount(4); the server total is not read again.
                int count = draftAdapter.getCount();
                countText.setText(NumberFormatUtil.formatCount(count - 1) + getString(R.string.default_97));
                for (int i = 0; i < draftAdapter.getDrafts().size(); i++) {
                    AnswerDraft draft = draftAdapter.getDrafts().get(i);
                    // Matches by question id; only the first match is removed before returning, so
                    // an id not in the list leaves it unchanged.
                    if (draft.getQuestionId() == selectedQuestionId) {
                        draftAdapter.getDrafts().remove(i);
                        draftAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean data) {
        // Any failure that carries a message shows it as a toast.
        if (data != null && !TextUtils.isEmpty(data.getMsg())) {
            ToastUtil.showToast(data.getMsg());
        }
        switch (what) {
            case 55:
                // Only a failed page load resets the indicators and loading; a failed delete
                // leaves the draft in place.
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
            // The result code is not checked, so every return from the answer screen with request
            // 6 refreshes.
            switch (requestCode) {
                case 6:
                    refreshDrafts();
                    break;
            }
    }
}
