/*
 * Connects FragmentEnterEventSize to its layout. The constructor finds the radio group by id and
 * stores it in the fragment's field. unbind clears that field and the kept target.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentEnterEventSize_ViewBinding implements Unbinder {
  private FragmentEnterEventSize target;

  @UiThread
  public FragmentEnterEventSize_ViewBinding(FragmentEnterEventSize target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RadioGroup, so a broken
    // layout fails at bind time.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEnterEventSize target = this.target;
    // A second unbind fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
  }
}
