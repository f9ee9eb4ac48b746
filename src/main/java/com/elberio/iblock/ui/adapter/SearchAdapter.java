/*
 * Lists SearchQuestion titles in a ListView from a list that setData replaces. getView reuses or
 * inflates a row and sets the title. It also gives the whole row a click listener that starts
 * QuestionDetailActivity with the question's id.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.bean.SearchQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion rows shown while a keyword is typed. A tap opens that question.
 */
public class SearchAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty and never becomes null, since setData maps null to an empty list.
     */
    private List<SearchQuestion> data = new ArrayList<>();

    public SearchAdapter(Context context) {
        this.context = context;
    }

    public List<SearchQuestion> getData() {
        return data;
    }

    /**
     * Null (an emptied keyword) clears the list.
     */
    public void setData(List<SearchQuestion> data) {
        // A non-null list is kept by reference, so getData returns the very list the caller
        // passed.
        this.data = data == null ? new ArrayList<SearchQuestion>() : data;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // final so the click listener can capture it. The listener is replaced on each bind, so a
        // recycled row opens the question it now shows.
        final SearchQuestion question = data.get(position);
        viewHolder.tv_title.setText(question.getTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                // The extra key "question_id" is the same one MyQuestionsAdapter uses when it
                // opens this activity.
                intent.putExtra("question_id", question.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
