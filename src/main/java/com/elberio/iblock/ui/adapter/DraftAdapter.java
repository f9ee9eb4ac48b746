/*
 * Adapts answer drafts to rows and forwards row actions to a single listener. getView recycles
 * rows through a holder tag, sets the title, and rebinds both click listeners on each call so they
 * capture the draft now shown. With no listener set, taps do nothing.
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
import com.elberio.iblock.ui.bean.AnswerDraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer draft rows: the question's title and a delete button. A row tap edits the draft.
 */
public class DraftAdapter extends BaseAdapter {

    private Context context;
    private List<AnswerDraft> drafts = new ArrayList<>();
    /**
     * Optional and read at click time, so setting it after the rows are shown still takes effect.
     */
    private OnDraftActionListener listener;

    public DraftAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnDraftActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list; callers that change it must call notifyDataSetChanged.
     */
    public List<AnswerDraft> getDrafts() {
        return drafts;
    }

    public void setDrafts(List<AnswerDraft> drafts) {
        // Null becomes an empty list; a non-null list is kept by reference rather than copied.
        this.drafts = drafts == null ? new ArrayList<AnswerDraft>() : drafts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return drafts != null ? drafts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return drafts != null ? drafts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable when drafts are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_draft, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the row's tag so that recycled rows reuse the bound views.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AnswerDraft draft = drafts.get(position);
        viewHolder.tv_title.setText(draft.getQuestionTitle());
        // Both callbacks are keyed by the draft's question id, not by the row position.
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(draft.getQuestionId());
                }
            }
        });
        // The listener is on the row itself. A tap on the delete text is taken by that view's own
        // listener and goes to onDelete, not to onEdit.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(draft.getQuestionId(), draft.getQuestionTitle());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host. onDelete gets the question id of the draft to remove; onEdit gets
     * the question id and its title for editing.
     */
    public interface OnDraftActionListener {
        void onDelete(long questionId);

        void onEdit(long questionId, String title);
    }
}
