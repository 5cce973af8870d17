/*
 * Wires the fragment's recycler wrapper field to the view with id recycler_view_wrapper, and nulls
 * it again on unbind. Unbind clears the stored target, so a second unbind throws.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl.RecyclerViewWrapper;

public class FragmentSelectTopUsers_ViewBinding implements Unbinder {
  private FragmentSelectTopUsers target;

  public FragmentSelectTopUsers_ViewBinding(FragmentSelectTopUsers target, View source) {
    this.target = target;

    target.recyclerViewWrapper = Utils.findRequiredViewAsType(source, R.id.recycler_view_wrapper, "field 'recyclerViewWrapper'", RecyclerViewWrapper.class);
  }

  @Override
  public void unbind() {
    FragmentSelectTopUsers target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewWrapper = null;
  }
}
