/*
 * Feeds a ListView with one row per Topic, showing its icon and name. When a search text is set,
 * the name is shown with that keyword highlighted by TextUtil, otherwise as plain text. Rows are
 * reused through a ViewHolder kept in each row view's tag, and a row tap hands the whole Topic to
 * the host's OnTopicClickListener.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.bean.Topic;
import com.elberio.iblock.util.TextUtil;
import com.elberio.iblock.view.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表适配器
 */
public class TopicAdapter extends BaseAdapter {

    private List<Topic> topics = new ArrayList<>();
    private Context context;
    /**
     * setSearchedText does not call notifyDataSetChanged, so a new keyword shows only once rows
     * are drawn again.
     */
    private String searchedText;
    private OnTopicClickListener listener;

    public TopicAdapter(Context context) {
        this.context = context;
    }

    public void setSearchedText(String searchedText) {
        this.searchedText = searchedText;
    }

    public void setOnTopicClickListener(OnTopicClickListener listerner) {
        this.listener = listerner;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        // A null argument becomes an empty list, and the list is refreshed right away.
        this.topics = topics == null ? new ArrayList<Topic>() : topics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return topics != null ? topics.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // New rows are inflated and given a holder; recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_topic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Topic topic = topics.get(i);
        Glide.with(context).load(topic.getIcon()).into(holder.img_topic_photo);
        // A null or empty search text shows the plain name; any other value goes through keyword
        // highlighting.
        if (TextUtils.isEmpty(searchedText)) {
            holder.tv_name.setText(topic.getName());
        } else {
            holder.tv_name.setText(TextUtil.highlightKeyword(topic.getName(), searchedText));
        }


        //这个item点击
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on the row does nothing.
                if (listener != null) {
                    listener.onTopicClick(topic);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.img_topic_photo) RoundImageView img_topic_photo;
        @BindView(R.id.tv_name) TextView tv_name;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    public interface OnTopicClickListener {
        /**
         * 话题点击
         *
         * @param topic
         */
        void onTopicClick(Topic topic);
    }
}
