/*
 * Turns a list of comment records into rows showing the author, relative time, text, like state
 * and like count, with the avatar block and the name opening the author's profile. Rows are
 * recycled through a ViewHolder stored as the row's tag. getView rewrites every field and listener
 * on each call, so a recycled row never keeps a previous comment's state. Delete visibility
 * depends on the application's stored token and user info. Like and delete act only when the
 * context is a CommentsActivity.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.elberio.iblock.ui.activity.CommentsActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.Record;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.view.dialog.DeleteCommentDialog;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment rows of CommentsActivity. Like and delete are sent through that activity's
 * likeComment and deleteComment.
 */
public class CommentsAdapter extends BaseAdapter {

    /**
     * Used for inflation, image loading and starting activities, and cast to CommentsActivity when
     * a like or delete is triggered.
     */
    private Context context;
    private List<Record> list = new ArrayList<>();

    public CommentsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, so callers that add to it must call notifyDataSetChanged themselves.
     */
    public List<Record> getList() {
        return list;
    }

    /**
     * Null is stored as an empty list. A non-null list is kept by reference.
     */
    public void setList(List<Record> list) {
        this.list = list == null ? new ArrayList<Record>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_comments, null);
            viewHolder = new ViewHolder(convertView);
            // The holder rides on the row as its tag so that a recycled row skips the view
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both are final because the click listeners below capture them. The owner is dereferenced
        // without a check, so every record must carry one.
        final Record record = list.get(position);
        final Owner owner = record.getOwner();
        viewHolder.tv_name.setText(owner.getName());
        viewHolder.tv_time.setText(DateUtils.getRelativeTime(record.getCreateTime()));

        // VIP avatars get a 1.5dp left margin, reset to 0 for recycled rows.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.img_head_photo.getLayoutParams();
        // A vipType above zero counts as VIP, both here and in the badge visibility below. Zero or
        // a negative value gives no margin and no badge.
        if (owner.getVipType() > 0) {
            layoutParams.setMargins(DensityUtils.dp2px(1.5f), 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        viewHolder.img_head_photo.setLayoutParams(layoutParams);
        // The default head photo shows while the avatar loads and stays in place when loading
        // fails. The loaded image is passed through CircleTransform before display.
        Glide.with(context)
                .load(owner.getAvatarUrl())
                .transform(new CircleTransform(context))
                .placeholder(R.drawable.icon_default_head_photo)
                .error(R.drawable.icon_default_head_photo)
                .into(viewHolder.img_head_photo);
        viewHolder.img_vip.setVisibility(owner.getVipType() > 0 ? View.VISIBLE : View.GONE);

        viewHolder.tv_content.setText(record.getContent());
        // The selected state drives the like icon and is read back by the like click below as the
        // current state.
        viewHolder.img_like.setSelected(record.isLike());
        viewHolder.tv_like.setText(NumberFormatUtil.formatCount(record.getLikeCount()));

        // Delete shows only for the signed-in user's own comment.
        String token = MyApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            // userInfo.getData() is dereferenced without a check, so a stored user info must carry
            // its data part.
            if (userInfo != null && userInfo.getData().getId() == owner.getId()) {
                viewHolder.tv_delete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_delete.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_delete.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, replacing the previous row's, so taps always act on the
        // record now shown.
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is handed the record id and reports an id back through onDelete,
                // which is forwarded to the activity.
                DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog(context, record.getId());
                deleteCommentDialog.setListener(new DeleteCommentDialog.DeleteListener() {
                    @Override
                    public void onDelete(long id) {
                        // In any other host context, onDelete does nothing.
                        if (context instanceof CommentsActivity) {
                            ((CommentsActivity) context).deleteComment(id);
                        }
                    }
                });
                deleteCommentDialog.show();
            }
        });
        // The whole right-hand block, not just the icon, takes the like tap.
        viewHolder.line_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown like state is the cancel flag: a liked comment is unliked.
                if (context instanceof CommentsActivity) {
                    ((CommentsActivity) context).likeComment(record.getId(), position, viewHolder.img_like.isSelected());
                }
            }
        });
        viewHolder.rel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("user_id", owner.getId());
                context.startActivity(intent);
            }
        });
        // Tapping the name opens the same profile as tapping the avatar block.
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("user_id", owner.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife from the row in the constructor. Each annotated id must
     * exist in adapter_comments with a matching view type, or binding throws.
     */
    class ViewHolder {
        @BindView(R.id.rel_img)
        RelativeLayout rel_img;
        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.line_right)
        LinearLayout line_right;
        @BindView(R.id.img_like)
        ImageView img_like;
        @BindView(R.id.tv_like)
        TextView tv_like;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
