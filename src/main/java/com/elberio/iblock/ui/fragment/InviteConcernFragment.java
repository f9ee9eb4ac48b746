/*
 * Lists the followers of one question page by page, so the user can invite them to it, under a
 * header row that opens a share dialog. The question id and object come from the fragment
 * arguments. loadArguments resets paging and sends the first page request, after initViews has
 * built the header, adapter and listeners. A single loading flag lets one page request run at a
 * time, and the refresh layout's spinner state tells a refresh from a load-more. Invite and
 * share-reward results come back through the same onSucceed, told apart by request code.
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
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.RecommendedInvitationAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.OwnerList;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.view.RefreshLayout;
import com.elberio.iblock.view.dialog.ShareDialo;
import com.elberio.iblock.view.dialog.TaskSuccessDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class InviteConcernFragment extends BaseFragment implements BeanCallback {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;


    private Unbinder unbinder;

    private RecommendedInvitationAdapter adapter;
    /**
     * Holds the header's share row, found in the header layout instead of bound with the list and
     * refresh layout.
     */
    RelativeLayout wxShareLayout;

    private boolean loading;

    private long questionId;
    /**
     * Id of the user in the last invite sent; onSucceed uses it to mark that follower once the
     * invite succeeds.
     */
    private long targetUserId;
    private int page = 1;

    private Question question;

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view is inflated on every call and its bindings are released in onDestroyView. So
        // the header, adapter and listeners are built again in each onViewCreated.
        View view = inflater.inflate(R.layout.fragment_invite_concern, container, false);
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

        // initViews must run before loadArguments, because the first request's response uses the
        // adapter and refresh layout.
        initViews();
        loadArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lives in MyApplication and is cleared here before the request, so resuming
        // again does not report the same share twice.
        if (MyApplication.wxShareSent) {
            MyApplication.wxShareSent = false;
            String token = MyApplication.getInstance().getToken();
            long id = questionId;
            String type = "question";

            long time = System.currentTimeMillis();
            // Filled with the token, "id", the question id, "type", the type and the time. Token
            // T, id 12, type question and time 1000 give "Tid12typequestion1000", whose MD5 digest
            // is Base64-encoded as the signature.
            String unMd5 = "%sid%dtype%s%d";
            String md5 = "";
            //md5
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                byte[] s = messageDigest.digest(String.format(unMd5, token, id, type, time).getBytes());

                md5 = Base64.encodeToString(s, Base64.DEFAULT);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // Base64.DEFAULT ends the encoded text with a line break, which trim removes before
            // the value is sent.
            ApiRequests2.sendSignedEvent(getActivity(), this, 82, type, id, time, md5.trim());
        }
    }

    private void loadArguments() {
        // Needs the arguments Bundle; a missing question_id reads as 0.
        questionId = getArguments().getLong("question_id");
        question = (Question) getArguments().getSerializable("question");
        page = 1;
        // Clears the in-flight guard for the new view, so the first page request is not skipped.
        loading = false;
        loadPage(page);
    }

    private void initViews() {
        initHeader();
        initRefreshListeners();
    }

    private void initHeader() {
        // The header takes list position 0, which moves every adapter row down by one; refreshItem
        // relies on this.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_invite, null);
        wxShareLayout = ButterKnife.findById(view, R.id.rel_wx);
        wxShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialo shareDialo = new ShareDialo(getActivity());
                shareDialo.setShareKind(3).setQuestion(question).
                         setOperateKind(0).show();
            }
        });
        listView.addHeaderView(view);

        adapter = new RecommendedInvitationAdapter(getActivity());
        adapter.setOnInviteListener(new RecommendedInvitationAdapter.OnInviteListener() {
            @Override
            public void onInvite(long invitedUserId) {
                inviteUser(invitedUserId);
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Also serves as the adapter's invite callback. It records the target id, then sends the
     * invite with code 22.
     */
    public void inviteUser(long inviteUserId) {
        targetUserId = inviteUserId;
        ApiRequests2.inviteUser(getActivity(), this, 22, questionId, inviteUserId);
    }

    private void initRefreshListeners() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }

                // Removes the end-of-list footer so load-more works again after the reset to page
                // 1.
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
                // page only moves forward when a load-more response has records. An empty reply
                // leaves it as it is, so the next pull-up asks for the same page again.
                loadPage(page + 1);
            }
        });
    }

    /**
     * Sends the follower request for currentPage and questionId unless one is in flight. In that
     * case it only stops the spinner that started the call.
     */
    private void loadPage(int currentPage) {

        if (!loading) {
            loading = true;
            ApiRequests2.loadQuestionFollowers(getActivity(), this, 46, currentPage, questionId);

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
    public void onSucceed(int method, BaseBean bean) {
        boolean hasData;

        switch (method) {
            case 46:
                if (refreshLayout == null) {
                    break;
                }
                OwnerList ownerList = (OwnerList) bean;
                if (ownerList != null && ownerList.getData() != null) {

                    hasData = ownerList.getData().getRecords() != null && ownerList.getData().getRecords().size() > 0;

                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setOwners(ownerList.getData().getRecords());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);

                        if (hasData) {
                            page++;
                            adapter.getOwners().addAll(ownerList.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty load-more adds the footer once, and only below a list that
                            // has followers.
                            if (listView.getFooterViewsCount() == 0) {

                                if (adapter.getOwners() != null && adapter.getOwners().size() > 0) {
                                    listView.addFooterView(getContentView());
                                }
                            }
                        }

                    } else {
                        adapter.setOwners(ownerList.getData().getRecords());
                    }
                }

                loading = false;

                break;

            case 22:
                // Finds the follower whose id was stored by inviteUser, marks it as invited and
                // redraws only that row.
                if (adapter.getOwners() != null && adapter.getOwners().size() > 0) {
                    for (int i = 0; i < adapter.getOwners().size(); i++) {
                        Owner owner = adapter.getOwners().get(i);
                        if (owner.getId() == targetUserId) {
                            owner.setHasInvite(true);

                            refreshItem(i);
                            break;
                        }
                    }
                }

                break;

            case 82:
                // A nonzero share reward is shown once in the dialog and then reset to 0.
                if (MyApplication.shareReward != 0) {
                    TaskSuccessDialog dialog = new TaskSuccessDialog(getActivity(), 3, MyApplication.shareReward);
                    dialog.show();
                    MyApplication.shareReward = 0;
                }
                break;
        }
    }

    @Override
    public void onFailed(int method, BaseBean bean) {

        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }

        switch (method) {
            case 46:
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

    /**
     * Redraws one row in place if it is on screen. Adapter index position is list position
     * position + 1 because of the header, and child views count from the first visible position.
     * With first 3, last 8 and position 4, the row is list position 5 and child 2. That existing
     * row view is passed to getView to be bound again.
     */
    private void refreshItem(int position) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (position + 1 >= first && position + 1 <= last) {
            View view = listView.getChildAt(position + 1 - first);
            adapter.getView(position, view, listView);
        }
    }

}
