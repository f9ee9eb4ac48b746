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
 * Full-screen confirm dialog before a comment or reply is deleted. On ensure the listener gets the
 * id passed in and sends the delete request.
 */
public class DeleteCommentDialog extends Dialog {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;

    private long id;
    private DeleteListener listener;

    public DeleteCommentDialog(@NonNull Context context, long id) {
        super(context, R.style.common_dialog);
        this.id = id;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_comment);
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
                    listener.onDelete(id);
                }
                dismiss();
                break;
        }
    }

    public interface DeleteListener {
        void onDelete(long id);
    }
}
