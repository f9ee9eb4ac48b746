/*
 * Shows Topic names in a RecyclerView, one row per topic, and chooses what a tap does from the
 * Context it was built with. setTopics replaces the list and redraws it. onCreateViewHolder and
 * onBindViewHolder hand off to createTopicViewHolder and bindViewHolder, which inflate a row, set
 * its name and attach a click handler. Inside a PostOneQuestionActivity a tap calls
 * openTopicChooser. Anywhere else it starts TopicActivity with the topic's id.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.PostOneQuestionActivity;
import com.elberio.iblock.ui.activity.TopicActivity;
import com.elberio.iblock.ui.bean.Topic;

import java.util.ArrayList;
import java.util.List;

public class TopicsForPostOneQuestionAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Topic> topics = new ArrayList<>();

    /**
     * 为true时点击交给PostOneQuestionActivity处理，否则打开话题页
     */
    private boolean fromPostActivity;

    public TopicsForPostOneQuestionAdapter(Context context) {
        this.context = context;
        // Decided once, at construction. The cast to PostOneQuestionActivity in the click handler
        // relies on this flag, so the adapter must not be moved to a different context afterwards.
        this.fromPostActivity = context instanceof PostOneQuestionActivity;
    }

    /**
     * Keeps the caller's list as it is, null included. getItemCount returns 0 for null, so no row
     * is bound. Changes the caller makes to the list later are not shown until
     * notifyDataSetChanged runs again.
     */
    public void setTopics(List<Topic> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createTopicViewHolder(viewGroup, i);
    }

    public TopicsForPostOneQuestionAdapter.ViewHolder createTopicViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so that the row's layout_* attributes are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topics_for_post_one_question, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast always succeeds, because onCreateViewHolder only ever creates this adapter's
        // ViewHolder, whatever the view type.
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    public void bindViewHolder(final TopicsForPostOneQuestionAdapter.ViewHolder holder, final int position) {
        final Topic topic = topics.get(position);
        holder.tv_topic.setText(topic.getName());

        holder.lin_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final long id = topic.getId();
                // Example: in PostOneQuestionActivity, tapping any row opens the chooser, and the
                // topic's id is not passed on. From another screen, tapping topic 7 starts
                // TopicActivity with extra "topic_id" = 7L.
                if (fromPostActivity) {
                    ((PostOneQuestionActivity) context).openTopicChooser();
                } else {
                    Intent intent = new Intent(context, TopicActivity.class);
                    intent.putExtra("topic_id", id);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against setTopics(null). A null list shows as an empty list instead of throwing.
        return topics != null ? topics.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_topic)
        TextView tv_topic;
        @BindView(R.id.lin_content)
        LinearLayout lin_content;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tv_topic and lin_content from itemView, so the fields are
            // ready before bindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
