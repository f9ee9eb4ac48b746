/*
 * Connects PersonalInfoActivity's fields to the views in its layout and routes clicks on the three
 * rows to the activity's onClick. The constructor looks up every view and fails if one is missing
 * or has the wrong type. It keeps the three clickable views so that unbind can detach their
 * listeners. unbind clears all of it and may be called only once.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Holds the target and the three clickable views between bind and unbind.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
	private PersonalInfoActivity target;
	private View relHeadPhotoView;
	private View relSignView;
	private View relNickNameView;

	@UiThread
	public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
		this.target = target;

		View view;
		// The message strings name the field and method the view is needed for, and appear in the
		// error raised when the view is missing.
		view = Utils.findRequiredView(source, R.id.rel_head_photo, "field 'rel_head_photo' and method 'onClick'");
		target.rel_head_photo = Utils.castView(view, R.id.rel_head_photo, "field 'rel_head_photo'", RelativeLayout.class);
		relHeadPhotoView = view;
		// The debouncing listener passes only spaced-out clicks to onClick, which tells rows apart
		// by the id of the view it receives.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rel_sign, "field 'rel_sign' and method 'onClick'");
		target.rel_sign = Utils.castView(view, R.id.rel_sign, "field 'rel_sign'", RelativeLayout.class);
		relSignView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rel_nick_name, "field 'rel_nick_name' and method 'onClick'");
		target.rel_nick_name = Utils.castView(view, R.id.rel_nick_name, "field 'rel_nick_name'", RelativeLayout.class);
		relNickNameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PersonalInfoActivity target = this.target;
		// A second call finds target already null and throws. Clearing target first is what makes
		// a repeat call detectable.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rel_head_photo = null;
		target.img_head_photo = null;
		target.rel_sign = null;
		target.tv_sign = null;
		target.rel_nick_name = null;
		target.tv_nick_name = null;

		// Removing the listeners stops later clicks from reaching an activity whose fields are now
		// null.
		relHeadPhotoView.setOnClickListener(null);
		relHeadPhotoView = null;
		relSignView.setOnClickListener(null);
		relSignView = null;
		relNickNameView.setOnClickListener(null);
		relNickNameView = null;
	}
}
