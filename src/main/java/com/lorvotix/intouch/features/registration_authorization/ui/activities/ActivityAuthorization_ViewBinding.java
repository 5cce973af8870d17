/*
 * Butter Knife binding for ActivityAuthorization: the constructor finds R.id.revealView in the
 * source view and stores it in the activity's revealView field, and unbind clears that field
 * again.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.RevealImageViewForAuthorizationActivity;

public class ActivityAuthorization_ViewBinding implements Unbinder {
  private ActivityAuthorization target;

  @UiThread
  public ActivityAuthorization_ViewBinding(ActivityAuthorization target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it has another type, naming the field in
    // the message.
    target.revealView = Utils.findRequiredViewAsType(source, R.id.revealView, "field 'revealView'", RevealImageViewForAuthorizationActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAuthorization target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revealView = null;
  }
}
