package com.lorvotix.intouch.features.activities.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Binds FragmentLastActiveUsers' search button field and its menu button click; unbind undoes
 * both.
 */
public class FragmentLastActiveUsers_ViewBinding implements Unbinder {
  private FragmentLastActiveUsers target;

  private View viewMainMenuButton;

  @UiThread
  public FragmentLastActiveUsers_ViewBinding(final FragmentLastActiveUsers target, View source) {
    this.target = target;

    // Each id is required; a missing view fails at binding time, naming the field or method.
    target.buttonShowSearch = Utils.findRequiredView(source, R.id.buttonShowSearch, "field 'buttonShowSearch'");
    View view = Utils.findRequiredView(source, R.id.mainMenuButton, "method 'onMainMenuButtonClicked'");
    viewMainMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentLastActiveUsers target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonShowSearch = null;

    viewMainMenuButton.setOnClickListener(null);
    viewMainMenuButton = null;
  }
}
