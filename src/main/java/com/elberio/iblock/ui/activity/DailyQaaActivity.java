/*
 * Daily Q&A screen: binds a list and an "another batch" button, sets the title and button text,
 * and sends button clicks to onClick.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;

// Daily Q&A activity
public class DailyQaaActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_qaa);
        ButterKnife.bind(this);
        setupViews();
    }


    private void setupViews(){
        setTitleText(getString(R.string.daily_qaa));
        tv_next.setText(getString(R.string.another_batch));
        // The selected state lets any state-list drawable or colour on the button show its
        // selected look.
        tv_next.setSelected(true);
    }

    @OnClick(R.id.tv_next)
    void onClick(){ // click 'another batch'
    }
}
