/*
 * Butter Knife binding for ChooseTopicActivity: it fills six view fields and gives rel_text and
 * img_delete debouncing listeners. Both listeners call the same onClick, passing the clicked view.
 * unbind sets the fields to null, detaches both listeners and throws if called again.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.LabelViewGroup;
import com.elberio.iblock.view.LoadListView;

public class ChooseTopicActivity_ViewBinding implements Unbinder {
  private ChooseTopicActivity target;

  /**
   * The clickable views are kept in these fields so unbind can remove their listeners after the
   * activity's fields are set to null.
   */
  private View relTextView;

  private View imgDeleteView;

  @UiThread
  public ChooseTopicActivity_ViewBinding(final ChooseTopicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rel_text, "field 'rel_text' and method 'onClick'");
    target.rel_text = Utils.castView(view, R.id.rel_text, "field 'rel_text'", RelativeLayout.class);
    relTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick's switch on its id can tell submission apart
        // from clearing the search.
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", LoadListView.class);
    target.labelViewGroup = Utils.findRequiredViewAsType(source, R.id.labelViewGroup, "field 'labelViewGroup'", LabelViewGroup.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // This img_delete is the search clear button in the activity layout; the delete icons inside
    // each label are found separately by refreshLabels.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lin_none = Utils.findRequiredViewAsType(source, R.id.lin_none, "field 'lin_none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTopicActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_text = null;
    target.listView = null;
    target.labelViewGroup = null;
    target.et_search = null;
    target.img_delete = null;
    target.lin_none = null;

    // Both listeners are detached through the saved references, since the activity's own fields
    // are already null by this point.
    relTextView.setOnClickListener(null);
    relTextView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
