/*
 * Renders a ListView row for each Reply and hands like, reply and delete actions to a
 * ReplyActionListener. Opening profiles and showing the content dialogs are handled here. getView
 * reuses rows through the ViewHolder stored as the view tag. It then rebinds name, time, avatar,
 * VIP badge and margin, content, like state and delete visibility, and sets fresh click listeners
 * that capture the current reply and position. A reply aimed at another user gets a coloured,
 * clickable "@name" span that opens that user's profile. The list is held by reference, so callers
 * who change the list from getReplies must call notifyDataSetChanged themselves.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.Reply;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.view.dialog.CommentContentDialog;
import com.elberio.iblock.view.dialog.DeleteCommentDialog;
import com.elberio.iblock.view.glide.HeadPhotoTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class AllRepliesAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty and is never set to null, because setReplies swaps null for an empty list.
     */
    private List<Reply> replies = new ArrayList<>();
    private ReplyActionListener listener;

    public AllRepliesAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ReplyActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = (replies == null ? new ArrayList<Reply>() : replies);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies != null ? replies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return replies != null ? replies.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever rows are inserted or removed.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_all_replies, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each reply must carry an owner, because owner is read unguarded on the next line.
        final Reply reply = replies.get(position);
        final Owner owner = reply.getOwner();
        holder.tv_name.setText(owner.getName());
        holder.tv_time.setText(DateUtils.getRelativeTime(reply.getCreateTime()));
        // The margin is set in both branches because rows are recycled. Without that, a VIP row's
        // 1.5dp offset would stay on a reused non-VIP row.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_head_photo.getLayoutParams();
        if (owner.getVipType() > 0) {
            layoutParams.setMargins(DensityUtils.dp2px(1.5f), 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        holder.img_head_photo.setLayoutParams(layoutParams);
        Glide.with(context)
                .load(owner.getAvatarUrl())
                .transform(new BitmapTransformation[]{new HeadPhotoTransform(context)})
                .placeholder(R.drawable.icon_default_head_photo)
                .error(R.drawable.icon_default_head_photo)
                .into(holder.img_head_photo);

        holder.img_vip.setVisibility(owner.getVipType() > 0 ? View.VISIBLE : View.GONE);

        // The span covers only the "@name" part. With a hint of h characters and the name "Ann",
        // replyText is "@Ann" (4 characters), so the colour and link span range [h, h+4).
        if (reply.getReplyUser() != null) {
            String replyContent = "：" + reply.getContent();
            String hint = context.getString(R.string.reply);

            String replyName = reply.getReplyUser().getName();
            String replyText = "@" + replyName;

            String result = hint + replyText + replyContent;

            SpannableString s = new SpannableString(result);
            s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color)), hint.length(), (hint + replyText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new UserLinkSpan(context, reply.getReplyUser().getId()), hint.length(), (hint + replyText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what delivers taps to the ClickableSpan. The transparent
            // highlight keeps a pressed link from drawing a coloured box.
            holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tv_content.setHighlightColor(MyApplication.getInstance().getApplicationContext().getResources().getColor(android.R.color.transparent));
            //设置带链接的文本
            holder.tv_content.setText(s);
        } else {
            holder.tv_content.setText(reply.getContent());
        }

        holder.img_like.setSelected(reply.isLike());
        holder.tv_like.setText(NumberFormatUtil.formatCount(reply.getLikeCount()));

        // Delete shows only when a token exists and the logged-in user's id equals the reply
        // owner's id. userInfo.getData() must be non-null at that point.
        String token = MyApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getData().getId() == owner.getId()) {
                holder.tv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.tv_delete.setVisibility(View.GONE);
            }
        } else {
            holder.tv_delete.setVisibility(View.GONE);
        }

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id handed back by the dialog is ignored, and the captured reply's id is
                // forwarded instead.
                DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog(context, reply.getId());
                deleteCommentDialog.setListener(new DeleteCommentDialog.DeleteListener() {
                    @Override
                    public void onDelete(long replyId) {
                        if (listener != null) {
                            listener.onDelete(reply.getId());
                        }
                    }
                });
                deleteCommentDialog.show();
            }
        });

        // Tapping the avatar area or the name opens the owner's profile, passing the owner id as
        // "user_id".
        holder.rel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("user_id", owner.getId());
                context.startActivity(intent);
            }
        });

        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("user_id", owner.getId());
                context.startActivity(intent);
            }
        });

        holder.line_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes whether the icon is selected before the tap. The adapter never
                    // toggles the icon, so the listener must update the reply and rebind the row.
                    listener.onLike(reply.getId(), position, holder.img_like.isSelected());
                }
            }
        });

        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReply(reply.getId());
                }
            }
        });

        holder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Content is read from the TextView, so for a reply to a user it includes the hint
                // and the "@name" prefix.
                String content = holder.tv_content.getText().toString();
                CommentContentDialog commentContentDialog = new CommentContentDialog(context, content, reply.getId());
                commentContentDialog.setOwnerId(reply.getOwner().getId());
                commentContentDialog.setReplyListener(new CommentContentDialog.ReplyListener() {
                    @Override
                    public void onReply() {
                        if(listener != null) {
                            listener.onReply(reply.getId());
                        }
                    }
                });
                commentContentDialog.show();
                // Returning true consumes the long press, so the tap listener on tv_content does
                // not also run on release.
                return true;
            }
        });

        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReply(reply.getId());
                }
            }
        });

        // Opens the same content dialog as a long press on the content.
        holder.img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = holder.tv_content.getText().toString();
                CommentContentDialog commentContentDialog = new CommentContentDialog(context, content, reply.getId());
                commentContentDialog.setOwnerId(reply.getOwner().getId());
                commentContentDialog.setReplyListener(new CommentContentDialog.ReplyListener() {
                    @Override
                    public void onReply() {
                        if (listener != null) {
                            listener.onReply(reply.getId());
                        }
                    }
                });
                commentContentDialog.show();
            }
        });

        return convertView;
    }

    /**
     * Only like, reply and delete leave the adapter; profile navigation and dialogs are handled
     * inside it.
     */
    public interface ReplyActionListener {
        void onLike(long replyId, int position, boolean isLike);

        void onReply(long replyId);

        void onDelete(long replyId);
    }

    /**
     * Fields are filled by the generated AllRepliesAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs. The holder is kept as the row's tag so recycled rows skip the lookup.
     */
    class ViewHolder {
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
        @BindView(R.id.img_more)
        ImageView img_more;
        @BindView(R.id.line_right)
        LinearLayout line_right;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens the profile for userId. updateDrawState does not call super, so the default link
     * colour and underline are not applied, and the colour comes from the ForegroundColorSpan set
     * over the same range.
     */
    private static class UserLinkSpan extends ClickableSpan{

        private Context context;
        private long userId;

        public UserLinkSpan(Context context, long userId) {
            this.context = context;
            this.userId = userId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, PersonalCenterActivity.class);
            intent.putExtra("user_id", userId);
            context.startActivity(intent);
        }
    }
}
