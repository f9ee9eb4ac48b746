/*
 * Shows a full-screen dialog with a message passed to its constructor, plus cancel and ensure
 * actions. onCreate inflates the layout, binds the views and puts the stored message into
 * tv_content. Tapping ensure first calls the optional PermissionFailedEnsureListener and then
 * dismisses; cancel or a touch outside only dismisses.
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

public class PermissionFailedDialog extends Dialog{

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;

    private String content;
    private PermissionFailedEnsureListener listener;

    /**
     * Can be set or replaced at any time before a click. It is read only when ensure is tapped,
     * and a null listener just skips the callback.
     */
    public void setListener(PermissionFailedEnsureListener listener) {
        this.listener = listener;
    }

    public PermissionFailedDialog(@NonNull Context context,String content) {
        super(context, R.style.common_dialog);
        this.content=content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_failed);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must come after ButterKnife.bind, because tv_content is null until then.
        tv_content.setText(content);
    }

    @OnClick({R.id.tv_cancel,R.id.tv_ensure})
    void onClick(View v){
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                // The listener runs before dismiss, so it executes while the dialog is still
                // showing.
                if (listener!=null){
                    listener.onEnsure();
                }
                dismiss();
                break;
        }
    }

    /**
     * Callback for the ensure action only; cancel and outside touches never call it.
     */
    public interface PermissionFailedEnsureListener{
        void onEnsure();
    }
}
