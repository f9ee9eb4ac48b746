/*
 * Lists the owners suggested for a question in a paged pull-to-refresh list. It lets the user
 * invite any of them and reports a share event after a share has gone out. Views are built first.
 * The question id and Question from the arguments then drive the first page request. Every server
 * reply comes back through onSucceed or onFailed, keyed by request code: 22 for an invite, 45 for
 * a page and 82 for the share event. The loading flag lets only one page request run at a time,
 * and page holds the last page that was appended.
 */
package com.elberio.iblock.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.adapter.RecommendedInvitationAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.OwnerList;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;
import com.elberio.iblock.view.dialog.ShareDialo;
import com.elberio.iblock.view.dialog.TaskSuccessDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class InviteRecommendedFragment extends BaseFragment implements BeanCallback {

    /**
     * Released in onDestroyView, which nulls the bound views, so replies that arrive after that
     * see refreshLayout as null.
     */
    private Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Looked up by hand in the inflated header, because the header is not part of the root view
     * that ButterKnife binds.
     */
    RelativeLayout wxShareLayout;

    private RecommendedInvitationAdapter adapter;

    /**
     * Last page shown. A load-more asks for page + 1, and only a non-empty reply advances it, so
     * an empty page is asked for again on the next load.
     */
    private int page = 1;
    private long questionId;
    /**
     * True while a page request is in flight; set in loadPage and cleared by every success or
     * failure for code 45.
     */
    private boolean loading;
    private Question question;

    /**
     * Id of the most recent invite request, matched against the list rows when code 22 succeeds.
     */
    private long selectedUserId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_recommended, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        // Must follow initViews, because the first page reply fills the adapter that initViews
        // creates.
        initArguments();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before sending, so one share produces one event even if the fragment
        // resumes again.
        if (MyApplication.wxShareSent) {
            MyApplication.wxShareSent = false;

            //根据token和问题id生成签名字符串
            String token = MyApplication.getInstance().getToken();
            long qid = questionId;
            String type = "question";
            long ts = System.currentTimeMillis();
            // For example, token abc, id 7 and ts 1000 give abcid7typequestion1000, which is
            // MD5-hashed and Base64-encoded below; the same ts is sent alongside.
            String format = "%sid%dtype%s%d";
            String des = "";
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                String code = String.format(format, token, qid, type, ts);
                byte[] result = md.digest(code.getBytes());
                des = Base64.encodeToString(result, Base64.DEFAULT);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            // trim removes the line break that Base64.DEFAULT appends to its output.
            ApiRequests2.sendSignedEvent(getActivity(), InviteRecommendedFragment.this, 82, type, qid, ts, des.trim());

        }
    }

    private void initArguments() {
        questionId = getArguments().getLong("question_id");
        question = (Question) getArguments().getSerializable("question");

        page = 1;
        loading = false;
        loadPage(page);
    }

    private void initViews() {
        initHeader();
        initRefresh();
    }

    private void initHeader() {

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_invite, null);
        wxShareLayout = ButterKnife.findById(headerView, R.id.rel_wx);
        wxShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ShareDialo(getActivity()).setShareKind(3).setQuestion
                        (question).setOperateKind(0).show();

            }
        });

        // Added before setAdapter, which older ListView releases require; it also shifts every row
        // position by one, as handled in refreshItem.
        listView.addHeaderView(headerView);

        adapter = new RecommendedInvitationAdapter(getActivity());
        adapter.setOnInviteListener(new RecommendedInvitationAdapter.OnInviteListener() {
            @Override
            public void onInvite(long userId) {

                inviteUser(userId);
            }
        });
        listView.setAdapter(adapter);
    }

    public void inviteUser(long userId) {
        // Remembered so the code 22 success reply knows which row to mark as invited.
        selectedUserId = userId;
        ApiRequests2.inviteUser(getActivity(), this, 22,
                questionId, userId);
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A page request is already running, so the pull is dropped and its spinner
                // stopped rather than queued.
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // Removes the end-of-list footer so a fresh first page can be extended again.
                if (listView.getFooterViewsCount() > 0) {
                    listView.removeFooterView(getContentView());
                }

                page = 1;
                loadPage(page);
            }
        });

        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for the page after the last one shown; page itself moves only when that
                // reply brings records.
                loadPage(page + 1);
            }
        });
    }

    private void loadPage(int p) {
        // If a request is already in flight, only stop whichever spinner triggered this call.
        if (!loading) {
            loading = true;
            ApiRequests2.loadQuestionOwners(getActivity(), this, 45, p, questionId);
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
            case 22:
                // Nothing to mark while the list is empty.
                if (adapter.getOwners() == null || adapter.getOwners().size()
                        <= 0) {
                    return;
                }

                for (int i = 0; i < adapter.getOwners().size(); i++) {
                    Owner owner = adapter.getOwners().get(i);
                    if (owner.getId() == selectedUserId) {
                        owner.setHasInvite(true);

                        // Rebinds just that visible row instead of redrawing the whole list.
                        refreshItem(i);
                        break;
                    }
                }

                break;
            case 45:
                // The bindings were cleared in onDestroyView, so the reply is dropped and only the
                // flag is reset.
                if (refreshLayout == null) {
                    loading = false;
                    break;
                }
                OwnerList ownerList = (OwnerList) bean;
                if (ownerList != null && ownerList.getData() != null) {
                    boolean more = ownerList.getData().getRecords() != null && ownerList.getData()
                            .getRecords().size() > 0;
                    // The running spinner tells what the reply was for. A pull-to-refresh replaces
                    // the list, a load-more appends, and the first load, with neither spinner,
                    // also replaces.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setOwners(ownerList.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (more) {
                            ++page;

                            adapter.getOwners().addAll(ownerList.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty next page marks the end: the footer is added once, and only
                            // under a non-empty list.
                            if (listView.getFooterViewsCount() == 0 && adapter.getOwners() != null && adapter.getOwners().size() > 0) {
                                listView.addFooterView(getContentView());
                            }
                        }
                    } else {
                        adapter.setOwners(ownerList.getData().getRecords());
                    }
                }
                // Reset even when the reply has no data, so later loads are not blocked.
                loading = false;
                break;
            case 82:
                // shareReward is shared application state; zeroing it after the dialog keeps the
                // same reward from showing twice.
                if (MyApplication.shareReward!=0) {
                    TaskSuccessDialog taskSuccessDialog = new TaskSuccessDialog(getActivity(), 3,MyApplication.shareReward);
                    taskSuccessDialog.show();
                    //清空值
                    MyApplication.shareReward=0;
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        switch (what) {
            case 45:
                // Stops whichever spinner started the request and frees loadPage for the next
                // attempt.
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

    private void refreshItem(int pos) {
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();

        // the list has a header view, so adapter positions are shifted by one
        pos = pos + 1;
        // Example: owner index 2 is list position 3. With positions 1 to 5 visible, child 3 - 1 =
        // 2 is rebound with adapter item 2. Off-screen rows are skipped and pick up the new state
        // when they are next bound.
        if (pos >= start && pos <= end) {
            View view = listView.getChildAt(pos - start);
            adapter.getView(pos - 1, view, listView);
        }
    }
}
