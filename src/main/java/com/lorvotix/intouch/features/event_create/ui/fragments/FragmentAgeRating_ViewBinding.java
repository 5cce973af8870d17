/*
 * Looks up radioGroup by id in the fragment's view and stores it in the fragment; unbind clears it
 * and throws if called twice.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentAgeRating_ViewBinding implements Unbinder {
  private FragmentAgeRating target;

  public FragmentAgeRating_ViewBinding(FragmentAgeRating target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FragmentAgeRating target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, radioGroup is null, so onAgeRatingReceived or saveAgeRating would throw a
    // NullPointerException if called.
    target.radioGroup = null;
  }
}
