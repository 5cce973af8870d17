/*
 * Assigns the walkthrough text view from the inflated layout to FragmentWalkthrough and clears it
 * again on unbind. A second unbind throws, because target is nulled the first time.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;

public class FragmentWalkthrough_ViewBinding implements Unbinder {
  private FragmentWalkthrough target;

  @UiThread
  public FragmentWalkthrough_ViewBinding(FragmentWalkthrough target, View source) {
    this.target = target;

    // Throws if tv_walkthrough is absent or is not a CustomFontTextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_walkthrough, "field 'textView'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    FragmentWalkthrough target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
