/*
 * Shows a full-screen update prompt. The caller sets the title, body and the remind-later option
 * through setters before the dialog is shown. onCreate inflates the layout, binds the views and
 * then applyTexts copies the stored values onto them, once only. Confirm calls ConfirmListener
 * when one is set and otherwise just dismisses. Remind later notifies its listener when one is set
 * and always dismisses.
 */
package com.elberio.iblock.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;

public class UpdataDialog extends Dialog {
    /**
     * The values are held here because the TextViews exist only after onCreate binds them. A
     * setter called after creation changes the field but not the screen.
     */
    private String title;
    private String content;
    private boolean hideRemindLater;

    @BindView(R.id.text_dialog_title)
    TextView text_dialog_title;

    @BindView(R.id.text_dialog_content)
    TextView text_dialog_content;

    @BindView(R.id.btn_confirm)
    TextView btn_confirm;

    @BindView(R.id.tv_remind_later)
    TextView tv_remind_later;

    private RemindLaterListener remindLaterListener;
    private ConfirmListener confirmListener;

    public UpdataDialog(@NonNull Context context) {
        super(context, R.style.myDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog_text);
        // MATCH_PARENT makes the dialog window fill the screen instead of wrapping the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        applyTexts();
    }

    private void applyTexts() {
        // A null or empty title or content leaves whatever text the layout declares.
        if (!TextUtils.isEmpty(title)) {
            text_dialog_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            text_dialog_content.setText(content);
        }
        // The button is only ever hidden. No path makes it visible again.
        if (hideRemindLater) {
            tv_remind_later.setVisibility(View.GONE);
        }

    }

    /**
     * This takes a String, so it is a separate overload next to Dialog's own setTitle methods. It
     * returns this, so calls can be chained, for example setTitle(a).setContent(b).
     */
    public UpdataDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdataDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Call this before the first show, since applyTexts reads the flag only in onCreate.
     */
    public void hideRemindLater() {
        hideRemindLater = true;
    }

    @OnClick({R.id.btn_confirm, R.id.tv_remind_later})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // With a listener set, confirm does not dismiss. The listener decides whether the
                // dialog stays open.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_remind_later:
                if (remindLaterListener != null) {
                    remindLaterListener.onRemindLater();
                }
                // Dismiss runs whether or not a listener exists, and it runs after the callback.
                dismiss();
                break;
        }
    }

    public UpdataDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface RemindLaterListener {
        void onRemindLater();
    }
}
