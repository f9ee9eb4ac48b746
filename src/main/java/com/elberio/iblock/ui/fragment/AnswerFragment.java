/*
 * Shows one answer's detail as the header of a comment list and drives that list's paging, likes,
 * deletions and reply updates. onCreateView builds the views once: initViews creates the adapter
 * and the header widgets, then bindAnswer fills them from the "answer" argument and, after a
 * delay, loads the first page of comments. Every network call reports back through onSucceed or
 * onFailed with an integer code (9 comments, 11 delete comment, 25 follow, 30 like, 56 delete
 * answer). Fields such as likePosition, deleteCommentId and page carry the state of a request
 * until its callback reads them. Adapter position 0 is the header, so comment index i sits at
 * adapter position i + 1.
 */
package com.elberio.iblock.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.util.DateUtils;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.DeviceInfo;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.activity.AllRepliesActivity;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.ReplyRootCommentActivity;
import com.elberio.iblock.ui.adapter.CommentsRecyclerViewAdapter;
import com.elberio.iblock.ui.bean.Answer;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Comments;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.Record;
import com.elberio.iblock.ui.bean.Reply;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.view.LoadRecyclerView;
import com.elberio.iblock.view.transform.CircleTransform;
import com.elberio.iblock.view.dialog.DeleteAnswerDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 答案详情
 */
public class AnswerFragment extends BaseFragment implements BeanCallback {
    /**
     * Released in onDestroy; it is null if the view was never created.
     */
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    LoadRecyclerView recyclerView;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;

    /**
     * Lazily inflated by getFooterView and shared by the "no more" and "empty" footer states.
     */
    private View footerView;
    private View headerView;
    private View rootView;
    /**
     * Number of the last page merged into the adapter; reset to 1 by refreshComments.
     */
    private int page = 1;
    /**
     * Set only after the delayed header fill in bindAnswer, so scroll handling and
     * updateScrollPosition stay idle until then.
     */
    private boolean loaded;
    /**
     * Blocks a second comment request while one is in flight; cleared in both callbacks for code
     * 9.
     */
    private boolean loading;
    private Answer answer;
    private CommentsRecyclerViewAdapter adapter;
    /**
     * 点赞的位置
     */
    private int likePosition;
    /**
     * Id remembered by deleteComment so that the code 11 callback can find and remove the matching
     * record.
     */
    private long deleteCommentId;
    /**
     * Whether the pending like request (code 30) is an unlike; with likePosition it lets the
     * callback adjust the right record.
     */
    private boolean likeCancel;
    /**
     * Set when a scroll target lies below the visible items; the scroll listener finishes the move
     * once scrolling goes idle.
     */
    private boolean pendingScroll;
    private int scrollTarget;

    /**
     * Reuses the cached rootView on later calls and detaches it from its old parent, because a
     * view cannot be added to two parents. Only the first call binds views and loads data.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_answer, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // initViews must run before bindAnswer, because bindAnswer writes to the adapter and
            // header widgets that initViews creates.
            initViews();
            bindAnswer();
            LogUtil.logDebug("onCreateView");
        }
        return rootView;
    }

    /**
     * Unbinding happens in onDestroy rather than onDestroyView because rootView, and the bound
     * views in it, are kept across view recreation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Reads the serialized answer from the arguments and fills the header. Status -1 swaps the
     * list for the empty layout, and status 2 shows the "not passed" notice. The follow button is
     * hidden when the logged-in user owns the answer. Follow status 0, 1 and 2 map to three
     * labels, and the button is selected for 1 and 2.
     */
    private void bindAnswer() {
        answer = (Answer) getArguments().getSerializable("answer");
        if (answer != null && answer.getOwner() != null) {
            adapter.setAnswerOwnerId(answer.getOwner().getId());
        }
        if (answer != null) {
            int status = answer.getStatus();
            if (status == -1) {
                recyclerView.setVisibility(View.GONE);
                lin_none.setVisibility(View.VISIBLE);
            } else {
                // Beyond this point the code reads answer.getOwner() without a null check, unlike
                // the adapter call above.
                unpassLayout.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
                // 是否本人文章
                nameText.setText(answer.getOwner().getName());
                // The owner comparison runs only with a non-empty token, so a guest always sees
                // the follow button.
                String token = MyApplication.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.getData() != null && userInfo.getData().getId() == answer.getOwner().getId()) {
                        concernButton.setVisibility(View.GONE);
                    }
                }
                String name = "";
                // 判断是否已关注
                if (answer.getOwner().getFollowStatus() == 0) {
                    name = getString(R.string.default_35);
                } else if (answer.getOwner().getFollowStatus() == 1) {
                    name = getString(R.string.has_concerned);
                } else if (answer.getOwner().getFollowStatus() == 2) {
                    name = getString(R.string.concern_each_other);
                }
                concernButton.setSelected(answer.getOwner().getFollowStatus() == 1 || answer.getOwner().getFollowStatus() == 2);
                concernButton.setText(name);
                // ----------end 判断是否已关注
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headPhoto.getLayoutParams();
                // VIP avatars get a 2dp left margin so the round photo leaves room next to the VIP
                // badge shown below.
                if (answer.getOwner().getVipType() > 0) {
                    layoutParams.setMargins(DensityUtils.dp2px(2.0F), 0, 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                headPhoto.setLayoutParams(layoutParams);
                Glide.with(getActivity()).load(answer.getOwner().getAvatarUrl()).transform(new BitmapTransformation[]{new CircleTransform(getActivity())}).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(headPhoto);
                vipIcon.setVisibility(answer.getOwner().getVipType() > 0 ? View.VISIBLE : View.GONE);
                editor.setHtml(answer.getContent());
                editor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            readCountText.setText(getString(R.string.reading_quantity) + NumberFormatUtil.formatCount(answer.getViewCount()));
                            copyrightText.setText(getString(R.string.default_51) + " " + answer.getOwner().getName() + "  " + DateUtils.formatDate(answer.getCreateTime(), "yyyy.MM.dd"));
                            headerBottomLayout.setVisibility(View.VISIBLE);
                            loaded = true;
                            loadComments(page);
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * 没通过的提示
     */
    LinearLayout unpassLayout;
    /**
     * These header widgets are not ButterKnife-bound; initRecyclerView looks them up in
     * headerView.
     */
    TextView deleteAnswerText;
    /**
     * 内容
     */
    RichEditor editor;
    /**
     * 版权所有
     */
    TextView copyrightText;
    /**
     * 阅读量
     */
    TextView readCountText;
    /**
     * 名称
     */
    TextView nameText;
    /**
     * 大V
     */
    ImageView vipIcon;
    /**
     * 头像
     */
    ImageView headPhoto;
    /**
     * 关注
     */
    TextView concernButton;
    LinearLayout userLayout;
    TextView noMoreText;
    /**
     * 查看评论布局
     */
    LinearLayout headerBottomLayout;

    /**
     * Order matters: initEditor uses the editor that initRecyclerView finds in the header, so the
     * editor must be found first.
     */
    private void initViews() {
        initRecyclerView();
        initNoMoreView();
        initEditor();
    }

    private void initEditor() {
        // The editor is read-only (input is disabled in initRecyclerView) and only renders the
        // answer's HTML at 14 size in the theme text colour.
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_color_03));
    }

    /**
     * Looks the "no more" text up in the content view and gives it 10dp top and 102dp bottom
     * margins.
     */
    private void initNoMoreView() {
        noMoreText = (TextView) ButterKnife.findById(getContentView(), R.id.tv_no_more);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noMoreText.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dp2px(10.0F), 0, DensityUtils.dp2px(102.0F));
        noMoreText.setLayoutParams(layoutParams);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new CommentsRecyclerViewAdapter(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The header is inflated and wired only once. The null check keeps repeated calls from
        // replacing the widget fields.
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_answer_detail, null);
            userLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.lin_user);
            headPhoto = (ImageView) ButterKnife.findById(headerView, R.id.img_head_photo);
            vipIcon = (ImageView) ButterKnife.findById(headerView, R.id.img_vip);
            nameText = (TextView) ButterKnife.findById(headerView, R.id.tv_name);
            concernButton = (TextView) ButterKnife.findById(headerView, R.id.tv_concern);
            editor = (RichEditor) ButterKnife.findById(headerView, R.id.editor);
            readCountText = (TextView) ButterKnife.findById(headerView, R.id.tv_read_count);
            copyrightText = (TextView) ButterKnife.findById(headerView, R.id.tv_copyright);
            deleteAnswerText = (TextView) ButterKnife.findById(headerView, R.id.tv_delete_answer);
            unpassLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.lin_unpass);
            headerBottomLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.lin_header_bottom);
            editor.setInputEnabled(false);
            userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (answer != null) {
                        Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
                        intent.putExtra("user_id", answer.getOwner().getId());
                        startActivity(intent);
                    }
                }
            });
            concernButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the opposite of the current selection, so a selected (following)
                    // button asks to unfollow; the result comes back as code 25.
                    ApiRequests2.setUserFollow(getActivity(), AnswerFragment.this, 25,
                            String.valueOf(answer.getOwner().getId()), !concernButton.isSelected());
                }
            });
            deleteAnswerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeleteAnswerDialog deleteAnswerDialog = new DeleteAnswerDialog(getActivity());
                    deleteAnswerDialog.setAnswerId(answer.getId()).setOnDeleteConfirmListener(new DeleteAnswerDialog.OnDeleteConfirmListener() {
                        @Override
                        public void onDeleteConfirm() {
                            // Confirming the dialog deletes the whole answer (code 56), which then
                            // closes the activity.
                            ApiRequests.deleteRecord(getActivity(), AnswerFragment.this, 56, answer.getId());
                        }
                    }).show();
                }
            });
        }
        // The header is position 0 in the adapter, which is why comment positions are shifted by
        // one elsewhere.
        adapter.addHeaderView(headerView);
        adapter.setListener(new CommentsRecyclerViewAdapter.OnCommentActionListener() {
            @Override
            public void onDeleteComment(long commentId) {
                deleteComment(commentId);
            }

            @Override
            public void onLikeClick(long commentId, int position, boolean cancel) {
                likeComment(commentId, position, cancel);
            }

            @Override
            public void onContentClick(long commentId) {
                openReplyRoot(commentId);
            }

            @Override
            public void onReplyClick(long commentId) {
                openAllReplies(commentId);
            }
        });
        // Handles two jobs: it finishes deferred scrolls from scrollToPosition, and it toggles the
        // activity's comment input based on how much of the header is still on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // smoothScrollToPosition only brings an item into view. Once motion stops, calling
                // scrollToPosition again aligns the item, because it is now within the visible
                // range.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToPosition(recyclerView, scrollTarget);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (loaded) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // While the header is the first visible item, flag is its bottom edge
                        // relative to the list top. For example, a 2000px header scrolled to top
                        // -700 gives flag 1300. If screen height minus dp2px(146) is 1482, 1300 <
                        // 1482 calls hideTopBar.
                        if (firstVisibleItem == 0) {
                            View firstVisiableChildView = layoutManager.findViewByPosition(firstVisibleItem);
                            int itemHeight = firstVisiableChildView.getHeight();
                            int flag = (itemHeight + firstVisiableChildView.getTop());
                            int height = DeviceInfo.getScreenHeight() - DensityUtils.dp2px(146.0F);
                            LogUtil.logDebug("itemHeight: " + itemHeight + " firstVisiableChildView.getTop(): " + firstVisiableChildView.getTop() + " flag: " + flag + " height: " + height);
                            if (flag < height) {
                                // 显示输入框
                                hideTopBar();
                            } else {
                                // 隐藏输入框
                                showTopBar();
                            }
                        } else {
                            // 显示输入框
                            hideTopBar();
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the full reply thread for one comment, passing the answer owner's id. The result
     * arrives as request 19 in onActivityResult.
     */
    private void openAllReplies(long commentId) {
        Intent intent = new Intent(getActivity(), AllRepliesActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("owner_id", answer.getOwner().getId());
        startActivityForResult(intent, 19);
    }

    /**
     * Adds the owner of the matching comment when one is found; without a match the intent carries
     * only the comment id. The result arrives as request 18.
     */
    private void openReplyRoot(long commentId) {
        Intent intent = new Intent(getActivity(), ReplyRootCommentActivity.class);
        intent.putExtra("comment_id", commentId);
        for (int i = 0; i < adapter.getRecords().size(); i++) {
            if (commentId == adapter.getRecords().get(i).getId()) {
                intent.putExtra("owner", adapter.getRecords().get(i).getOwner());
                break;
            }
        }

        startActivityForResult(intent, 18);
    }

    /**
     * Despite the name, this calls the activity's showCommentInput, and showTopBar calls
     * hideCommentInput. Both do nothing outside AnswerDetailActivity.
     */
    public void hideTopBar() {
        if (getActivity() instanceof AnswerDetailActivity) {
            ((AnswerDetailActivity) getActivity()).showCommentInput();
        }

    }

    public void showTopBar() {
        if (getActivity() instanceof AnswerDetailActivity) {
            ((AnswerDetailActivity) getActivity()).hideCommentInput();
        }
    }

    /**
     * Requests one page of the answer's comments with code 9. If a request is already running, it
     * only clears the list's loading indicator, so the load-more spinner does not hang.
     */
    private void loadComments(int page) {
        if (!loading) {
            if (answer != null) {
                loading = true;
                ApiRequests2.loadAnswerComments(getActivity(), this, 9, page, answer.getId(), 1);
            }
        } else {
            if (recyclerView.isLoading()) {
                recyclerView.setLoading(false);
            }
        }
    }

    /**
     * Only one deletion is tracked: a second call before the reply overwrites deleteCommentId.
     */
    public void deleteComment(long commentId) {
        deleteCommentId = commentId;
        ApiRequests2.deleteById(getActivity(), this, 11, commentId);
    }

    /**
     * position is an index into the adapter's records, not an adapter position. A second click
     * before the code 30 reply overwrites both fields.
     */
    public void likeComment(long commentId, int position, boolean cancel) {
        likeCancel = cancel;
        likePosition = position;
        ApiRequests2.likeAnswer(getActivity(), this, 30, commentId, cancel);
    }

    /**
     * Casts the activity without a type check. With the comment input shown it scrolls to the
     * header (0); otherwise it scrolls to the first comment (1).
     */
    public void updateScrollPosition() {
        if (loaded) {
            if (((AnswerDetailActivity) getActivity()).isCommentInputShown()) {
                scrollToPosition(recyclerView, 0);
            } else {
                scrollToPosition(recyclerView, 1);
            }
        }
    }

    /**
     * Targets outside 0..itemCount-1 are ignored. Items above the first child use a smooth scroll.
     * Visible items are shifted so their top lands 31dp below the list top. For example, with
     * children 3..8 and target 5, it scrolls by child 2's top minus 31dp. Items below the last
     * child are smooth-scrolled and then finished by the scroll listener.
     */
    private void scrollToPosition(RecyclerView mRecyclerView, int position) {
        if (position >= 0 && position <= adapter.getItemCount() - 1) {
            int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
            int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
            if (position < firstItem) {
                mRecyclerView.smoothScrollToPosition(position);
            } else if (position <= lastItem) {
                int movePosition = position - firstItem;
                if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                    int top = mRecyclerView.getChildAt(movePosition).getTop();
                    mRecyclerView.scrollBy(0, top - DensityUtils.dp2px(31.0F));
                }
            } else {
                mRecyclerView.smoothScrollToPosition(position);
                // 滚动停止后再移动到指定位置
                scrollTarget = position;
                pendingScroll = true;
            }
        }
    }

    /**
     * Restarts at page 1. The response goes through the replacing branch of onSucceed unless the
     * list is in its load-more state.
     */
    public void refreshComments() {
        page = 1;
        loadComments(page);
    }

    public View getFooterView() {
        if (footerView == null) {
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_comments_03, null);
        }
        return footerView;
    }

    @Override
    public void onSucceed(int what, BaseBean data) {
        switch (what) {
            case 9:
                Comments comments = (Comments) data;
                if (comments != null && comments.getData() != null) {
                    // hasData decides in the load-more branch whether to append or show the "no
                    // more" footer.
                    boolean hasData = comments.getData().getRecords() != null && comments.getData().getRecords().size() > 0;
                    if (recyclerView == null) {
                        return;
                    }
                    // A load-more response appends and advances page. For example, page 1 is
                    // shown, onLoad asks for page 2, and success sets page to 2, so the next
                    // onLoad asks for 3. An empty page adds the footer in kind 0, but only if
                    // comments already exist.
                    if (recyclerView.isLoading()) {
                        recyclerView.setLoading(false);
                        if (hasData) {
                            if (adapter.hasFooter()) {
                                adapter.removeFooterView();
                            }
                            page++;
                            adapter.getRecords().addAll(comments.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!adapter.hasFooter() && adapter.getRecords() != null && adapter.getRecords().size() > 0) {
                                adapter.setShowKind(0);
                                adapter.addFooterView(getFooterView());
                            }
                        }
                    } else {
                        // A first-page response replaces the records and installs the load-more
                        // listener. With no records, the footer is shown in kind 1 (the empty
                        // state); otherwise any stale footer is removed.
                        adapter.setRecords(comments.getData().getRecords());
                        recyclerView.setOnLoadListener(new LoadRecyclerView.OnLoadListener() {
                            @Override
                            public void onLoad() {
                                loadComments(page + 1);
                            }
                        });
                        if (adapter.getRecords() == null || adapter.getRecords().size() == 0) {
                            if (!adapter.hasFooter()) {
                                adapter.setShowKind(1);
                                adapter.addFooterView(getFooterView());
                            }
                        } else {
                            if (adapter.hasFooter()) {
                                adapter.removeFooterView();
                            }
                        }
                    }
                }
                // Left true if the view was gone above, because that path returns before reaching
                // this line.
                loading = false;
                break;
            // Flips the selection locally after the server accepts it. The stored status becomes 1
            // or 0, so a mutual follow (2) that is unfollowed becomes 0 and is never shown as
            // mutual until reloaded.
            case 25:
                concernButton.setSelected(!concernButton.isSelected());
                answer.getOwner().setFollowStatus(concernButton.isSelected() ? 1 : 0);
                String name = "";
                // 判断是否已关注
                if (answer.getOwner().getFollowStatus() == 0) {
                    name = getString(R.string.default_35);
                } else if (answer.getOwner().getFollowStatus() == 1) {
                    name = getString(R.string.has_concerned);
                } else if (answer.getOwner().getFollowStatus() == 2) {
                    name = getString(R.string.concern_each_other);
                }
                concernButton.setText(name);
                // -----------end 判断是否已关注
                break;
            // Applies the like or unlike remembered by likeComment, changing the count by one. The
            // adapter position is likePosition + 1 because of the header.
            case 30:
                List<Record> records = adapter.getRecords();
                if (likeCancel) {
                    records.get(likePosition).setLike(false);
                    records.get(likePosition).setLikeCount(records.get(likePosition).getLikeCount() - 1l);
                } else {
                    records.get(likePosition).setLike(true);
                    records.get(likePosition).setLikeCount(records.get(likePosition).getLikeCount() + 1l);
                }
                adapter.notifyItemChanged(likePosition + 1);
                break;
            // Removes the first record whose id matches deleteCommentId. If the list is now empty,
            // it shows the footer in kind 1 (the empty state).
            case 11:
                ToastUtil.showToast(getString(R.string.default_120));
                for (int i = 0; i < adapter.getRecords().size(); i++) {
                    if (deleteCommentId == adapter.getRecords().get(i).getId()) {
                        adapter.getRecords().remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                if (adapter.getRecords().size() == 0) {
                    if (!adapter.hasFooter()) {
                        adapter.addFooterView(getFooterView());
                    }
                    adapter.setShowKind(1);
                    adapter.notifyDataSetChanged();
                }
                break;
            // A deleted answer ends the detail screen with RESULT_OK so the caller can refresh.
            case 56:
                ToastUtil.showToast(getString(R.string.delete_success));
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean data) {
        if (data != null && !TextUtils.isEmpty(data.getMsg())) {
            ToastUtil.showToast(data.getMsg());
        }
        switch (what) {
            case 9:
                if (recyclerView.isLoading()) {
                    recyclerView.setLoading(false);
                }
                loading = false;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; cancelled child screens leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // From the reply screen: "id" is the root comment and "comment_id" is the new
                // reply. The reply is put first in that comment's list, owned by the current user,
                // and its reply count rises by one. A missing list is created first.
                case 18:
                    if (data != null) {
                        long id = data.getLongExtra("id", -1);
                        long commentId = data.getLongExtra("comment_id", -1);
                        String content = data.getStringExtra("comment");
                        for (int i = 0; i < adapter.getRecords().size(); i++) {
                            Record record = adapter.getRecords().get(i);
                            if (record.getId() == id) {
                                record.setReplyCount(record.getReplyCount() + 1);
                                List<Reply> replys = record.getReplys();
                                if (replys == null) {
                                    replys = new ArrayList<Reply>();
                                    record.setReplys(replys);
                                }
                                Reply reply = new Reply();
                                reply.setId(commentId);
                                reply.setContent(content);
                                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                                Owner owner = new Owner();
                                owner.setId(userInfo.getData().getId());
                                owner.setName(userInfo.getData().getName());
                                reply.setOwner(owner);
                                replys.add(0, reply);
                                adapter.notifyItemChanged(i + 1);
                                break;
                            }
                        }
                    }
                    break;
                // From the all-replies screen: a null record means the comment was deleted and is
                // removed. Otherwise the returned record replaces the stored one at the same
                // index.
                case 19:
                    if (data != null) {
                        long commentId = data.getLongExtra("comment_id", -1);
                        Record record = (Record) data.getSerializableExtra("record");
                        for (int i = 0; i < adapter.getRecords().size(); i++) {
                            if (commentId == adapter.getRecords().get(i).getId()) {
                                if (record == null) {
                                    adapter.getRecords().remove(i);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.getRecords().set(i, record);
                                    adapter.notifyItemChanged(i + 1);
                                }
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }
}
