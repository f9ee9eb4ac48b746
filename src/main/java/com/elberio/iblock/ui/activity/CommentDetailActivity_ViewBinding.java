/*
 * Connects CommentDetailActivity's fields and handlers to the inflated layout. The constructor
 * looks up each view by id, casts it to the field's type and stores it. For the six clickable
 * views it also keeps a private reference so their listeners can be removed later. Each click goes
 * through a DebouncingOnClickListener into target.onClick, and tv_content also forwards long
 * presses to target.OnLongClick. unbind reverses all of this and may run once, after which the
 * activity's view fields are null.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private CommentDetailActivity target;

    /**
     * These six references are used only by unbind, to detach the listeners after the activity's
     * own fields are cleared.
     */
    private View relImgView;
    private View tvNameView;
    private View tvContentView;
    private View lineRightView;
    private View tvReplyView;
    private View imgMoreView;

    @UiThread
    public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has the wrong type, the description string is used in
        // the error raised.
        view = Utils.findRequiredView(source, R.id.rel_img, "field 'rel_img' and method 'onClick'");
        target.rel_img = Utils.castView(view, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
        relImgView = view;
        // The debouncing listener ignores a click that comes before the previous one has finished
        // being handled on the main thread, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a handler are looked up and cast in a single call and keep no extra
        // reference.
        target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
        target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
        target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_content gets both a click and a long-click listener. The long-click result is
        // returned unchanged, so OnLongClick's true consumes the press.
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content', method 'onClick', and method 'OnLongClick'");
        target.tv_content = Utils.castView(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        tvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Long presses are passed straight through with no debouncing.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.OnLongClick(p0);
            }
        });
        target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
        target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_right, "field 'line_right' and method 'onClick'");
        target.line_right = Utils.castView(view, R.id.line_right, "field 'line_right'", LinearLayout.class);
        lineRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tv_reply' and method 'onClick'");
        target.tv_reply = Utils.castView(view, R.id.tv_reply, "field 'tv_reply'", TextView.class);
        tvReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "field 'img_more' and method 'onClick'");
        target.img_more = Utils.castView(view, R.id.img_more, "field 'img_more'", ImageView.class);
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailActivity target = this.target;
        // A second unbind fails at once instead of working on references that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rel_img = null;
        target.img_head_photo = null;
        target.img_vip = null;
        target.tv_time = null;
        target.tv_name = null;
        target.tv_content = null;
        target.img_like = null;
        target.tv_like = null;
        target.line_right = null;
        target.tv_reply = null;
        target.img_more = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reference it.
        relImgView.setOnClickListener(null);
        relImgView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        tvContentView.setOnClickListener(null);
        // tv_content is the one view with two listeners, so both are cleared.
        tvContentView.setOnLongClickListener(null);
        tvContentView = null;
        lineRightView.setOnClickListener(null);
        lineRightView = null;
        tvReplyView.setOnClickListener(null);
        tvReplyView = null;
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
    }
}
