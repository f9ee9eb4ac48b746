/*
 * Sets dialog_customer_service as content in onCreate, binds tv_know through
 * CustomerServiceDialog_ViewBinding, and stretches the window over the whole screen; a tap on
 * tv_know dismisses it.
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
 * Full-screen dialog with the customer service contact, opened from the code entry steps. Only
 * tv_know closes it.
 */
public class CustomerServiceDialog extends Dialog {

    @BindView(R.id.tv_know)
    TextView tv_know;

    public CustomerServiceDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer_service);
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView: the binding looks up tv_know among the window's
        // views and throws if it is not there yet.
        ButterKnife.bind(this);
        Window window = getWindow();
        // Removing the decor view's padding lets the MATCH_PARENT size below reach the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick(R.id.tv_know)
    void onClick(View v) {
        // A single case; any other id passed in does nothing.
        switch (v.getId()) {
            case R.id.tv_know:
                dismiss();
                break;
        }
    }
}
