/*
 * Connects the update button of ActivityUnsupportedVersion to its onUpdateButtonClick through a
 * debouncing click listener, and keeps the view so unbind can detach it.
 */
package com.lorvotix.intouch.features.upsupported_version.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class ActivityUnsupportedVersion_ViewBinding implements Unbinder {
  private ActivityUnsupportedVersion target;

  private View view2131755372;

  public ActivityUnsupportedVersion_ViewBinding(final ActivityUnsupportedVersion target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks btn_update_app, naming the bound method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_update_app, "method 'onUpdateButtonClick'");
    view2131755372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast; clearing the listener and the references lets the activity be
    // released.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131755372.setOnClickListener(null);
    view2131755372 = null;
  }
}
