/*
 * Shows a paged list of entries, each with an owner whose follow state can be changed from the
 * list. Visibility events call refreshContent, which chooses between a login prompt and the list
 * and fetches only when needed. Pulls and scroll-to-end loads go through requestConcerns, which
 * allows one list request at a time. Replies come back through onSucceed and onFailed, keyed by
 * the request code passed with each call: 6 for the list, 34 for the new-content check and 25 for
 * follow changes. The follow handler reads no user id from its reply, so the target and status are
 * kept in fields until the reply arrives.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.LoginByAuthCodeActivity;
import com.elberio.iblock.ui.adapter.ConcernAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.MsgRedPoint;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.QaInfo;
import com.elberio.iblock.ui.bean.QaaList;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;

/**
 * 我关注的内容
 */
public class PayAttentionFragment extends BaseFragment implements BeanCallback {

    /**
     * The binding class looks these up from the inflated layout and sets them back to null when it
     * unbinds, so several callbacks check for null before touching them.
     */
    @BindView(R.id.lin_login)                       LinearLayout    lin_login;
    @BindView(R.id.tv_login)                        TextView        tv_login;
    @BindView(R.id.lin_people)                      LinearLayout    lin_people;
    @BindView(R.id.gridView)                        GridView        gridView;
    @BindView(R.id.tv_all_concern)                  TextView        tv_all_concern;
    @BindView(R.id.tv_another_batch)                TextView        tv_another_batch;
    @BindView(R.id.listView)                        ListView        listView;
    @BindView(R.id.refreshLayout)                   RefreshLayout   refreshLayout;
    @BindView(R.id.tv_new_content_toast)            TextView        tv_new_content_toast;
    @BindView(R.id.lin_none)                        LinearLayout    lin_none;
    @BindView(R.id.rel_concern)                     RelativeLayout  rel_concern;

    private Unbinder       unbinder;
    private ConcernAdapter concernAdapter;
    /**
     * True while a list request (code 6) is in flight. Only the code-6 reply or failure clears it,
     * so a second pull or page load is refused in the meantime.
     */
    private boolean        requesting;
    /**
     * Owner id and follow state (1 to follow, 0 to unfollow) of the last follow request, applied
     * to matching rows when code 25 succeeds.
     */
    private long           targetUserId;
    private int            followStatus = 1;
    /**
     * The first normal-mode list reply clears this, and only that reply may show the new-content
     * banner.
     */
    private boolean        firstLoad = true;

    /**
     * Kept across view teardown, so returning to the fragment reuses the same inflated tree and
     * bindings instead of inflating again.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {

        // A reused view may still be attached to its old container, and adding a child that
        // already has a parent throws, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Binding and listener setup happen only on this first inflation, because later calls
            // return the cached view.
            rootView = inflater.inflate(R.layout.fragment_pay_attention, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
            LogUtil.logDebug("onCreateView");
        }

        return rootView;
    }

    /**
     * Unbinding waits until the fragment itself is destroyed rather than its view, because
     * rootView and its bindings are reused when the view is recreated.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();

        refreshContent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onCreateView has run. lin_login is still null then, and the
        // check relies on that to skip the refresh.
        if (isVisibleToUser && lin_login != null) {
            refreshContent();
        }
    }

    /**
     * Runs from onResume and from the visibility hint, so it can run several times for one screen.
     * It fetches only when the signed-in user changed or the adapter holds no rows, and otherwise
     * keeps the current list.
     */
    private void refreshContent(){
        String token = MyApplication.getInstance().getToken();
        // With no token, the login prompt replaces the list and nothing is requested.
        if (TextUtils.isEmpty(token)) {
            lin_login.setVisibility(View.VISIBLE);
            rel_concern.setVisibility(View.GONE);
        } else {
            lin_login.setVisibility(View.GONE);
            rel_concern.setVisibility(View.VISIBLE);

            if (MyApplication.getInstance().isUserChanged()) {
                // The flag is cleared before the request so that later resumes do not refetch for
                // the same change.
                MyApplication.getInstance().setUserChanged(false);
                requestConcerns(0, 0);

            } else if (concernAdapter.getQaaList() == null || concernAdapter.getQaaList().size() == 0) {
                requestConcerns(0, 0);
            }
        }
    }

    private void initViews() {
        setupAdapter();

        setupListeners();
    }

    private void setupListeners() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        // If a list request is already running, a pull only stops the spinner. Otherwise the
        // new-content check (code 34) and a reload start together.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (requesting) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // The code-34 reply stops the spinner. If it lands first, the list reply then
                // takes the normal branch of onSucceed, which still replaces the list.
                MessageRequests.fetchRedPoint(getActivity(), PayAttentionFragment.this, 34);

                reloadConcerns();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {

                // Paging passes the createTime of the last row as the cursor. With 20 rows,
                // lastTime comes from row 19; with no rows it stays 0.
                long lastTime = 0;
                if (concernAdapter.getQaaList() != null && concernAdapter.getQaaList().size() > 0) {
                    int totalItem = concernAdapter.getQaaList().size();
                    lastTime = concernAdapter.getQaaList().get(totalItem - 1).getCreateTime();
                }
                requestConcerns(1, lastTime);
            }
        });
    }

    /**
     * Paging adds a footer when it returns nothing. The footer is removed here so the reloaded
     * list starts without it.
     */
    private void reloadConcerns() {
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(getContentView());
        }

        requestConcerns(0, 0);
    }

    /**
     * isLoad is 0 for a first page and 1 for a following page, with lastTime as the cursor. While
     * a request is pending the call is dropped, but any spinner the caller just started is stopped
     * so the UI is not left refreshing or loading.
     */
    private void requestConcerns(int isLoad, long lastTime) {
        if (!requesting) {
            requesting = true;

            ApiRequests2.loadQaaListByType(getActivity(), this, 6, isLoad, lastTime);

        } else {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.setLoading(false);
            }
        }
    }

    private void setupAdapter() {
        concernAdapter = new ConcernAdapter(getActivity());
        // Row buttons report only the owner id, and the fragment sends the follow change itself.
        concernAdapter.setListener(new ConcernAdapter.OnDislikeListener() {
            @Override
            public void onAddUser(long userId) {
                followUser(userId);
            }

            @Override
            public void onDeleteUser(long userId) {
                unfollowUser(userId);
            }
        });
        listView.setAdapter(concernAdapter);
    }

    /**
     * Opens the code-login screen. onResume runs refreshContent again when the fragment comes
     * back, which picks up the new token.
     */
    @OnClick({R.id.tv_login})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), LoginByAuthCodeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Target and status are stored before the call because the code-25 handler matches rows by
     * targetUserId. A second tap before the first reply replaces them.
     */
    private void followUser(long userId) {
        targetUserId = userId;
        followStatus = 1;

        ApiRequests2.setUserFollow(getActivity(), this, 25, String.valueOf(userId), true);
    }

    private void unfollowUser(long userId) {
        targetUserId = userId;
        followStatus = 0;

        ApiRequests2.setUserFollow(getActivity(), this, 25, String.valueOf(userId), false);
    }

    @Override
    public void onSucceed(int what, BaseBean b) {
        switch (what) {
            // The list reply is applied according to the refresh layout's state. Refreshing means
            // a pull, so the rows are replaced. Loading means a page, so rows are appended.
            // Neither means a first or visibility-driven load, which also replaces the rows.
            case 6:
                QaaList qaaList = (QaaList) b;
                boolean hasData = qaaList != null && qaaList.getData() != null && qaaList.getData().size() > 0;

                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);

                        concernAdapter.setQaaList(qaaList.getData());

                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);

                        // An empty page adds the end footer once, and only when rows exist above
                        // it, so an empty list never shows a footer on its own.
                        if (hasData) {
                            concernAdapter.getQaaList().addAll(qaaList.getData());
                            concernAdapter.notifyDataSetChanged();

                        } else {
                            if (listView.getFooterViewsCount() == 0) {
                                if (concernAdapter.getQaaList() != null && concernAdapter.getQaaList().size() > 0) {
                                    listView.addFooterView(getContentView());
                                }
                            }
                        }

                    } else { // normal
                        if (firstLoad) {
                            firstLoad = false;

                            // The banner appears only on the first normal load, and only when the
                            // adapter was empty and the reply brought at least one row.
                            if (concernAdapter.getQaaList() != null && concernAdapter.getQaaList().size() == 0
                                    && qaaList.getData() != null && qaaList.getData().size() > 0) {
                                if (tv_new_content_toast != null) {
                                    tv_new_content_toast.setText(getString(R.string.default_167));
                                    tv_new_content_toast.setVisibility(View.VISIBLE);
                                    // Hidden again after 2000 ms; the null check covers the view
                                    // being unbound in the meantime.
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
                        }

                        concernAdapter.setQaaList(qaaList.getData());
                    }

                    // After every list reply, whichever branch ran, the empty-state panel follows
                    // the adapter's row count.
                    if (concernAdapter.getQaaList() != null && concernAdapter.getQaaList().size() > 0) {
                        lin_none.setVisibility(View.GONE);
                    } else {
                        lin_none.setVisibility(View.VISIBLE);
                    }
                    // Cleared after all branches so that every path above releases the
                    // single-request guard.
                    requesting = false;
                }
                break;
            case 34:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }

                MsgRedPoint msgRedPoint = (MsgRedPoint) b;
                if (msgRedPoint != null && msgRedPoint.getData() != null) {
                    QaInfo qaInfo = msgRedPoint.getData().getQaInfo();
                    // A follow count above zero shows one message and anything else shows the
                    // other, each for 2000 ms. A null reply or null data shows nothing.
                    if (qaInfo != null && qaInfo.getFollow() > 0) {
                        if (tv_new_content_toast != null) {
                            tv_new_content_toast.setText(getString(R.string.default_167));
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
                        if (tv_new_content_toast != null) {
                            tv_new_content_toast.setText(getString(R.string.default_166));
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
                }
                break;
            case 25: // 设置关注
                // Every row with the same owner id is updated, not only the tapped one, because
                // one owner can appear on several rows.
                if (concernAdapter.getQaaList() != null) {
                    for (int i = 0; i < concernAdapter.getQaaList().size(); i++) {
                        QaaList.Qaa qaa = concernAdapter.getQaaList().get(i);
                        Owner owner = qaa.getOwner();
                        if (owner != null && owner.getId() == targetUserId) {
                            owner.setFollowStatus(followStatus);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean b) {

        // A failed list request that carries a server message shows the login prompt in place of
        // the list. For other codes the message is shown as a toast.
        if (b != null && !TextUtils.isEmpty(b.getMsg())) {
            if (what == 6) {
                if (lin_login != null) {
                    lin_login.setVisibility(View.VISIBLE);
                    rel_concern.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showToast(b.getMsg());
            }
        }

        // Whether or not a message came back, the spinners started for the request are stopped.
        // For code 6 the guard is also released, so the user can retry.
        switch (what) {
            case 6:
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (refreshLayout != null && refreshLayout.isLoading()) {
                    refreshLayout.setLoading(false);
                }
                requesting = false;

                break;
            case 34:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            default:
                break;
        }
    }
}
