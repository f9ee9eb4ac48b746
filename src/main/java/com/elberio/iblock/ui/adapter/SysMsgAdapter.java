/*
 * Feeds a list of system notices, drawing each SysMsg with one of four row layouts chosen from its
 * event type. getItemViewType maps the event type to a layout index, and getViewTypeCount reports
 * four of them. getView either inflates a layout with a new view holder or reuses the holder
 * stored in a recycled row's tag. It then fills the shared parts (background by read state,
 * relative time, owner name, avatar, VIP badge) and the text specific to that layout. Every click
 * handler ends in markAsRead, which sets the message's read flag once and asks a hosting
 * SysMsgActivity to redraw that row.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.PostOneQuestionActivity;
import com.elberio.iblock.ui.activity.SysMsgActivity;
import com.elberio.iblock.ui.activity.WebActivity;
import com.elberio.iblock.ui.bean.SysMsg;
import com.elberio.iblock.util.DateUtils;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知列表 适配器
 */

public class SysMsgAdapter extends BaseAdapter {


    /**
     * Layout indices returned by getItemViewType. They must stay within 0 to getViewTypeCount()-1,
     * because the list keeps a separate recycle pool per index, so 0 to 3 here match the count of
     * 4.
     */
    final int typeOne = 0;
    final int typeTwo = 1;
    final int typeThree = 2;
    final int typeFour = 3;

    /**
     * Used to inflate rows, load strings, colours and images, and start activities. markAsRead
     * also checks whether it is a SysMsgActivity so it can request a row refresh.
     */
    private Context context;

    /**
     * Backing list read by every adapter method. getMessages returns it as is, so changes made
     * through that reference appear only once something calls notifyDataSetChanged.
     */
    private List<SysMsg> messages = new ArrayList<>();

    public SysMsgAdapter(Context context) {
        this.context = context;
    }

    public List<SysMsg> getMessages() {
        return messages;
    }

    /**
     * A null argument becomes an empty list, so getView and getItemViewType never see a null list
     * after this call. The given list itself is kept, not copied, and the list view is told to
     * redraw at once.
     */
    public void setMessages(List<SysMsg> messages) {
        this.messages = messages == null ? new ArrayList<SysMsg>() : messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to getCount()-1 go straight to List.get, which throws
        // IndexOutOfBoundsException.
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when messages are inserted or removed and do not
        // stay fixed for a given message.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only the holder matching this row's type gets set. The other three stay null and are
        // never read, since the later switch uses the same type.
        ViewHolderOne holder1 = null;
        ViewHolderTwo holder2 = null;
        ViewHolderThree holder3 = null;
        ViewHolderFour holder4 = null;

        int type = getItemViewType(position);

        // A fresh row inflates the layout for its type and stores the new holder as the view's
        // tag, while a recycled row reads that tag back. Because getViewTypeCount and
        // getItemViewType make the list hand back only a view of the same type, the cast in each
        // else case matches the holder class created for that type.
        if (convertView == null) {
            switch (type) {
                case typeOne:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sys_msg_one, null);
                    holder1 = new ViewHolderOne(convertView);
                    convertView.setTag(holder1);
                    break;
                case typeTwo:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sys_msg_two, null);
                    holder2 = new ViewHolderTwo(convertView);
                    convertView.setTag(holder2);
                    break;
                case typeThree:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sys_msg_three, null);
                    holder3 = new ViewHolderThree(convertView);
                    convertView.setTag(holder3);
                    break;
                case typeFour:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sys_msg_four, null);
                    holder4 = new ViewHolderFour(convertView);
                    convertView.setTag(holder4);
                    break;
            }
        } else {
            switch (type) {
                case typeOne:
                    holder1 = (ViewHolderOne) convertView.getTag();
                    break;
                case typeTwo:
                    holder2 = (ViewHolderTwo) convertView.getTag();
                    break;
                case typeThree:
                    holder3 = (ViewHolderThree) convertView.getTag();
                    break;
                case typeFour:
                    holder4 = (ViewHolderFour) convertView.getTag();
                    break;
            }
        }


        // Fetched after the holder is ready. Every handler below captures this object and position
        // as finals, which is why all listeners are set again on each bind instead of once at
        // inflation.
        final SysMsg sysMsg = messages.get(position);

        switch (type) {
            case typeOne:
                // Unread messages get the bg_color_23 background and read ones get white. Setting
                // it on every bind keeps a recycled row from showing the previous message's state.
                holder1.lin_item.setBackgroundResource(sysMsg.isReaded() ? R.color.white : R.color.bg_color_23);
                holder1.tv_time.setText(DateUtils.getRelativeTime(sysMsg.getCreateTime()));
                holder1.tv_name.setText(sysMsg.getOwner().getName());
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder1.img_head_photo.getLayoutParams();
                // The avatar gets a 2 dp left margin, converted to pixels, when the owner's
                // vipType is above 0, and 0 otherwise. Writing the 0 back matters because the
                // params belong to a reused view: vipType 1 gives dp2px(2.0F), and a later vipType
                // 0 on the same row resets it to 0.
                int margin1 = sysMsg.getOwner().getVipType() > 0 ? DensityUtils.dp2px(2.0F) : 0;
                params1.setMargins(margin1, 0, 0, 0);
                holder1.img_head_photo.setLayoutParams(params1);
                // Glide shows the default head photo while loading and also when the load fails.
                // Loading into the holder's ImageView replaces whatever image a recycled row still
                // held.
                Glide.with(context).load(sysMsg.getOwner().getAvatarUrl()).transform(new CircleTransform(context)).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(holder1.img_head_photo);
                holder1.img_vip.setVisibility(sysMsg.getOwner().getVipType() > 0 ? View.VISIBLE : View.GONE);
                // Only messages with a non-empty link get the default_163 string appended and
                // coloured with app_color. Messages without a link show the plain content.
                if (!TextUtils.isEmpty(sysMsg.getLink())) {
                    int appColor = context.getResources().getColor(R.color.app_color);
                    String defaultStr = context.getString(R.string.default_163);
                    String text = sysMsg.getContent() + defaultStr;
                    SpannableString spanString = new SpannableString(text);
                    ForegroundColorSpan span = new ForegroundColorSpan(appColor);
                    // colour the last four characters (the link hint)
                    spanString.setSpan(span, text.length() - 4, text.length(), 33);
                    holder1.tv_content.setText(spanString);
                } else {
                    holder1.tv_content.setText(sysMsg.getContent());
                }
                // Tapping the avatar or the name opens the owner's personal center only for a
                // non-zero owner id, and marks the message read either way.
                holder1.rel_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sysMsg.getOwner().getId() != 0) {
                            Intent intent = new Intent(context, PersonalCenterActivity.class);
                            intent.putExtra("user_id", sysMsg.getOwner().getId());
                            context.startActivity(intent);
                        }
                        markAsRead(sysMsg, position);
                    }
                });
                holder1.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sysMsg.getOwner().getId() != 0) {
                            Intent intent = new Intent(context, PersonalCenterActivity.class);
                            intent.putExtra("user_id", sysMsg.getOwner().getId());
                            context.startActivity(intent);
                        }
                        markAsRead(sysMsg, position);
                    }
                });
                // A tap on the content opens the link in WebActivity when there is one. With no
                // link, the tap only marks the message read.
                holder1.tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(sysMsg.getLink())) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("link", sysMsg.getLink());
                            context.startActivity(intent);
                        }
                        markAsRead(sysMsg, position);
                    }
                });
                // Tapping anywhere else on the row only marks it read. The listener is replaced on
                // every bind, so it always refers to the current message and position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markAsRead(sysMsg, position);
                    }
                });
                break;
            case typeTwo:
                holder2.lin_item.setBackgroundResource(sysMsg.isReaded() ? R.color.white : R.color.bg_color_23);
                holder2.tv_time.setText(DateUtils.getRelativeTime(sysMsg.getCreateTime()));
                holder2.tv_name.setText(sysMsg.getOwner().getName());
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder2.img_head_photo.getLayoutParams();
                int margin2 = sysMsg.getOwner().getVipType() > 0 ? DensityUtils.dp2px(2.0F) : 0;
                params2.setMargins(margin2, 0, 0, 0);
                holder2.img_head_photo.setLayoutParams(params2);
                Glide.with(context).load(sysMsg.getOwner().getAvatarUrl()).transform(new CircleTransform(context)).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(holder2.img_head_photo);
                holder2.img_vip.setVisibility(sysMsg.getOwner().getVipType() > 0 ? View.VISIBLE : View.GONE);
                // With no event description, the content may wrap to 1000 lines. With one, it
                // shows as content, a colon, then the description, cut to two lines. Both branches
                // set maxLines because a recycled row keeps the last value.
                if (TextUtils.isEmpty(sysMsg.getEventDes())) {
                    holder2.tv_content.setMaxLines(1000);
                    holder2.tv_content.setText(sysMsg.getContent());
                } else {
                    holder2.tv_content.setMaxLines(2);
                    holder2.tv_content.setText(sysMsg.getContent() + " : " + sysMsg.getEventDes());
                }
                holder2.rel_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sysMsg.getOwner().getId() != 0) {
                            Intent intent = new Intent(context, PersonalCenterActivity.class);
                            intent.putExtra("user_id", sysMsg.getOwner().getId());
                            context.startActivity(intent);
                        }
                        markAsRead(sysMsg, position);
                    }
                });
                holder2.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sysMsg.getOwner().getId() != 0) {
                            Intent intent = new Intent(context, PersonalCenterActivity.class);
                            intent.putExtra("user_id", sysMsg.getOwner().getId());
                            context.startActivity(intent);
                        }
                        markAsRead(sysMsg, position);
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markAsRead(sysMsg, position);
                    }
                });
                break;
            case typeThree:
                holder3.lin_item.setBackgroundResource(sysMsg.isReaded() ? R.color.white : R.color.bg_color_23);
                holder3.tv_time.setText(DateUtils.getRelativeTime(sysMsg.getCreateTime()));
                holder3.tv_name.setText(sysMsg.getOwner().getName());
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) holder3.img_head_photo.getLayoutParams();
                int margin3 = sysMsg.getOwner().getVipType() > 0 ? DensityUtils.dp2px(2.0F) : 0;
                params3.setMargins(margin3, 0, 0, 0);
                holder3.img_head_photo.setLayoutParams(params3);
                Glide.with(context).load(sysMsg.getOwner().getAvatarUrl()).transform(new CircleTransform(context)).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(holder3.img_head_photo);
                holder3.img_vip.setVisibility(sysMsg.getOwner().getVipType() > 0 ? View.VISIBLE : View.GONE);
                holder3.tv_content.setText(sysMsg.getContent());
                // Here the event description goes into its own question line rather than being
                // joined to the content, as the second layout does.
                holder3.tv_question.setText(sysMsg.getEventDes());
                holder3.rel_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sysMsg.getOwner().getId() != 0) {
                            Intent intent = new Intent(context, PersonalCenterActivity.class);
                            intent.putExtra("user_id", sysMsg.getOwner().getId());
                            context.startActivity(intent);
                        }
                        markAsRead(sysMsg, position);
                    }
                });
                holder3.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sysMsg.getOwner().getId() != 0) {
                            Intent intent = new Intent(context, PersonalCenterActivity.class);
                            intent.putExtra("user_id", sysMsg.getOwner().getId());
                            context.startActivity(intent);
                        }
                        markAsRead(sysMsg, position);
                    }
                });
                // Event types 102 and 105 both use this layout, but only 102 opens
                // PostOneQuestionActivity, passing the event id as question_id and setting
                // not_save_draft. A tap on a 105 message only marks it read.
                holder3.tv_question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sysMsg.getEventType() == 102) {
                            Intent intent = new Intent(context, PostOneQuestionActivity.class);
                            intent.putExtra("question_id", sysMsg.getEventId());
                            intent.putExtra("not_save_draft", true);
                            context.startActivity(intent);
                        }
                        markAsRead(sysMsg, position);
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markAsRead(sysMsg, position);
                    }
                });
                break;
            case typeFour:
                holder4.lin_item.setBackgroundResource(sysMsg.isReaded() ? R.color.white : R.color.bg_color_23);
                holder4.tv_time.setText(DateUtils.getRelativeTime(sysMsg.getCreateTime()));
                holder4.tv_name.setText(sysMsg.getOwner().getName());
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) holder4.img_head_photo.getLayoutParams();
                int margin4 = sysMsg.getOwner().getVipType() > 0 ? DensityUtils.dp2px(2.0F) : 0;
                params4.setMargins(margin4, 0, 0, 0);
                holder4.img_head_photo.setLayoutParams(params4);
                Glide.with(context).load(sysMsg.getOwner().getAvatarUrl()).transform(new CircleTransform(context)).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(holder4.img_head_photo);
                holder4.img_vip.setVisibility(sysMsg.getOwner().getVipType() > 0 ? View.VISIBLE : View.GONE);
                holder4.tv_content.setText(sysMsg.getContent());
                holder4.tv_answer.setText(sysMsg.getEventDes());
                holder4.rel_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sysMsg.getOwner().getId() != 0) {
                            Intent intent = new Intent(context, PersonalCenterActivity.class);
                            intent.putExtra("user_id", sysMsg.getOwner().getId());
                            context.startActivity(intent);
                        }
                        markAsRead(sysMsg, position);
                    }
                });
                holder4.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sysMsg.getOwner().getId() != 0) {
                            Intent intent = new Intent(context, PersonalCenterActivity.class);
                            intent.putExtra("user_id", sysMsg.getOwner().getId());
                            context.startActivity(intent);
                        }
                        markAsRead(sysMsg, position);
                    }
                });
                // Like the question line: types 103 and 106 share this layout, yet only 103 opens
                // AnswerDetailActivity with the event id as answer_id. Any tap still marks the
                // message read.
                holder4.tv_answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sysMsg.getEventType() == 103) {
                            Intent intent = new Intent(context, AnswerDetailActivity.class);
                            intent.putExtra("answer_id", sysMsg.getEventId());
                            context.startActivity(intent);
                        }
                        markAsRead(sysMsg, position);
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markAsRead(sysMsg, position);
                    }
                });
                break;
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        SysMsg sysMsg = messages.get(position);
        int enentType = sysMsg.getEventType();
        int type = typeTwo;
        if (enentType == 101) {
            type = typeOne;
        } else if (enentType == 102 || enentType == 105) {
            type = typeThree;
        } else if (enentType == 103 || enentType == 106) {
            type = typeFour;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }


    /**
     * Holder for the typeOne layout. ButterKnife.bind fills the annotated fields from the row view
     * through the matching ViewBinding class, so each id must exist in adapter_sys_msg_one.
     */
    class ViewHolderOne {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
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

        public ViewHolderOne(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for adapter_sys_msg_two, with the same seven views as ViewHolderOne. getView resets
     * maxLines on its tv_content on every bind.
     */
    class ViewHolderTwo {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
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

        public ViewHolderTwo(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for adapter_sys_msg_three. It adds tv_question, which shows the event description and
     * has its own click handler.
     */
    class ViewHolderThree {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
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
        @BindView(R.id.tv_question)
        TextView tv_question;

        public ViewHolderThree(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for adapter_sys_msg_four. It adds tv_answer, which shows the event description and
     * opens the answer for type 103.
     */
    class ViewHolderFour {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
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
        @BindView(R.id.tv_answer)
        TextView tv_answer;

        public ViewHolderFour(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the first call for a message does anything. It sets the read flag on the SysMsg object
     * held in messages, so the change stays in the list, and it asks SysMsgActivity to refresh
     * that position when that activity is the context. In any other context, the new background
     * appears on the next getView for the row.
     */
    private void markAsRead(SysMsg sysMsg, int position) {
        if (!sysMsg.isReaded()) {
            sysMsg.setReaded(true);
            if (context instanceof SysMsgActivity) {
                ((SysMsgActivity) context).refreshItem(position);
            }
        }
    }
}
