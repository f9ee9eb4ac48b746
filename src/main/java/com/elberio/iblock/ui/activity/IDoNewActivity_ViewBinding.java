/*
 * Generated view binding for IDoNewActivity. The constructor finds each required view in the root
 * and stores it in the activity's field, and unbind clears those fields and may be called only
 * once. It installs no click listeners; the activity sets every button listener itself when task
 * data or a reward response arrives.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class IDoNewActivity_ViewBinding implements Unbinder {
  private IDoNewActivity target;

  @UiThread
  public IDoNewActivity_ViewBinding(IDoNewActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent from the
    // layout or the view is not a TextView.
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_get_reading_reward = Utils.findRequiredViewAsType(source, R.id.tv_get_reading_reward, "field 'tv_get_reading_reward'", TextView.class);
    target.tv_completed_tasks_count = Utils.findRequiredViewAsType(source, R.id.tv_completed_tasks_count, "field 'tv_completed_tasks_count'", TextView.class);
    target.tv_count_sign = Utils.findRequiredViewAsType(source, R.id.tv_count_sign, "field 'tv_count_sign'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_count_like = Utils.findRequiredViewAsType(source, R.id.tv_count_like, "field 'tv_count_like'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_count_share = Utils.findRequiredViewAsType(source, R.id.tv_count_share, "field 'tv_count_share'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDoNewActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; listeners the activity set stay on the views.
    target.tv_reward = null;
    target.tv_hour = null;
    target.tv_min = null;
    target.tv_get_reading_reward = null;
    target.tv_completed_tasks_count = null;
    target.tv_count_sign = null;
    target.tv_sign = null;
    target.tv_count_like = null;
    target.tv_like = null;
    target.tv_count_share = null;
    target.tv_share = null;
  }
}
