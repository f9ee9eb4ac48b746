/*
 * Feeds a list of Topic records into a RecyclerView, with an optional header view at position 0
 * and an optional footer view at the last position. getItemViewType picks one of three type codes,
 * and createBoardViewHolder either wraps the stored header or footer view or inflates a topic row.
 * bindViewHolder shifts the position past the header before reading a Topic and filling the row,
 * and tapping a row opens TopicActivity with that topic's id. When the RecyclerView uses a
 * GridLayoutManager, a span lookup makes the header and footer take the full row width.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.activity.TopicActivity;
import com.elberio.iblock.ui.bean.Topic;
import com.elberio.iblock.view.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BoardsRVAdapter extends  RecyclerView.Adapter {

    private List<Topic> topics = new ArrayList<>();
    private Context context;
    private RecyclerView recyclerView;
    //普通条目、Header和Footer类型
    private int typeItem = 1000;
    private int typeHeader = 1001;
    private int typeFooter = 1002;
    /**
     * Each of these views counts as one extra position while it is non-null, and the same View
     * instance becomes the item view of its holder.
     */
    private View headerView;
    private View footerView;

    public List<Topic> getTopics() {
        return topics;
    }

    /**
     * A null argument becomes an empty list, so bindViewHolder never reads from null. The list is
     * kept by reference, and every row is redrawn.
     */
    public void setTopics(List<Topic> topics) {
        if (topics == null){
            topics = new ArrayList<>();
        }
        this.topics = topics;
        notifyDataSetChanged();
    }

    public BoardsRVAdapter(Context context){
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBoardViewHolder(parent,viewType);
    }

    public ViewHolder createBoardViewHolder(ViewGroup parent, int viewType) {
        LogUtil.logDebug("onCreateViewHolder");
        return viewType == typeFooter
                ? new ViewHolder(footerView)
                : viewType == typeHeader
                ? new ViewHolder(headerView)
                : new ViewHolder(inflateLayout(R.layout.adapter_boards_rv,parent));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Header and footer holders skip ButterKnife binding, so their row fields are null and
        // there is nothing to fill.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        // With a header, adapter position 1 maps to topics index 0. Without a header, position 0
        // maps to index 0.
        int myPosition = position;
        if (hasHeader()){
            myPosition--;
        }
        final int realPosition = myPosition;
        final Topic topic = topics.get(realPosition);
        Glide.with(context).load(topic.getIcon()).into(holder.img_logo);
        holder.tv_name.setText(topic.getName());
        holder.tv_question.setText(NumberFormatUtil.formatCount(topic.getQuestionCount()) + context.getString(R.string.question_02));
        holder.tv_concern.setText(NumberFormatUtil.formatCount(topic.getFollowCount()) + context.getString(R.string.pay_attention));
        // The listener is set on every bind, so a recycled row opens the topic it currently shows,
        // captured here as the final topic.
        holder.rel_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("topic_id", topic.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 5 topics plus a header and a footer give 7 positions.
        int count = (topics == null ? 0 : topics.size());
        if (footerView != null) {
            count++;
        }
        if (headerView != null) {
            count++;
        }
        return count;
    }

    //头部、底部ViewType
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return typeHeader;
        }
        if (isFooterPosition(position)) {
            return typeFooter;
        }
        return typeItem;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // A RecyclerView is stored only while none is held yet. The span lookup is then
            // reinstalled, and any exception is printed rather than thrown.
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            updateSpanSizeLookup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View inflateLayout(int layoutId, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
    }

    /**
     * Only one footer is allowed. After it is stored, the count has grown by one, so for 5 topics
     * with a header it is inserted at index 6 of 7.
     */
    public void addFooter(View footerView) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        //底部View使用MATCH_PARENT宽度的LayoutParams，占满整个横向空间
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
        this.footerView = footerView;
        updateSpanSizeLookup();
        notifyItemInserted(getItemCount() -1);
    }

    /**
     * Does nothing when there is no footer.
     */
    public void removeFooter() {
        if (hasFooter()) {
            footerView = null;
            updateSpanSizeLookup();
            // 移除后的条目数即为原底部View的位置
            notifyItemRemoved(getItemCount());
        }
    }

    /**
     * Does nothing until a RecyclerView with a GridLayoutManager is attached. Header and footer
     * positions take getSpanCount spans, so with 3 spans the header fills a whole row, and each
     * topic takes 1.
     */
    private void updateSpanSizeLookup() {
        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).getSpanSizeLookup();
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                    @Override
                    public int getSpanSize(int position) {
                        if (isHeaderPosition(position) || isFooterPosition(position)) {
                            return ((GridLayoutManager) layoutManager).getSpanCount();
                        }
                        return 1;
                    }
                });
            }
        }
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    private boolean isFooterPosition(int position) {
        // This depends on getItemCount, so the footer is always the last index; for a count of 7
        // it sits at 6.
        return hasFooter() && position == getItemCount() - 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rel_topic)
        RelativeLayout rel_topic;
        @BindView(R.id.img_logo)
        RoundImageView img_logo;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_question)
        TextView tv_question;
        @BindView(R.id.tv_concern)
        TextView tv_concern;

        public ViewHolder(View view) {
            super(view);
            // Header and footer views do not contain the row ids, so binding them would fail.
            // Skipping the binding leaves these holders' fields null.
            if (view == footerView || view == headerView) return;
            ButterKnife.bind(this,view);
        }

    }
}
