/*
 * Shows dialog_dislike_qaa over the whole screen for one question id fixed at construction. Its
 * bound views send clicks to onClick: container and tv_cancel close the menu, and tv_report opens
 * ReportActivity for that question and then closes it.
 */
package com.elberio.iblock.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.ReportActivity;

/**
 * Full-screen menu opened from a recommended row's delete icon. It offers a report of the row's
 * question; nothing is passed back to the list.
 */
public class DislikeQaaDialog extends Dialog {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * The only data the menu holds; a report sends it as the id extra.
     */
    private long questionId;

    public DislikeQaaDialog(@NonNull Context context, long questionId) {
        super(context, R.style.common_dialog);
        this.questionId = questionId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dislike_qaa);
        setCanceledOnTouchOutside(true);
        // Binding needs the content view set just above, because DislikeQaaDialog_ViewBinding
        // throws if a bound id is missing.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.container, R.id.tv_report, R.id.tv_cancel})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.container:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_report:
                // report_kind 1 reports a question, as ShareDialo does
                Intent intent = new Intent(getContext(), ReportActivity.class);
                // Sent as given at construction; the report screen gets no other detail of the
                // row.
                intent.putExtra("id", questionId);
                intent.putExtra("report_kind", 1);
                getContext().startActivity(intent);
                // Closed after the report screen starts, so it is not left open behind it.
                dismiss();
                break;
        }
    }
}
