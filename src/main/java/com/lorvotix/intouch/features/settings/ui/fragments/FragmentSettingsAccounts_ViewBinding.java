/*
 * Binds FragmentSettingsAccounts to its views. It fills the viewPager field and routes main menu
 * taps to onMainMenuButtonClicked. unbind reverses both steps and may run only once.
 */
package com.lorvotix.intouch.features.settings.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class FragmentSettingsAccounts_ViewBinding implements Unbinder {
  private FragmentSettingsAccounts target;

  private View mainMenuButton;

  public FragmentSettingsAccounts_ViewBinding(final FragmentSettingsAccounts target, final View source) {
    this.target = target;

    // Both lookups are required, so a missing view fails with the description given.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.settings_pager, "field 'viewPager'", ViewPager.class);

    mainMenuButton = Utils.findRequiredView(source, R.id.btn_main_menu, "method 'onMainMenuButtonClicked'");
    // DebouncingOnClickListener drops rapid repeat taps.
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
    final FragmentSettingsAccounts target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewPager = null;

    // The listener is removed so the button no longer refers to the fragment.
    mainMenuButton.setOnClickListener(null);
    mainMenuButton = null;
  }
}
