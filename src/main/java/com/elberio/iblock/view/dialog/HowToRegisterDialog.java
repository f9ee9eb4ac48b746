/*
 * Shows a full-screen dialog with two text items; only tv_know closes it. A tap on tv_wx reaches
 * onClick but matches no case and does nothing. onCreate inflates the layout, binds the views and
 * stretches the window to fill the screen. Touching outside the dialog also closes it.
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

public class HowToRegisterDialog extends Dialog{

    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_know)
    TextView tv_know;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_how_to_register);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        // Zeroing the decor padding and setting both sizes to MATCH_PARENT makes the window cover
        // the whole screen instead of the theme's default inset size.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.tv_know,R.id.tv_wx})
    void onClick(View v){
        switch (v.getId()){
            case R.id.tv_know:
                dismiss();
                break;
        }
    }

    public HowToRegisterDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }
}
