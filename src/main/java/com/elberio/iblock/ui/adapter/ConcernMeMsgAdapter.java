/*
 * Backs a list of new-follower messages. Each row shows the follower's avatar, a VIP badge, the
 * relative time, text built from the follower's name, and a follow button whose label and selected
 * state come from the follow status. setMessages replaces the data and triggers a redraw, and
 * getView fills recycled rows through a ViewHolder kept in the view tag. Taps on the button, the
 * avatar or the row mark the message read. A button tap also reports the requested follow change
 * to an optional FollowListener. When the context is a ConcernMeMsgActivity, marking a message
 * read asks that activity to refresh the row.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.ConcernMeMsgActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.bean.ConcernedMsg;
import com.elberio.iblock.util.DateUtils;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.view.transform.AvatarTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class ConcernMeMsgAdapter extends BaseAdapter {
    private Context context;
    /**
     * Not null after setMessages. The caller's list is kept as is rather than copied, so the
     * caller and the adapter share it.
     */
    private List<ConcernedMsg> messages = new ArrayList<>();
    /**
     * Optional. When it is null, a tap on the follow button only marks the message read.
     */
    private FollowListener listener;

    public ConcernMeMsgAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setListener(FollowListener listener) {
        this.listener = listener;
    }

    public List<ConcernedMsg> getMessages() {
        return messages;
    }

    public void setMessages(List<ConcernedMsg> messages) {
        // Null input becomes an empty list, so getView never reads from null data.
        this.messages = messages == null ? new ArrayList<>() : messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position must be in range, or get throws.
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a slot rather than a message.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Its holder travels in the
        // view tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_concern_me_msg, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ConcernedMsg concernedMsg = messages.get(position);
        // Unread rows get a tinted background. Both branches set it, so a reused row never keeps
        // the state of its previous message.
        holder.rel_item.setBackgroundResource(concernedMsg.isReaded() ? R.color.white : R.color.bg_color_23);
        holder.tv_time.setText(DateUtils.getRelativeTime(concernedMsg.getCreateTime()));

        // When the follower's vipType is above 0, the avatar gets a 2.5dp left margin while
        // img_vip is shown. Otherwise the margin is reset to 0, so a recycled row does not keep
        // the offset.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img_head_photo.getLayoutParams();
        if (concernedMsg.getFollower().getVipType() > 0) {
            params.setMargins(DensityUtils.dp2px(2.5f), 0, 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        holder.img_head_photo.setLayoutParams(params);
        // The avatar goes through AvatarTransformation. The default head photo is shown while it
        // loads and if the load fails.
        Glide.with(context).load(concernedMsg.getFollower().getAvatarUrl())
                .transform(new BitmapTransformation[]{new AvatarTransformation(context)})
                .placeholder(R.drawable.icon_default_head_photo)
                .error(R.drawable.icon_default_head_photo)
                .into(holder.img_head_photo);

        holder.img_vip.setVisibility(concernedMsg.getFollower().getVipType() > 0 ? View.VISIBLE : View.GONE);

        // Status values 0, 1 and 2 pick the three labels. Any other value leaves the label empty.
        String status = "";
        if (concernedMsg.getFollower().getFollowStatus() == 0) {
            status = context.getString(R.string.default_35);
        } else if (concernedMsg.getFollower().getFollowStatus() == 1) {
            status = context.getString(R.string.has_concerned);
        } else if (concernedMsg.getFollower().getFollowStatus() == 2) {
            status = context.getString(R.string.concern_each_other);
        }
        // The button counts as selected when the follower's status is 1 or 2. The click handler
        // reads this state to decide which direction to request.
        holder.tv_attention.setSelected(concernedMsg.getFollower().getFollowStatus() == 1 || concernedMsg.getFollower().getFollowStatus() == 2);
        holder.tv_attention.setText(status);

        String name = concernedMsg.getFollower().getName();
        holder.tv_content.setText(name + context.getString(R.string.default_138));

        // Listeners are set again on every bind, so a recycled row acts on the message it now
        // shows, along with that message's position.
        holder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Asks for the opposite of the current selection. For example, status 2 means
                    // the button is selected, so follow=false is sent. The label is left unchanged
                    // here.
                    listener.onFollowClick(String.valueOf(concernedMsg.getFollower().getId()), !holder.tv_attention.isSelected());
                }
                markAsRead(concernedMsg, position);
            }
        });

        holder.rel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                // The follower id is passed to the profile screen under the "user_id" extra.
                intent.putExtra("user_id", concernedMsg.getFollower().getId());
                context.startActivity(intent);

                markAsRead(concernedMsg, position);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAsRead(concernedMsg, position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.rel_item)
        RelativeLayout rel_item;
        @BindView(R.id.rel_img)
        RelativeLayout rel_img;
        @BindView(R.id.img_head_photo)
        ImageView img_head_photo;
        @BindView(R.id.img_vip)
        ImageView img_vip;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_attention)
        TextView tv_attention;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Acts only on the first call for a given message. It sets the read flag and, when the host is
     * a ConcernMeMsgActivity, asks it to redraw that position so the background updates.
     */
    private void markAsRead(ConcernedMsg concernedMsg, int position) {
        if (!concernedMsg.isReaded()) {
            concernedMsg.setReaded(true);
            if (context instanceof ConcernMeMsgActivity) {
                ((ConcernMeMsgActivity)context).refreshItem(position);
            }
        }
    }

    /**
     * The host implements this to follow or unfollow the given id, which is passed as a string.
     */
    public interface FollowListener {
        void onFollowClick(String followedId, boolean follow);
    }

}
