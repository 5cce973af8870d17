/*
 * Connects FragmentEnterPhones to its layout and wires its add button. The constructor assigns the
 * phone list widget and the button, keeps its own reference to the button, and installs a click
 * listener that calls addPhone. unbind clears the fragment's fields and removes that listener
 * through the kept reference.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.event_create.ui.widgets.WidgetPhonesList;

public class FragmentEnterPhones_ViewBinding implements Unbinder {
  private FragmentEnterPhones target;

  /**
   * Kept apart from target.addPhoneButton so unbind can still reach the button after the target's
   * fields are set to null.
   */
  private View addPhoneButtonView;

  @UiThread
  public FragmentEnterPhones_ViewBinding(final FragmentEnterPhones target, View source) {
    this.target = target;

    target.widgetPhonesList = Utils.findRequiredViewAsType(source, R.id.widgetPhonesList, "field 'widgetPhonesList'", WidgetPhonesList.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addPhoneButton, "field 'addPhoneButton' and method 'addPhone'");
    target.addPhoneButton = view;
    addPhoneButtonView = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a quick double
    // tap adds one phone, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEnterPhones target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widgetPhonesList = null;
    target.addPhoneButton = null;

    // The listener captures the fragment, so removing it stops the button from holding a reference
    // to the fragment.
    addPhoneButtonView.setOnClickListener(null);
    addPhoneButtonView = null;
  }
}
