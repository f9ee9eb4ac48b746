/*
 * Lets the user pick one of five report reasons, with an optional message for the last one, and
 * sends the report to one of three request methods chosen by an intent extra. imageViews and
 * reasons are parallel lists indexed 0 to 4. selectCategory shows the check mark at one index, and
 * getSelectedReason returns the reason at the first visible mark. The text watcher rewrites entry
 * 4 of reasons so that it carries the typed message. A success for any of the three request codes
 * shows a toast and closes the screen.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.rel_pornographic_content)
    RelativeLayout rel_pornographic_content;
    @BindView(R.id.img_choose_01)
    ImageView img_choose_01;
    @BindView(R.id.rel_illegal_information)
    RelativeLayout rel_illegal_information;
    @BindView(R.id.img_choose_02)
    ImageView img_choose_02;
    @BindView(R.id.rel_tort)
    RelativeLayout rel_tort;
    @BindView(R.id.img_choose_03)
    ImageView img_choose_03;
    @BindView(R.id.re_spam_information)
    RelativeLayout re_spam_information;
    @BindView(R.id.img_choose_04)
    ImageView img_choose_04;
    @BindView(R.id.rel_others)
    RelativeLayout rel_others;
    @BindView(R.id.img_choose_05)
    ImageView img_choose_05;
    @BindView(R.id.rel_msg)
    RelativeLayout rel_msg;
    @BindView(R.id.et_msg)
    EditText et_msg;
    @BindView(R.id.tv_rest_count)
    TextView tv_rest_count;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Chooses the request in submitReport: 0, 1 or 2 send a report, and any other value makes the
     * commit button do nothing.
     */
    private int reportKind;
    private long reportId;
    private List<ImageView> imageViews;
    private List<String> reasons;
    private StringBuilder restCountBuilder;
    private final int maxMessageLength = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        initViews();
        readIntentExtras();
    }

    private void readIntentExtras() {
        // With no extra the kind is 0, which uses MessageRequests.reportItem.
        reportKind = getIntent().getIntExtra("report_kind", 0);
        // The fallback is the field's current value, which is still 0 when onCreate calls this.
        reportId = getIntent().getLongExtra("id", reportId);
    }

    private void initViews() {
        setTitleText(getString(R.string.report));
        // imageViews
        imageViews = new ArrayList<>();
        // This order must match the reasons list and the indices passed by onClick, because check
        // mark i selects reasons.get(i).
        imageViews.add(img_choose_01);
        imageViews.add(img_choose_02);
        imageViews.add(img_choose_03);
        imageViews.add(img_choose_04);
        imageViews.add(img_choose_05);
        // reasons
        reasons = new ArrayList<>();
        reasons.add(getString(R.string.pornographic_content));
        reasons.add(getString(R.string.illegal_information));
        reasons.add(getString(R.string.tort));
        reasons.add(getString(R.string.spam_information));
        reasons.add(getString(R.string.others));

        // restCount
        restCountBuilder = new StringBuilder();

        // Runs after every edit, so the remaining count and reason 4 always reflect the current
        // message.
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                String msg = et_msg.getText().toString();
                // For example, 30 typed characters show 70.
                int restCount = maxMessageLength - msg.length();
                // One builder is reused for each edit, and clearing it first stops the old count
                // from staying in front of the new one.
                restCountBuilder.setLength(0);
                restCountBuilder.append("").append(restCount);
                tv_rest_count.setText(restCountBuilder.toString());

                // Removing index 4 and appending again keeps the list at five entries, with
                // "others" still at index 4. Typing "spam" turns that entry into the others string
                // plus ":spam", and deleting all the text turns it back into the bare string.
                reasons.remove(4);
                if (TextUtils.isEmpty(msg)) {
                    reasons.add(getString(R.string.others));
                } else {
                    reasons.add(getString(R.string.others) + ":" + msg);
                }
            }
        });
    }

    @OnClick({ R.id.rel_pornographic_content, R.id.rel_illegal_information, R.id.rel_tort,
            R.id.re_spam_information, R.id.rel_others, R.id.tv_commit
    })
    void onClick(View view) {
        // The five reason rows map to indices 0 to 4 in the same order as imageViews, and the
        // commit button sends the report.
        switch (view.getId()) {
            case R.id.rel_pornographic_content: {
                selectCategory(0);
                break;
            }
            case R.id.rel_illegal_information: {
                selectCategory(1);
                break;
            }
            case R.id.rel_tort: {
                selectCategory(2);
                break;
            }
            case R.id.re_spam_information: {
                selectCategory(3);
                break;
            }
            case R.id.rel_others: {
                selectCategory(4);
                break;
            }
            case R.id.tv_commit: {
                submitReport();
                break;
            }
        }
    }

    private void submitReport() {
        // The request codes 50, 62 and 63 come back as what in onSucceed.
        switch (reportKind) {
            case 0: {
                MessageRequests.reportItem(this, this, 50, reportId, getSelectedReason());
                break;
            }
            case 1: {
                ApiRequests2.reportContent(this, this, 62, reportId, getSelectedReason());
                break;
            }
            case 2: {
                ApiRequests2.reportComment(this, this, 63, reportId, getSelectedReason());
                break;
            }
        }
    }

    /**
     * Only one mark can be visible after selectCategory, so this returns the chosen reason. Before
     * any row is chosen it returns an empty string, and submitReport sends that as the reason.
     */
    private String getSelectedReason() {
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imgImageView = imageViews.get(i);
            if (imgImageView.getVisibility() == View.VISIBLE) {
                return reasons.get(i);
            }
        }
        return "";
    }

    /**
     * Shows only the mark at index and hides the rest. The message field is shown only when the
     * last row, "others", is picked.
     */
    private void selectCategory(int index) {
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imgImageView = imageViews.get(i);
            imgImageView.setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        // show "others" Edit Text
        rel_msg.setVisibility(index == imageViews.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        // Only the three report codes close the screen, and any other code is ignored.
        switch (what) {
            case 50:
            case 62:
            case 63: {
                ToastUtil.showToast(getString(R.string.default_150));
                finish();
                break;
            }
        }
    }

    /**
     * A failed report leaves the screen open and shows nothing.
     */
    @Override
    public void onFailed(int what, BaseBean bean) {

    }
}
