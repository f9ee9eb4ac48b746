/*
 * Base for yes/no dialogs. The subclass passes two string resource ids, and onCreate binds the
 * views and shows the texts in a window stretched to full screen. onClick either dismisses, or
 * calls the subclass's onEnsure and then dismisses.
 */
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
 * Full-screen confirm dialog shared by the delete and exit dialogs: a question, cancel and ensure.
 * Cancel dismisses; ensure calls onEnsure(), then dismisses.
 */
public abstract class ConfirmDialog extends Dialog {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;

    private final int content;
    private final int ensure;

    /**
     * Package-private, so only subclasses in this package can build one. content and ensure are
     * string resource ids, not text.
     */
    ConfirmDialog(@NonNull Context context, int content, int ensure) {
        super(context, R.style.common_dialog);
        this.content = content;
        this.ensure = ensure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        tv_content.setText(content);
        // setText(int) looks the id up in resources, so a value that is not a string resource id
        // throws Resources.NotFoundException.
        tv_ensure.setText(ensure);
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
                // onEnsure runs before dismiss, so its work starts while the dialog is still
                // showing.
                onEnsure();
                dismiss();
                break;
        }
    }

    /**
     * Hands the ensure click to the caller's listener, if one is set.
     */
    abstract void onEnsure();
}
