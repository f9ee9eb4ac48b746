/*
 * Binds Reply items into a RecyclerView. setReplys replaces the list and redraws.
 * onCreateViewHolder inflates one row per holder, and onBindViewHolder writes the owner's name and
 * a content line. getItemCount caps the rows at two. Every row tap calls the single listener
 * without saying which reply was tapped.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.bean.Reply;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies shown under a comment row. A tap on any of them goes to the listener, which opens
 * all replies of that comment.
 */
public class SecondCommentsAdapter extends RecyclerView.Adapter<SecondCommentsAdapter.ViewHolder> {

    private Context context;
    /**
     * Never null after construction or setReplys, which maps null to an empty list; only its first
     * two entries are ever bound.
     */
    private List<Reply> replys = new ArrayList<>();
    private OnReplyClickListener listener;

    public SecondCommentsAdapter(Context context) {
        this.context = context;
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    public void setReplys(List<Reply> replys) {
        this.replys = replys == null ? new ArrayList<Reply>() : replys;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params, while leaving RecyclerView to add the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_second_comments, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Reply reply = replys.get(position);
        // Requires every reply to have a non-null owner, since getName is called on it directly.
        holder.tv_name.setText(reply.getOwner().getName());
        // After the name, a reply to another user reads " " + reply + " @name" + "：" + content.
        if (reply.getReplyUser() != null) {
            holder.tv_content.setText(" " + context.getString(R.string.reply) + " @" + reply.getReplyUser().getName() + "：" + reply.getContent());
        } else {
            // With no reply user the line is just the full-width colon and the content. Shown
            // after the name it reads "name：content".
            holder.tv_content.setText("：" + reply.getContent());
        }
        // The listener is replaced on each bind, and the callback carries no position or reply, so
        // every row triggers the same action.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // At most two replies are shown; the comment row offers the full count above two.
        return replys == null ? 0 : Math.min(replys.size(), 2);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;

        /**
         * super must run first so itemView is set before ButterKnife binds the fields from it.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A single callback shared by all reply rows; the host decides what to open.
     */
    public interface OnReplyClickListener {
        void onReplyClick();
    }
}
