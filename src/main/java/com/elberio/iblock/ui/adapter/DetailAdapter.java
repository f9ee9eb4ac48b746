/*
 * Adapts a list of wallet records to list rows, recycling each row with a holder kept in its tag.
 * Each getView formats the record's creation time with DateUtils.formatDateTime and its amount
 * with NumberFormatUtil.formatPrice. It then writes the description, time and amount into the
 * row's text views.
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
import com.elberio.iblock.util.DateUtils;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.bean.WalletRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet record rows: what the record was for, when, and the amount.
 */
public class DetailAdapter extends BaseAdapter {

    private Context context;
    private List<WalletRecord> records = new ArrayList<>();

    public DetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list; after changing it, the caller must call notifyDataSetChanged.
     */
    public List<WalletRecord> getRecords() {
        return records;
    }

    /**
     * Null is stored as an empty list, so getRecords can always be appended to.
     */
    public void setRecords(List<WalletRecord> records) {
        this.records = records == null ? new ArrayList<WalletRecord>() : records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return records != null ? records.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_detail, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets recycled rows skip the view lookups in the holder
            // constructor.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WalletRecord record = records.get(position);
        // All three fields are set on every call, so a recycled row shows only the current record.
        viewHolder.tv_des.setText(record.getDes());
        viewHolder.tv_time.setText(DateUtils.formatDateTime(record.getCreateTime()));
        viewHolder.tv_amt.setText(NumberFormatUtil.formatPrice(record.getAmt()));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_des)
        TextView tv_des;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_amt)
        TextView tv_amt;

        ViewHolder(View view) {
            // Binding requires each annotated id in adapter_detail to be a TextView, or it throws.
            ButterKnife.bind(this, view);
        }
    }
}
