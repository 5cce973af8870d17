/*
 * Connects the main-menu button of FragmentProfileOtherUserEvents to onMainMenuButtonClicked from
 * BaseProfileCreatedEventsFragment, and detaches that listener in unbind.
 */
package com.lorvotix.intouch.features.profile_show.ui.fragments;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Binds the main-menu click. A missing required view throws when binding.
 */
public class FragmentProfileOtherUserEvents_ViewBinding implements Unbinder {
  private FragmentProfileOtherUserEvents target;

  private View mainMenuButton;

  public FragmentProfileOtherUserEvents_ViewBinding(final FragmentProfileOtherUserEvents target, final View source) {
    this.target = target;

    // Throws while binding if btn_main_menu is missing; the quoted text names the method in that
    // error.
    mainMenuButton = Utils.findRequiredView(source, R.id.btn_main_menu, "method 'onMainMenuButtonClicked'");
    // Debounced, so a quick double tap opens the menu once.
    mainMenuButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onMainMenuButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // The listener goes before the view reference, so no tap reaches the fragment afterwards.
    mainMenuButton.setOnClickListener(null);
    mainMenuButton = null;
  }
}
