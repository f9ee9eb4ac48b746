/*
 * Shows a list of topics, each with an icon loaded by Glide, a name and a description. setTopics
 * replaces the data and triggers a redraw, and getView reuses row views through a ViewHolder
 * stored in the view tag. Tapping a row passes that topic's id to an optional TopicListener.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.bean.Topic;
import com.elberio.iblock.view.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ConcernTopicAdapter extends BaseAdapter {
    private Context context;
    /**
     * setTopics replaces this list without copying it, and turns null input into an empty list.
     */
    private List<Topic> topics = new ArrayList<>();
    private TopicListener listener;

    public ConcernTopicAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setListener(TopicListener listener) {
        this.listener = listener;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        // Null becomes an empty list, so getView can always call get.
        this.topics = topics == null ? new ArrayList<>() : topics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position must be in range, or get throws.
        return topics != null ? topics.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a slot rather than a topic.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its holder is kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_concern_topic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Topic topic = topics.get(position);
        Glide.with(context).load(topic.getIcon()).into(holder.img_photo);
        holder.tv_name.setText(topic.getName());
        holder.tv_introduction.setText(topic.getDes());

        // Set on every bind, so a recycled row reports the topic it currently shows. A missing
        // listener makes the tap do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopicClick(topic.getId());
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.img_photo)
        RoundImageView img_photo;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_introduction)
        TextView tv_introduction;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the id of the tapped topic.
     */
    public interface TopicListener {
        void onTopicClick(long topicId);
    }

}
