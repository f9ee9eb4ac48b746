/*
 * Shows one root comment as a list header, with its replies listed beneath it and fetched page by
 * page from the server. Every request goes through ApiRequests2 with a request code (71 loads
 * replies, 11 deletes, 30 likes a reply, 72 likes the header comment), and onSucceed and onFailed
 * dispatch on that code. Fields bridge each request and its response: loading blocks overlapping
 * loads, while targetCommentId, cancelLike and likePosition remember what a pending delete or like
 * was about. Replies written in child screens (request codes 18 and 20) are inserted locally.
 * Leaving the screen hands the comment id and the latest record back to the caller.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.adapter.AllRepliesAdapter;
import com.elberio.iblock.ui.bean.CommentDetail;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.Record;
import com.elberio.iblock.ui.bean.Reply;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.util.DateUtils;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;
import com.elberio.iblock.view.transform.CircleTransform;
import com.elberio.iblock.view.dialog.CommentContentDialog;
import com.elberio.iblock.view.dialog.DeleteCommentDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

public class AllRepliesActivity extends BaseActivity implements BeanCallback {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rel_close)
    RelativeLayout rel_close;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lin_input_comment)
    LinearLayout lin_input_comment;

    /**
     * Inflated once and added as the ListView header, so an adapter position p appears at list
     * position p + 1.
     */
    private View headerView;

    RelativeLayout headerAvatarLayout;
    ImageView headPhoto;
    ImageView vipIcon;
    TextView timeText;
    TextView nameText;
    TextView contentText;
    ImageView likeIcon;
    TextView likeCountText;
    TextView replyText;
    TextView deleteText;
    ImageView moreIcon;
    LinearLayout likeLayout;
    TextView authorText;
    /**
     * Last page whose results are on screen. It starts at 1, a pull-to-refresh resets it to 1, and
     * it moves forward only when a load-more returns at least one reply.
     */
    private int page = 1;
    private AllRepliesAdapter adapter;
    /**
     * True from sending request 71 until its success or failure callback arrives. Those are the
     * only places that clear it.
     */
    private boolean loading;
    private long commentId;
    private long ownerId;
    /**
     * Id of the comment whose delete is pending. Response 11 compares it with commentId to decide
     * between closing the screen and removing one reply.
     */
    private long targetCommentId;
    private boolean cancelLike;
    /**
     * Adapter index of the reply whose like is pending. It is read back with cancelLike when
     * response 30 arrives.
     */
    private int likePosition;
    /**
     * Null until the first successful load, and set back to null after the root comment is
     * deleted. Header taps and the reply screens check it before doing anything.
     */
    private Record currentRecord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_replies);
        ButterKnife.bind(this);
        initViews();
        // Views and listeners have to exist before initData, because its first response writes
        // into the header views and the adapter.
        initData();
    }

    private void initData() {
        // Both ids fall back to -1 when the caller did not supply them.
        commentId = getIntent().getLongExtra("comment_id", -1);
        ownerId = getIntent().getLongExtra("owner_id", -1);
        // The first load runs with neither the refresh nor the load-more indicator active, so its
        // response takes the final else branch of case 71.
        loadComments(page);
    }

    /**
     * The page argument is only sent to the server; the page field is left alone here. When a load
     * is already in flight, any indicator that was just started is stopped, so it does not spin
     * with no response of its own coming.
     */
    private void loadComments(int page) {
        if (!loading) {
            loading = true;
            ApiRequests2.loadCommentReplies(this, this, 71, commentId, page);
        } else {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            if (refreshLayout.isLoading())
                refreshLayout.setLoading(false);
        }
    }

    private void initViews() {
        initAdapter();
        initListeners();
    }

    private void initListeners() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh started during a running load is dropped at once. This also keeps page
                // from being reset under a pending load-more.
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // Removes the end-of-list footer before reloading page 1, so it can be added again
                // if a later load-more comes back empty.
                if (listView.getFooterViewsCount() > 0) {
                    listView.removeFooterView(getStatusBarView());
                }
                page = 1;
                loadComments(page);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for the next page. For example, with page 2 it requests 3, and page becomes
                // 3 only if that response carries replies.
                loadComments(page + 1);
            }
        });
    }

    private void initAdapter() {
        initHeaderViews();
        // The header is added before setAdapter because older ListView versions accept headers
        // only before an adapter is set.
        listView.addHeaderView(headerView);
        adapter = new AllRepliesAdapter(this);
        listView.setAdapter(adapter);
        // Positions passed to these callbacks are adapter indexes without the header offset. That
        // is why likeComment stores them directly.
        adapter.setListener(new AllRepliesAdapter.ReplyActionListener() {
            @Override
            public void onLike(long id, int position, boolean isCancel) {
                likeComment(id, position, isCancel);
            }

            @Override
            public void onReply(long commentId) {
                startReplyToReply(commentId);
            }

            @Override
            public void onDelete(long commentId) {
                deleteComment(commentId);
            }
        });
    }

    private void initHeaderViews() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_replies, null);
        headerAvatarLayout = ButterKnife.findById(headerView, R.id.rel_img);
        headPhoto = ButterKnife.findById(headerView, R.id.img_head_photo);
        vipIcon = ButterKnife.findById(headerView, R.id.img_vip);
        timeText = ButterKnife.findById(headerView, R.id.tv_time);
        nameText = ButterKnife.findById(headerView, R.id.tv_name);
        contentText = ButterKnife.findById(headerView, R.id.tv_content);
        likeIcon = ButterKnife.findById(headerView, R.id.img_like);
        likeCountText = ButterKnife.findById(headerView, R.id.tv_like);
        replyText = ButterKnife.findById(headerView, R.id.tv_reply);
        deleteText = ButterKnife.findById(headerView, R.id.tv_delete);
        moreIcon = ButterKnife.findById(headerView, R.id.img_more);
        likeLayout = ButterKnife.findById(headerView, R.id.line_right);
        authorText = ButterKnife.findById(headerView, R.id.tv_author);

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This delete dialog always targets the root comment id, so a successful delete
                // takes the close-screen path in case 11.
                final DeleteCommentDialog dialog = new DeleteCommentDialog(AllRepliesActivity.this, commentId);
                dialog.setListener(new DeleteCommentDialog.DeleteListener() {
                    @Override
                    public void onDelete(long commentId) {
                        deleteComment(commentId);
                    }
                });
                dialog.show();
            }
        });

        headerAvatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first load there is no record, so taps on the avatar are ignored.
                if (currentRecord != null) {
                    Intent intent = new Intent(AllRepliesActivity.this, PersonalCenterActivity.class);
                    intent.putExtra("user_id", currentRecord.getOwner().getId());
                    startActivity(intent);
                }
            }
        });

        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentRecord != null) {
                    Intent intent = new Intent(AllRepliesActivity.this, PersonalCenterActivity.class);
                    intent.putExtra("user_id", currentRecord.getOwner().getId());
                    startActivity(intent);
                }
            }
        });

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeRecord(commentId);
            }
        });

        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReplyToComment(commentId);
            }
        });

        // Shows the comment text in a dialog with reply support. Returning true consumes the long
        // press, so the plain click listener does not also open the reply screen.
        contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String content = contentText.getText().toString();
                CommentContentDialog dialog = new CommentContentDialog(AllRepliesActivity.this, content, commentId);
                dialog.setOwnerId(currentRecord.getOwner().getId());
                dialog.setReplyListener(new CommentContentDialog.ReplyListener() {
                    @Override
                    public void onReply() {
                        startReplyToComment(commentId);
                    }
                });
                dialog.show();
                return true;
            }
        });

        replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReplyToComment(commentId);
            }
        });

        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentText.getText().toString();
                // This dialog is given the loaded record's id, while the long-press dialog is
                // given commentId.
                CommentContentDialog dialog = new CommentContentDialog(AllRepliesActivity.this, content, currentRecord.getId());
                dialog.setOwnerId(currentRecord.getOwner().getId());
                dialog.setReplyListener(new CommentContentDialog.ReplyListener() {
                    @Override
                    public void onReply() {
                        startReplyToComment(commentId);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 删除评论
     *
     * @param commentId
     */
    public void deleteComment(long commentId) {
        // Remembered so that response 11, which carries no id, can tell which comment was removed.
        targetCommentId = commentId;
        ApiRequests2.deleteById(this, this, 11, commentId);
    }

    public void likeComment(long commentId, int position, boolean isCancel) {
        // These two fields hold a single pending reply like. They are read back when response 30
        // arrives.
        cancelLike = isCancel;
        likePosition = position;
        ApiRequests2.likeAnswer(this, this, 30, commentId, isCancel);
    }

    public void likeRecord(long commentId) {
        // The header's selected state serves as the cancel flag: a selected (already liked) header
        // sends cancel=true, and an unselected one sends a new like.
        ApiRequests2.likeAnswer(this, this, 72, commentId, likeLayout.isSelected());
    }

    private void startReplyToComment(long commentId) {
        if (currentRecord != null) {
            Intent intent = new Intent(this, ReplyRootCommentActivity.class);
            intent.putExtra("comment_id", commentId);
            intent.putExtra("owner", currentRecord.getOwner());
            // Result code 18 routes the new reply to the first branch of onActivityResult.
            startActivityForResult(intent, 18);
        }
    }

    private void startReplyToReply(long commentId) {
        if (currentRecord != null) {
            Intent intent = new Intent(this, ReplySecondaryCommentActivity.class);
            intent.putExtra("comment_id", commentId);
            // Finds the reply's author so the reply screen knows who is being answered. If no
            // loaded reply has that id, no owner extra is sent.
            for (int i = 0; i < adapter.getReplies().size(); i++) {
                if (commentId == adapter.getReplies().get(i).getId()) {
                    intent.putExtra("owner", adapter.getReplies().get(i).getOwner());
                    break;
                }
            }
            // Result code 20 routes the new reply to the second branch, which also records the
            // replied-to user.
            startActivityForResult(intent, 20);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit as the close button, so the caller always gets a result.
        finishWithResult();
    }

    @OnClick({R.id.rel_close, R.id.lin_input_comment})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_close:
                finishWithResult();
                break;
            case R.id.lin_input_comment:
                startReplyToComment(commentId);
                break;
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("comment_id", commentId);
        // The record is null when the root comment was deleted or never loaded, which lets the
        // caller tell those cases apart from an update.
        intent.putExtra("record", currentRecord);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            case 11:
                // Deleting the root comment ends the screen. Otherwise the matching reply is
                // removed and the count drops, e.g. a title count of 5 becomes 4.
                if (targetCommentId == commentId) {
                    currentRecord = null;
                    finishWithResult();
                } else {
                    for (int i = 0; i < adapter.getReplies().size(); i++) {
                        if (targetCommentId == adapter.getReplies().get(i).getId()) {
                            adapter.getReplies().remove(i);
                            adapter.notifyDataSetChanged();
                            currentRecord.setReplyCount(currentRecord.getReplyCount() - 1);
                            tv_title.setText(currentRecord.getReplyCount() + getString(R.string.default_189));
                            break;
                        }
                    }
                }
                break;
            case 30:
                List<Reply> replies = adapter.getReplies();
                // A cancel unlikes the reply and decrements its count, e.g. 3 becomes 2. A new
                // like sets it and increments. Only that one row is redrawn afterwards.
                if (cancelLike) {
                    replies.get(likePosition).setLike(false);
                    replies.get(likePosition).setLikeCount(replies.get(likePosition).getLikeCount() - 1);
                } else {
                    replies.get(likePosition).setLike(true);
                    replies.get(likePosition).setLikeCount(replies.get(likePosition).getLikeCount() + 1);
                }
                refreshLikeItem(likePosition);
                break;
            case 71:
                CommentDetail replies1 = (CommentDetail) bean;
                if (replies1 != null && replies1.getData() != null) {
                    // The result counts as "more" when this page returned at least one reply; an
                    // empty or missing list means the end was reached.
                    boolean hasMore = replies1.getData().getReplys() != null && replies1.getData().getReplys().size() > 0;
                    // The source of the request decides the handling. A pull-to-refresh rebinds
                    // the header and replaces the list. A load-more appends and advances page. The
                    // first load binds both, as a refresh would.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        bindRecord(replies1.getData());
                        adapter.setReplies(replies1.getData().getReplys());
                    } else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasMore) {
                            page++;
                            adapter.getReplies().addAll(replies1.getData().getReplys());
                            adapter.notifyDataSetChanged();
                        } else {
                            // The end footer is added only once, and only when some replies are
                            // already shown, so an empty thread shows no end marker.
                            if (listView.getFooterViewsCount() == 0 && adapter.getReplies() != null && adapter.getReplies().size() > 0) {
                                listView.addFooterView(getStatusBarView());
                            }
                        }
                    } else {
                        bindRecord(replies1.getData());
                        adapter.setReplies(replies1.getData().getReplys());
                    }
                }
                // Cleared even when the bean or its data is null, so a malformed response does not
                // block later loads.
                loading = false;
                break;
            case 72:
                // The selection is flipped first, and its new state decides the count change. For
                // example, an unselected header with 7 likes becomes selected with 8.
                likeLayout.setSelected(!likeLayout.isSelected());
                currentRecord.setLike(!currentRecord.isLike());
                if (likeLayout.isSelected()) {
                    currentRecord.setLikeCount(currentRecord.getLikeCount() + 1);
                } else {
                    currentRecord.setLikeCount(currentRecord.getLikeCount() - 1);
                }
                likeCountText.setText(NumberFormatUtil.formatCount(currentRecord.getLikeCount()));
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // Any server message is shown, whatever the request code.
        if (bean != null&& !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        switch (what) {
            // Only a failed load resets state. A failed like or delete leaves the screen as it
            // was, since nothing was changed before the response.
            case 71:
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                if (refreshLayout.isLoading()) refreshLayout.setLoading(false);
                loading = false;
                break;
        }
    }

    private void bindRecord(Record record) {
        currentRecord = record;
        // The title shows the reply count followed by a string resource, e.g. 12 and the
        // default_189 text.
        tv_title.setText(record.getReplyCount() + getString(R.string.default_189));
        Owner owner = record.getOwner();
        nameText.setText(owner.getName());
        timeText.setText(DateUtils.getRelativeTime(record.getCreateTime()));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headPhoto.getLayoutParams();
        // VIP owners get their avatar shifted by 1.5 dp, and other owners get zero margins, so a
        // reused header never keeps an old margin.
        if (owner.getVipType() > 0) {
            layoutParams.setMargins(DensityUtils.dp2px(1.5f), 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        headPhoto.setLayoutParams(layoutParams);
        // The avatar is cropped to a circle, and the default head photo covers both loading and
        // failure.
        Glide.with(this).load(owner.getAvatarUrl()).transform(new BitmapTransformation[]{new CircleTransform(this)}).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(headPhoto);
        vipIcon.setVisibility(owner.getVipType() > 0 ? View.VISIBLE : View.GONE);
        // The author label appears when the comment's owner matches the owner_id passed in by the
        // caller.
        authorText.setVisibility(owner.getId() == ownerId ? View.VISIBLE : View.GONE);
        contentText.setText(record.getContent());
        likeLayout.setSelected(record.isLike());
        likeCountText.setText(NumberFormatUtil.formatCount(record.getLikeCount()));

        // Delete is offered only when a token exists and the logged-in user's id equals the
        // comment owner's id.
        String token = MyApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getData().getId() == owner.getId()) {
                deleteText.setVisibility(View.VISIBLE);
            } else {
                deleteText.setVisibility(View.GONE);
            }
        } else {
            deleteText.setVisibility(View.GONE);
        }
    }

    private void refreshLikeItem(int position) {
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        // The header takes list position 0, so adapter position p is looked for at list position p
        // + 1. For example, p = 2 with first visible position 1 gives child index 2.
        if (position + 1 >= start && position + 1 <= end) {
            View view = listView.getChildAt(position + 1 - start);
            // The on-screen row is passed as the reused view so the adapter can rebind just that
            // row without rebuilding the whole list.
            adapter.getView(position, view, listView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled replies bring nothing back, so only RESULT_OK results are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 18:
                    if (data != null) {
                        try {
                            long id = data.getLongExtra("id", -1);
                            long targetId = data.getLongExtra("comment_id", -1);
                            String content = data.getStringExtra("comment");
                            if (adapter.getReplies() != null) {

                                // The count goes up before the reply is built, so the title at the
                                // end shows the new total.
                                currentRecord.setReplyCount(currentRecord.getReplyCount() + 1);

                                // The new reply goes to the front of the record's own reply list
                                // when the record has one, and to the adapter's list otherwise.
                                List<Reply> replys = currentRecord.getReplys();
                                if (replys == null) {
                                    replys = adapter.getReplies();
                                }

                                Reply reply = new Reply();
                                // The local reply takes its id from the comment_id extra and the
                                // current time as its creation time, until a later reload replaces
                                // it with server data.
                                reply.setId(targetId);
                                reply.setContent(content);
                                reply.setCreateTime(System.currentTimeMillis());
                                // The author is built from the logged-in user's profile, so the
                                // row shows their name, avatar and VIP state straight away.
                                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                                UserInfo.UserInfoDetail detail = userInfo.getData();
                                Owner owner = new Owner();
                                owner.setId(detail.getId());
                                owner.setName(detail.getName());
                                owner.setAvatarUrl(detail.getAvatarUrl());
                                owner.setVipType(detail.getVipType());
                                owner.setVipDes(detail.getVipDes());
                                owner.setFollowStatus(detail.getFollowStatus());
                                owner.setLikeCount(detail.getLikeCount());
                                owner.setAnswerCount(detail.getAnswerCount());
                                reply.setOwner(owner);
                                replys.add(0, reply);
                                adapter.notifyDataSetChanged();
                                tv_title.setText(currentRecord.getReplyCount() + getString(R.string.default_189));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 20:
                    if (data != null) {
                        try {
                            long id = data.getLongExtra("id", -1);
                            long targetId = data.getLongExtra("comment_id", -1);
                            String content = data.getStringExtra("comment");
                            // A reply to a reply also carries the user being answered, which is
                            // stored as the reply's target user.
                            Owner relyUser = (Owner) data.getSerializableExtra("owner");
                            if (adapter.getReplies() != null) {

                                currentRecord.setReplyCount(currentRecord.getReplyCount() + 1);

                                List<Reply> replys = currentRecord.getReplys();
                                if (replys == null) {
                                    replys = adapter.getReplies();
                                }

                                Reply reply = new Reply();
                                reply.setId(targetId);
                                reply.setContent(content);
                                reply.setCreateTime(System.currentTimeMillis());
                                reply.setReplyUser(relyUser);
                                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                                UserInfo.UserInfoDetail detail = userInfo.getData();
                                Owner owner = new Owner();
                                owner.setId(detail.getId());
                                owner.setName(detail.getName());
                                owner.setAvatarUrl(detail.getAvatarUrl());
                                owner.setVipType(detail.getVipType());
                                owner.setVipDes(detail.getVipDes());
                                owner.setFollowStatus(detail.getFollowStatus());
                                owner.setLikeCount(detail.getLikeCount());
                                owner.setAnswerCount(detail.getAnswerCount());
                                reply.setOwner(owner);
                                // As in the first branch, the reply is inserted at index 0, so it
                                // appears at the top of the replies right under the header.
                                replys.add(0, reply);
                                adapter.notifyDataSetChanged();
                                tv_title.setText(currentRecord.getReplyCount() + getString(R.string.default_189));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }
}
