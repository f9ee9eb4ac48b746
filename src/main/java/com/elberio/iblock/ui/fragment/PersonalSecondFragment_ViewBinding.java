/*
 * Binds PersonalSecondFragment's recyclerView field to the R.id.recyclerView view under the given
 * root, and clears it again on unbind. The constructor fails when that view is missing or of
 * another type. unbind works only once; a second call throws IllegalStateException.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.LoadRecyclerView;

public class PersonalSecondFragment_ViewBinding implements Unbinder {
  private PersonalSecondFragment target;

  @UiThread
  public PersonalSecondFragment_ViewBinding(PersonalSecondFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
