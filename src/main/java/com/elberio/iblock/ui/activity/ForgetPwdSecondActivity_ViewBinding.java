/*
 * Finds five views in the activity's inflated view and assigns them to its fields. Four of them,
 * img_delete, rel_text, tv_regain and tv_next, also get a debouncing listener that passes the
 * tapped view to target.onClick, which has to branch on the view id. Those four views are held
 * here as well, because unbind must take their listeners off after it has cleared the activity's
 * fields. After unbind the object cannot be used again.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of ForgetPwdSecondActivity and routes their clicks to onClick. A missing or
 * mistyped id throws at bind time.
 */
public class ForgetPwdSecondActivity_ViewBinding implements Unbinder {
  private ForgetPwdSecondActivity target;

  /**
   * One field per view that received a listener; et_code has none, so it has no entry here.
   */
  private View imgDeleteView;
  private View relTextView;
  private View tvRegainView;
  private View tvNextView;

  @UiThread
  public ForgetPwdSecondActivity_ViewBinding(final ForgetPwdSecondActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
    // Cast to TextView, not ImageView: the element under this id must be a TextView or one of its
    // subclasses, or castView throws.
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", TextView.class);
    imgDeleteView = view;
    // Each listener drops a tap that lands while an earlier debounced tap is still pending, so a
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rel_text, "field 'rel_text' and method 'onClick'");
    target.rel_text = Utils.castView(view, R.id.rel_text, "field 'rel_text'", RelativeLayout.class);
    relTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regain, "field 'tv_regain' and method 'onClick'");
    target.tv_regain = Utils.castView(view, R.id.tv_regain, "field 'tv_regain'", TextView.class);
    tvRegainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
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
    ForgetPwdSecondActivity target = this.target;
    // Rejects a second call; the target is nulled before any field, so this check is what stops a
    // repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_delete = null;
    target.et_code = null;
    target.rel_text = null;
    target.tv_regain = null;
    target.tv_next = null;

    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    relTextView.setOnClickListener(null);
    relTextView = null;
    tvRegainView.setOnClickListener(null);
    tvRegainView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
