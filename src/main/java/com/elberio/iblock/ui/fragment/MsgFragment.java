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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.CommentsToMeActivity;
import com.elberio.iblock.ui.activity.ConcernMeMsgActivity;
import com.elberio.iblock.ui.activity.InviteMeToAnswerActivity;
import com.elberio.iblock.ui.activity.LikeForMeActivity;
import com.elberio.iblock.ui.activity.MainActivity;
import com.elberio.iblock.ui.activity.NewAddedAnswersActivity;
import com.elberio.iblock.ui.activity.RewardsForMeActivity;
import com.elberio.iblock.ui.activity.SysMsgActivity;
import com.elberio.iblock.ui.adapter.AnswersForMsgAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.MsgInfo;
import com.elberio.iblock.ui.bean.MsgRedPoint;
import com.elberio.iblock.ui.bean.UnitMsg;
import com.elberio.iblock.ui.bean.UnitMsgList;
import com.elberio.iblock.view.RefreshLayout;

import java.io.Serializable;

//消息
public class MsgFragment  extends BaseFragment implements BeanCallback
{
    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.lin_none)
    LinearLayout lin_none;

    RelativeLayout sysMsgLayout;
    TextView sysMsgCount;
    TextView latestMsgText;
    RelativeLayout inviteLayout;
    TextView inviteCount;
    RelativeLayout commentLayout;
    TextView commentCount;
    RelativeLayout likeLayout;
    TextView likeCount;
    RelativeLayout incomeLayout;
    TextView incomeCount;
    RelativeLayout concernLayout;
    TextView concernCount;
    TextView answersCount;
    /**
     * True while a list request (code 74) is pending. Only the code-74 reply handlers clear it, so
     * at most one page request runs at a time.
     */
    private boolean loading;
    /**
     * The last page added to the list. Load-more asks for currentPage + 1, and the counter moves
     * on only when that page comes back with records. An empty or failed page is asked for again
     * on the next load-more.
     */
    private int currentPage = 1;
    private AnswersForMsgAdapter answersAdapter;
    /**
     * The latest unread counts from the code-34 reply. It is null until that reply arrives, or
     * when the reply carries no counts.
     */
    private MsgInfo msgInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Views and adapter are set up before the first requests go out, so onSucceed finds them
        // in place when a reply comes.
        initViews();
        refreshData();
    }

    private void refreshData()
    {
        // Badge counts and page 1 are requested together. Replies are told apart by request codes
        // 34 and 74.
        MessageRequests.fetchRedPoint(getActivity(), MsgFragment.this, 34);
        // A refresh always starts again from page 1.
        currentPage = 1;
        loadPage(currentPage);
    }

    private void loadPage(int page)
    {
        // A request made while another is pending is dropped. The spinner the user just started is
        // stopped so it does not keep spinning with no reply to end it.
        if (!loading)
        {
            loading = true;
            MessageRequests.fetchUnitMsgs(getActivity(), MsgFragment.this, 74, page, 0);
        }
        else
        {
            if (refreshLayout.isRefreshing())
            {
                refreshLayout.setRefreshing(false);
            }
            if (refreshLayout.isLoading())
            {
                refreshLayout.setLoading(false);
            }
        }
    }

    private void initViews()
    {
        initHeaderView();
        initRefreshLayout();
    }

    private void initRefreshLayout()
    {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                if (loading)
                {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // Removes the end-of-list footer left by an earlier empty page, so paging can go
                // on after the reload.
                if (listView.getFooterViewsCount() > 0)
                    listView.removeFooterView(getContentView());
                refreshData();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener()
        {
            @Override
            public void onLoad()
            {
                loadPage(currentPage + 1);
            }
        });
    }

    private void initHeaderView()
    {
        // Builds the answers adapter and the badge header, and wires a click handler for each
        // badge row.
        answersAdapter = new AnswersForMsgAdapter(getActivity());
        answersAdapter.setListener(new AnswersForMsgAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                UnitMsg msg = answersAdapter.getMsgs().get(position);
                // One answer opens that answer. Several open a list of them, keyed by the notice
                // id. With none, nothing opens, but the notice is still marked read.
                if (msg.getAnswerIds() != null && msg.getAnswerIds().size() > 0)
                {
                    if (msg.getAnswerIds().size() == 1)
                    {
                        Intent intent = new Intent(getActivity(), AnswerDetailActivity.class);
                        intent.putExtra("answer_id", (Serializable) msg.getAnswerIds().get(0));
                        startActivity(intent);
                    }
                    else //大于一个打开新回答列表页
                    {
                        Intent intent = new Intent(getActivity(), NewAddedAnswersActivity.class);
                        intent.putExtra("id", msg.getId());
                        startActivity(intent);
                    }
                }
                // The notice is marked read, and the answer count is lowered here without fetching
                // counts again. For example, 3 unread becomes 2 and the label still shows the
                // number; at 0 the label shows no number.
                MessageRequests.markUnitMsg(getActivity(), MsgFragment.this, 75, msg.getId());
                msg.setReaded(true);//设为true
                refreshItemView(position);
                msgInfo.setAnswer(msgInfo.getAnswer() - 1);
                String answers;
                if (msgInfo.getAnswer() > 0)
                    answers = getString(R.string.answer) + "（" + msgInfo.getAnswer() + getString(R.string.default_168);
                else
                {
                    answers = getString(R.string.answer);
                }
                answersCount.setText(answers);
            }
        });
        // Inflated with no parent; the ListView gives the header its layout params when it is
        // added.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_msg, null);
        sysMsgLayout = ButterKnife.findById(headerView, R.id.rel_sys_msg);
        sysMsgCount = ButterKnife.findById(headerView, R.id.tv_sys_msg_count);
        latestMsgText = ButterKnife.findById(headerView, R.id.tv_latest_msg);
        inviteLayout = ButterKnife.findById(headerView, R.id.rel_invite);
        inviteCount = ButterKnife.findById(headerView, R.id.tv_count_invite);
        commentLayout = ButterKnife.findById(headerView, R.id.rel_comment);
        commentCount = ButterKnife.findById(headerView, R.id.tv_count_comment);
        likeLayout = ButterKnife.findById(headerView, R.id.rel_like);
        likeCount = ButterKnife.findById(headerView, R.id.tv_count_like);
        incomeLayout = ButterKnife.findById(headerView, R.id.rel_income);
        incomeCount = ButterKnife.findById(headerView, R.id.tv_count_income);
        concernLayout = ButterKnife.findById(headerView, R.id.rel_concern);
        concernCount = ButterKnife.findById(headerView, R.id.tv_count_concern);
        answersCount = ButterKnife.findById(headerView, R.id.tv_answers_count);
        sysMsgLayout.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                startActivity(new Intent(getActivity(), SysMsgActivity.class));
                                                // The badge is hidden at once by passing 0. The
                                                // server's count is shown again only on the next
                                                // code-34 fetch.
                                                showCount(0, sysMsgCount);//只有0的时候才隐藏红点
                                                latestMsgText.setText(null);
                                                latestMsgText.setVisibility(View.GONE);
                                            }
                                        }
        );
        inviteLayout.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                startActivity(new Intent(getActivity(), InviteMeToAnswerActivity.class));
                                                showCount(0, inviteCount);//只有0的时候才隐藏红点
                                            }
                                        }
        );
        commentLayout.setOnClickListener(new View.OnClickListener()
                                         {
                                             @Override
                                             public void onClick(View v)
                                             {
                                                 startActivity(new Intent(getActivity(), CommentsToMeActivity.class));
                                                 showCount(0, commentCount);
                                             }
                                         }
        );
        likeLayout.setOnClickListener(new View.OnClickListener()
                                      {
                                          @Override
                                          public void onClick(View v)
                                          {
                                              startActivity(new Intent(getActivity(), LikeForMeActivity.class));
                                              showCount(0, likeCount);//只有0的时候才隐藏红点
                                          }
                                      }
        );
        incomeLayout.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                startActivity(new Intent(getActivity(), RewardsForMeActivity.class));
                                                showCount(0, incomeCount);//只有0的时候才隐藏红点
                                            }
                                        }
        );
        concernLayout.setOnClickListener(new View.OnClickListener()
                                         {
                                             @Override
                                             public void onClick(View v)
                                             {
                                                 startActivity(new Intent(getActivity(), ConcernMeMsgActivity.class));
                                                 showCount(0, concernCount);//只有0的时候才隐藏红点
                                             }
                                         }
        );
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headerView);
        listView.setAdapter(answersAdapter);
    }

    /**
     * Shows an unread count as a badge. A count of 0 or less hides it. 1 to 9 uses a 14dp
     * single-digit background; 10 and up uses a 26dp double-digit one, and anything over 99 is
     * written "99+". Examples: 7 shows "7" at 14dp, 42 shows "42" at 26dp, 150 shows "99+" at
     * 26dp.
     */
    private void showCount(int count, TextView tv)
    {
        if (count <= 0)
        {
            tv.setVisibility(View.GONE);
        }
        else
        {
            tv.setVisibility(View.VISIBLE);
            // The cast needs the badge to sit directly inside a RelativeLayout; any other parent
            // throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv
                    .getLayoutParams();
            String c = "";
            int resId;
            if (count <= 9)
            {
                layoutParams.width = DensityUtils.dp2px(14);
                resId = R.drawable.bg_single_digit;
                c += count;
            }
            else
            {
                layoutParams.width = DensityUtils.dp2px(26);
                resId = R.drawable.bg_double_digit;
                if (count > 99)
                    c = "99+";
                else
                    c += count;
            }
            layoutParams.height = DensityUtils.dp2px(14);
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundResource(resId);
            tv.setText(c);
        }
    }

    @Override
    public void onSucceed(int what, BaseBean obj)
    {
        // Replies are matched by request code: 34 carries badge counts and 74 carries a page of
        // answer notices.
        switch (what)
        {
            case 34:
                MsgRedPoint redPoint = (MsgRedPoint) obj;
                if (redPoint != null && redPoint.getData() != null)
                {
                    MsgInfo count = redPoint.getData().getMsgInfo();
                    // Stored even when null, which is the value the answer click handler later
                    // works from.
                    msgInfo = count;
                    if (count != null)
                    {
                        // The counts are longs narrowed to int for showCount. The total below adds
                        // up the long values.
                        showCount((int) count.getSysNotice(), sysMsgCount);
                        if (count.getSysNotice() > 0)
                        {
                            latestMsgText.setText(getString(R.string.default_176) + count.getSysNotice() + getString(R.string.default_177));
                            latestMsgText.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            latestMsgText.setText(null);
                            latestMsgText.setVisibility(View.GONE);
                        }
                        showCount((int) count.getInvit(), inviteCount);
                        showCount((int) count.getComment(), commentCount);
                        showCount((int) count.getLike(), likeCount);
                        showCount((int) count.getReward(), incomeCount);
                        showCount((int) count.getFollow(), concernCount);
                        String answers;
                        if (count.getAnswer() > 0)
                            answers = getString(R.string.answer) + "（" + count.getAnswer() + getString(R.string.default_168);
                        else
                        {
                            answers = getString(R.string.answer);
                        }
                        answersCount.setText(answers);

                        // The host's tab dot shows when any category, answers included, has unread
                        // items. The cast needs the host to be MainActivity.
                        long totalUnreadCount = count.getSysNotice() + count.getInvit() + count.getComment() + count.getLike() + count.getReward() + count.getFollow() + count.getAnswer();
                        // getActivity() returns null once the fragment is detached, so the dot is
                        // set only while it is attached.
                        if (getActivity() != null)
                            ((MainActivity) getActivity()).setMsgRedPointVisibility(totalUnreadCount <= 0 ? View.GONE : View.VISIBLE);
                    }
                    else
                    {
                        if (getActivity() != null)
                            ((MainActivity) getActivity()).setMsgRedPointVisibility(View.GONE);
                    }
                }
                break;
            case 74:
                UnitMsgList msgs = (UnitMsgList) obj;
                boolean hasContent = false;
                if (msgs != null && msgs.getData() != null)
                {
                    if (msgs.getData().getRecords() != null &&
                            msgs.getData().getRecords().size() > 0)
                    {
                        hasContent = true;
                    }
                    // 视图已销毁时直接返回
                    if (refreshLayout == null)
                        break;
                    // The spinner state decides what a page does. After pull-to-refresh it
                    // replaces the list, after load-more it is appended, and with neither (the
                    // first load) it replaces the list.
                    if (refreshLayout.isRefreshing())
                    {
                        refreshLayout.setRefreshing(false);
                        //有footerView 为下拉刷新 会覆盖
                        answersAdapter.setMsgs(msgs.getData().getRecords());
                    }
                    else if (refreshLayout.isLoading())
                    {
                        refreshLayout.setLoading(false);
                        //上拉加载
                        if (hasContent)
                        {
                            currentPage++;
                            answersAdapter.getMsgs().addAll(msgs.getData().getRecords());
                            answersAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            // An empty load-more page marks the end of the list. The footer is
                            // added once, and only below a non-empty list; currentPage does not
                            // move.
                            if (listView.getFooterViewsCount() == 0 && answersAdapter.getMsgs() != null && answersAdapter.getMsgs().size() > 0)
                            {
                                listView.addFooterView(getContentView());
                            }
                        }
                    }
                    else
                    {
                        //首次加载
                        answersAdapter.setMsgs(msgs.getData().getRecords());
                    }
                }
                // The empty-state view follows what the adapter holds. An empty first load shows
                // it; an empty extra page leaves it hidden.
                if(answersAdapter.getMsgs()==null||answersAdapter.getMsgs().size()==0)
                {
                    lin_none.setVisibility(View.VISIBLE);
                }
                else
                {
                    lin_none.setVisibility(View.GONE);
                }
                // Clearing this lets the next refresh or load-more go out.
                loading = false;
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean obj)
    {
        // The server's message is shown for any failed request that has one.
        if ((obj != null) && !TextUtils.isEmpty(obj.getMsg()))
        {
            ToastUtil.showToast(obj.getMsg());
        }
        switch (what)
        {
            case 74:
                // Only a failed page request stops the spinners and frees loading, so the user can
                // try again.
                if (refreshLayout.isRefreshing())
                {
                    refreshLayout.setRefreshing(false);
                }
                if (refreshLayout.isLoading())
                {
                    refreshLayout.setLoading(false);
                }
                loading = false;
                break;
        }
    }

    /**
     * 更新某一项
     */
    private void refreshItemView(int position)
    {
        // Redraws one row in place without notifying the whole adapter. The list index is position
        // + 1 because the header takes index 0. Rows off screen are skipped and are drawn fresh
        // when scrolled into view. Example: position 2 with first visible 1 gives child index 2.
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        // 计算出在view的可视范围内
        if (position + 1 >= firstPosition && position + 1 <= lastPosition)
        {
            // 获得该项view
            View view = listView.getChildAt(position + 1 - firstPosition);
            answersAdapter.getView(position, view, listView);
        }
    }
}
