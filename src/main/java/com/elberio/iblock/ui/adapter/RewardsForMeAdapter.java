/*
 * Shows Msg items in a ListView. setData replaces the list and redraws. getView then reuses or
 * inflates a row and sets its background by read state, the comment text, and a relative time from
 * DateUtils. No click handling is attached to these rows.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.util.DateUtils;
import com.elberio.iblock.ui.bean.Msg;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward message rows: the reward's text and its time. Unread rows are tinted as in the other
 * message lists.
 */
public class RewardsForMeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null after construction or setData, which turns null into an empty list; getData
     * returns this same list, not a copy.
     */
    private List<Msg> data = new ArrayList<>();

    public RewardsForMeAdapter(Context context) {
        this.context = context;
    }

    public List<Msg> getData() {
        return data;
    }

    public void setData(List<Msg> data) {
        this.data = data == null ? new ArrayList<Msg>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is made once per inflated row and kept as the view's tag; recycled rows
            // read it back from there.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_rewards_for_me, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Msg msg = data.get(position);
        // Read rows get white and unread rows bg_color_23. Both cases set a background, so a
        // recycled row never keeps the tint of the message it showed before.
        viewHolder.lin_item.setBackgroundResource(msg.isReaded() ? R.color.white : R.color.bg_color_23);
        viewHolder.tv_content.setText(msg.getComment());
        viewHolder.tv_time.setText(DateUtils.getRelativeTime(msg.getCreateTime()));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
