/*
 * Feeds a comment list to a RecyclerView, showing one Record per row between an optional header
 * view at position 0 and an optional footer view at the last position. getItemCount and
 * getItemViewType decide which slots are header, footer or comment. createItemViewHolder wraps the
 * stored header or footer view or inflates a comment row, and bindViewHolder maps the adapter
 * position back to an index into records before filling the row. Taps on a row go to the
 * OnCommentActionListener, open a delete or content dialog, or start PersonalCenterActivity for
 * the comment's owner, and the footer reads showKind on each bind, so setShowKind must come before
 * it is drawn.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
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

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.util.DateUtils;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.Record;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.view.transform.CircleTransform;
import com.elberio.iblock.view.dialog.CommentContentDialog;
import com.elberio.iblock.view.dialog.DeleteCommentDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表页面recyclerview，多样定制的adapter
 */

public class CommentsRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, load avatars with Glide, read string resources, build dialogs and
     * start the profile activity.
     */
    private Context context;
    /**
     * Never null after setRecords, which swaps in an empty list for null. getRecords hands out
     * this same list object, so a caller that edits it must notify the adapter itself.
     */
    private List<Record> records = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and read back by createItemViewHolder; they only
     * need to differ from each other.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    /**
     * At most one header and one footer. Each is a single view object that its holder wraps
     * directly, and null means the slot is absent and not counted.
     */
    private View headerView;
    private View footerView;

    private OnCommentActionListener listener;
    /**
     * Compared with each comment owner's id; on a match the row shows tv_author.
     */
    private long answerOwnerId;

    private int showKind;//0等于没有更多评论，1等于没有评论

    public CommentsRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setAnswerOwnerId(long answerOwnerId) {
        this.answerOwnerId = answerOwnerId;
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    public List<Record> getRecords() {
        return records;
    }

    /**
     * Replaces the whole list and redraws every row. A null argument leaves the adapter empty
     * apart from header and footer.
     */
    public void setRecords(List<Record> records) {
        this.records = records == null ? new ArrayList<Record>() : records;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Header and footer holders wrap the stored views themselves. Only TYPE_NORMAL inflates
     * adapter_comments_recyclerview, which takes parent's layout params but is not attached to it.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LogUtil.logDebug("onCreateViewHolder");
        return viewType == TYPE_FOOTER ? new ViewHolder(footerView) :
                (viewType == TYPE_HEADER ? new ViewHolder(headerView) : new ViewHolder(inflateView(R.layout.adapter_comments_recyclerview, parent)));
    }

    public void setShowKind(int showKind) {
        this.showKind = showKind;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * 数据处理
     */
    public void bindViewHolder(final ViewHolder viewHolder, int position) {
        // Footer handling runs before the early returns because the footer has none of the comment
        // fields. Header and footer then return, so only comment rows reach the record lookup
        // below.
        LogUtil.logDebug("onBindViewHolder");

        //当是footerview的时候显示没有更多评论或者没有评论
        if(isFooterPosition(position)){
            // A showKind of 0 shows the no-more text; any other value shows the no-comments layout
            // instead, so exactly one of the two is visible.
            viewHolder.noMoreText.setVisibility(showKind==0?View.VISIBLE:View.GONE);
            viewHolder.noCommentsLayout.setVisibility(showKind==0?View.GONE:View.VISIBLE);
        }
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        // Adapter positions count the header and records do not. With a header and three records,
        // positions run 0 to 4, position 2 maps to records index 1, and position 4 is the footer.
        int myPosition = position;
        if (hasHeader()) {
            myPosition--;
        }

        final int realPosition = myPosition;
        final Record record = records.get(realPosition);
        final Owner owner = record.getOwner();
        viewHolder.tv_name.setText(owner.getName());
        viewHolder.tv_time.setText(DateUtils.getRelativeTime(record.getCreateTime()));

        // The cast relies on img_head_photo sitting in a RelativeLayout. Both branches set the
        // margin because holders are recycled: a row last bound for a VIP owner would keep its
        // 1.5dp left margin unless this bind resets it.
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) viewHolder.img_head_photo.getLayoutParams();
        if(owner.getVipType()>0) {
            linearParams.setMargins(DensityUtils.dp2px(1.5f), 0, 0, 0);// 通过自定义坐标来放置你的控件
        } else {
            linearParams.setMargins(0, 0, 0, 0);
        }
        viewHolder.img_head_photo.setLayoutParams(linearParams);

        // Crops the avatar to a circle. The default head photo shows while loading and also when
        // the URL fails to load.
        Glide.with(context).load(owner.getAvatarUrl())
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.drawable.icon_default_head_photo)
                .error(R.drawable.icon_default_head_photo)
                .into(viewHolder.img_head_photo);
        viewHolder.img_vip.setVisibility(owner.getVipType() > 0 ? View.VISIBLE : View.GONE);

        viewHolder.tv_author.setVisibility(owner.getId() == answerOwnerId ? View.VISIBLE : View.GONE);
        viewHolder.tv_content.setText(record.getContent());
        viewHolder.img_like.setSelected(record.isLike());
        viewHolder.tv_like.setText(NumberFormatUtil.formatCount(record.getLikeCount()));

        // The delete option is shown only when a token is present and the signed-in user's id
        // equals the comment owner's id. Every other case hides it, which also resets a recycled
        // row.
        String token = MyApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getData().getId() == owner.getId()) {
                viewHolder.tv_delete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_delete.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_delete.setVisibility(View.GONE);
        }

        // With no replies the whole replies block is hidden and its nested list is left untouched.
        // Otherwise the block gets a click handler that reports the tap through onReplyClick.
        if (record.getReplyCount() == 0) {
            viewHolder.lin_second_comments.setVisibility(View.GONE);
        } else {
            viewHolder.lin_second_comments.setVisibility(View.VISIBLE);

            //查看更多回复
            viewHolder.lin_second_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReplyClick(record.getId());
                    }
                }
            });

            // The nested list is set up once per holder, on first use. Later binds reuse its
            // adapter and replace the replies and the reply listener for the current record.
            if (viewHolder.recyclerView.getLayoutManager() == null) {
                viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                SecondCommentsAdapter secondCommentsAdapter = new SecondCommentsAdapter(context);
                viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                viewHolder.recyclerView.setAdapter(secondCommentsAdapter);
            }
            // The cast holds because the block above is the only place an adapter is set on this
            // nested list.
            SecondCommentsAdapter secondCommentsAdapter = (SecondCommentsAdapter) viewHolder.recyclerView.getAdapter();
            secondCommentsAdapter.setOnReplyClickListener(new SecondCommentsAdapter.OnReplyClickListener() {
                @Override
                public void onReplyClick() {
                    if (listener != null) {
                        listener.onReplyClick(record.getId());
                    }
                }
            });
            secondCommentsAdapter.setReplys(record.getReplys());

            // The count line appears only above two replies. A count of 5 gives the text of
            // default_188, then 5, then the text of default_189, while a count of 1 or 2 hides the
            // line.
            if (record.getReplyCount() > 2) {
                viewHolder.lin_count.setVisibility(View.VISIBLE);
                viewHolder.tv_count.setText(context.getString(R.string.default_188) + record.getReplyCount() + context.getString(R.string.default_189));
            } else {
                viewHolder.lin_count.setVisibility(View.GONE);
            }
        }

        //删除评论
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All listeners below are replaced on every bind, so their closures refer to the
                // record shown now in this holder, not to one from an earlier bind.
                DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog(context, record.getId());
                deleteCommentDialog.setListener(new DeleteCommentDialog.DeleteListener() {
                    @Override
                    public void onDelete(long recordId) {
                        // The dialog reports an id, but the callback forwards the captured
                        // record's id, which is the one the dialog was opened with.
                        if (listener != null) {
                            listener.onDeleteComment(record.getId());
                        }
                    }
                });
                deleteCommentDialog.show();
            }
        });
        viewHolder.rel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Avatar and name taps both open the owner's profile, passing the owner id under
                // the user_id extra.
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("user_id", owner.getId());
                context.startActivity(intent);
            }
        });
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("user_id", owner.getId());
                context.startActivity(intent);
            }
        });
        viewHolder.line_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // realPosition is the records index, not the adapter position. The third
                    // argument is the like state before this tap, read from img_like's selected
                    // flag.
                    listener.onLikeClick(record.getId(), realPosition, viewHolder.img_like.isSelected());
                }
            }
        });
        viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onContentClick(record.getId());
                }
            }
        });
        viewHolder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String content = viewHolder.tv_content.getText().toString();
                CommentContentDialog commentContentDialog = new CommentContentDialog(context, content, record.getId());
                commentContentDialog.setOwnerId(record.getOwner().getId());
                commentContentDialog.setReplyListener(new CommentContentDialog.ReplyListener() {
                    @Override
                    public void onReply() {
                        if (listener != null) {
                            listener.onContentClick(record.getId());
                        }
                    }
                });
                commentContentDialog.show();
                // Returning true consumes the long press, so the content click listener does not
                // run when the finger lifts.
                return true;
            }
        });
        viewHolder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply button and a tap on the content both report onContentClick with the
                // same record id.
                if(listener != null){
                    listener.onContentClick(record.getId());
                }
            }
        });
        viewHolder.img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same content dialog as a long press on the text, using the text
                // currently displayed.
                String content = viewHolder.tv_content.getText().toString();
                CommentContentDialog commentContentDialog = new CommentContentDialog(context, content, record.getId());
                commentContentDialog.setOwnerId(record.getOwner().getId());
                commentContentDialog.setReplyListener(new CommentContentDialog.ReplyListener() {
                    @Override
                    public void onReply() {
                        if (listener != null) {
                            listener.onContentClick(record.getId());
                        }
                    }
                });
                commentContentDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts records plus one for each header and footer present. With no records and both
        // views it returns 2.
        int itemCount = records == null ? 0 : records.size();
        if (footerView != null) {
            itemCount++;
        }
        if (headerView != null) {
            itemCount++;
        }
        LogUtil.logDebug("getItemCount: " + itemCount);
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The header wins at position 0. With no header and an empty list, position 0 is the
        // footer.
        return isHeaderPosition(position) ? TYPE_HEADER : (isFooterPosition(position) ? TYPE_FOOTER : TYPE_NORMAL);
    }

    private View inflateView(int resId, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(resId, viewGroup, false);
    }

    public void addHeaderView(View headerView) {
        // Only one header is allowed; a second call throws and leaves the first in place.
        if (hasHeader()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            // Full-width, content-height params replace whatever the view had, so the header spans
            // the list.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(lp);
            this.headerView = headerView;
            // Inserted at 0, which shifts every comment row down by one adapter position.
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footerView) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(lp);
            // The footer must be stored before notifying, so getItemCount already includes it.
            // With three records and no header, the insertion is reported at 3.
            this.footerView = footerView;
            notifyItemInserted(getItemCount() - 1);
        }
    }
    public void removeFooterView(){
        if (hasFooter()) {
            footerView = null;
            // the footer was the last item, its index equals the new item count
            notifyItemRemoved(getItemCount());
        }
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    /**
     * Recomputed from the current count, so the footer position moves whenever records or the
     * header change.
     */
    private boolean isFooterPosition(int position) {
        return hasFooter() && position == getItemCount() - 1;
    }

    /**
     * Holds one row's views. Comment rows get their bound fields, the footer gets only noMoreText
     * and noCommentsLayout, and the header gets none.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rel_img)
        RelativeLayout rel_img;
        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.img_like)
        ImageView img_like;
        @BindView(R.id.tv_like)
        TextView tv_like;
        @BindView(R.id.tv_reply)
        TextView tv_reply;
        @BindView(R.id.tv_delete)
        TextView tv_delete;
        @BindView(R.id.lin_second_comments)
        LinearLayout lin_second_comments;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.lin_count)
        LinearLayout lin_count;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.img_more)
        ImageView img_more;
        @BindView(R.id.line_right)
        LinearLayout line_right;
        @BindView(R.id.tv_author)
        TextView tv_author;

        //新增footerview（没有更多数据了）
        TextView noMoreText;

        //新增没有评论view
        LinearLayout noCommentsLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Header and footer views lack the comment row's ids, so only comment rows are bound.
            // The checks compare by identity with the adapter's stored views.
            if(itemView != footerView && itemView != headerView){
                ButterKnife.bind(this, itemView);
            }
            if(itemView == footerView){
                // The footer layout is looked up for tv_no_more and lin_no_comments, which
                // bindViewHolder toggles on each footer bind.
                noMoreText = (TextView) ButterKnife.findById(itemView,R.id.tv_no_more);
                noCommentsLayout = (LinearLayout)ButterKnife.findById(itemView,R.id.lin_no_comments);
            }
        }
    }

    /**
     * Callbacks for actions the adapter does not handle itself. Every call to them is skipped
     * while no listener is set.
     */
    public interface OnCommentActionListener {
        void onLikeClick(long recordId, int position, boolean like);

        void onContentClick(long recordId);

        void onDeleteComment(long recordId);

        void onReplyClick(long recordId);
    }
}
