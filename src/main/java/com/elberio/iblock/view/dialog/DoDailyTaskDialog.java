/*
 * Shows a full-screen dialog with one icon and one message, both picked by the kind given to the
 * constructor, and closes it when the OK text or the outer container is tapped. The constructor
 * stores the kind. onCreate inflates the layout, binds the views and stretches the window to the
 * full screen. It then calls setupContent, which reads the kind and fills in the icon and the
 * message.
 */
package com.elberio.iblock.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.bumptech.glide.Glide;

public class DoDailyTaskDialog extends Dialog{

    @BindView(R.id.rel_container)
    RelativeLayout rel_container;
    @BindView(R.id.rel_content)
    RelativeLayout rel_content;
    @BindView(R.id.tv_toast)
    TextView tv_toast;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.img_icon)
    ImageView img_icon;

    /**
     * Starts at -1 but the constructor always overwrites it; only 0 and 1 select content in
     * setupContent.
     */
    private int kind=-1;

    public DoDailyTaskDialog(@NonNull Context context, int kind) {
        super(context, R.style.common_dialog);
        this.kind=kind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_do_daily_task);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setupContent();
    }

    /**
     * Maps kind to an icon and a message: 0 gives the like pair and 1 gives the share pair. For
     * any other kind iconResId stays 0 and toast stays empty, and both are still passed to Glide
     * and the text view. This must run after ButterKnife.bind because it writes to bound views.
     */
    private void setupContent(){
        int iconResId=0;
        String toast="";
        switch (kind){
            case 0:
                iconResId=R.drawable.ido_like_big;
                toast=getContext().getString(R.string.default_216);
                break;
            case 1:
                iconResId= R.drawable.ido_share_big;
                toast=getContext().getString(R.string.default_217);
                break;
        }
        Glide.with(getContext()).load(iconResId).into(img_icon);
        tv_toast.setText(toast);
    }

    /**
     * rel_content is bound but matches no case, so tapping it does nothing. Because it has a click
     * listener, it takes the tap itself, and the tap never reaches rel_container, which would
     * dismiss the dialog.
     */
    @OnClick({R.id.rel_container,R.id.rel_content,R.id.tv_ok})
    void onClick(View v){
        switch (v.getId()){
            case R.id.tv_ok:
            case R.id.rel_container:
                dismiss();
                break;
        }
    }
}
