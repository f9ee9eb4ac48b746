/*
 * Screen listing four daily items, each with a count label and an action button. onCreate binds
 * the views through ButterKnife, then sets the title and gives the four count labels a font loaded
 * from the app's assets. Clicks on the four action buttons are routed to onClick by view id.
 */
package com.elberio.iblock.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;

public class IDOActivity extends BaseActivity {
    @BindView(R.id.rel_day_sign)
    RelativeLayout rel_day_sign;
    @BindView(R.id.tv_count_day_sign)
    TextView tv_count_day_sign;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.rel_answer_the_question)
    RelativeLayout rel_answer_the_question;
    @BindView(R.id.tv_count_answer_the_question)
    TextView tv_count_answer_the_question;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.rel_share_daily)
    RelativeLayout rel_share_daily;
    @BindView(R.id.tv_count_share_daily)
    TextView tv_count_share_daily;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.rel_questions_daily)
    RelativeLayout rel_questions_daily;
    @BindView(R.id.tv_count_questions_daily)
    TextView tv_count_questions_daily;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.tv_rules)
    TextView tv_rules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ido);
        ButterKnife.bind(this);
        setupTypeface();
    }

    /**
     * Runs after ButterKnife.bind because it writes to the bound count labels.
     */
    private void setupTypeface() {
        setTitleText("IDO");
        // Built once and shared by all four count labels; the asset name must match a file in the
        // assets folder.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "DIN_Medium.otf");
        tv_count_day_sign.setTypeface(typeface);
        tv_count_answer_the_question.setTypeface(typeface);
        tv_count_share_daily.setTypeface(typeface);
        tv_count_questions_daily.setTypeface(typeface);
    }

    /**
     * Each click arrives here through the generated binding, which wraps the call in a debouncing
     * listener.
     */
    @OnClick({R.id.tv_sign, R.id.tv_answer, R.id.tv_share, R.id.tv_question})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                break;
            case R.id.tv_answer:
                break;
            case R.id.tv_share:
                break;
            case R.id.tv_question:
                break;
        }
    }
}
