/*
 * Assigns the fragment's recycler view from the given layout root and fails with a message if the
 * id is missing or the view has another type. unbind clears the field again and throws if called a
 * second time.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.LoadRecyclerView;

public class PersonalFirstFragment_ViewBinding implements Unbinder {
  private PersonalFirstFragment target;

  @UiThread
  public PersonalFirstFragment_ViewBinding(PersonalFirstFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
