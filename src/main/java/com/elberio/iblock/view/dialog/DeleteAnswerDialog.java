package com.elberio.iblock.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;

/**
 * Full-screen confirm dialog before an answer is deleted. The delete request itself is sent by the
 * caller's listener.
 */
public class DeleteAnswerDialog extends Dialog {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;

    private long answerId;
    private OnDeleteConfirmListener listener;

    public DeleteAnswerDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    public DeleteAnswerDialog setAnswerId(long answerId) {
        this.answerId = answerId;
        return this;
    }

    public DeleteAnswerDialog setOnDeleteConfirmListener(OnDeleteConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_answer);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                if (listener != null) {
                    listener.onDeleteConfirm();
                }
                dismiss();
                break;
        }
    }

    public interface OnDeleteConfirmListener {
        void onDeleteConfirm();
    }
}
