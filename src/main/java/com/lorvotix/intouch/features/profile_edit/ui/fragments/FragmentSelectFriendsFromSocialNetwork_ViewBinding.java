/*
 * Binds the main menu button of FragmentSelectFriendsFromSocialNetwork. The constructor finds the
 * button by id and sets a debouncing listener that calls onMainMenuButtonClicked. unbind may run
 * only once; it removes that listener and drops the reference.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentSelectFriendsFromSocialNetwork_ViewBinding implements Unbinder {
  private FragmentSelectFriendsFromSocialNetwork target;

  private View viewMainMenu;

  public FragmentSelectFriendsFromSocialNetwork_ViewBinding(
      final FragmentSelectFriendsFromSocialNetwork target, View source) {
    this.target = target;

    View view;
    // Only a method is bound here, so no fragment field is set; a missing view makes this call
    // throw.
    view = Utils.findRequiredView(source, R.id.button_main_menu, "method 'onMainMenuButtonClicked'");
    viewMainMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewMainMenu.setOnClickListener(null);
    viewMainMenu = null;
  }
}
