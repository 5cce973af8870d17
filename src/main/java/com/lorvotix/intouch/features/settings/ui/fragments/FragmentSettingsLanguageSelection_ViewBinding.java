/*
 * Binds the language screen's radio group into its fragment and sends main-menu taps to it, and
 * unbind() releases both once.
 */
package com.lorvotix.intouch.features.settings.ui.fragments;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Binds the language radio group and the main-menu click. A missing required view throws when
 * binding.
 */
public class FragmentSettingsLanguageSelection_ViewBinding implements Unbinder {
  private FragmentSettingsLanguageSelection target;

  /**
   * Kept only so unbind can remove the listener; the fragment has no field for this button.
   */
  private View mainMenuButton;

  public FragmentSettingsLanguageSelection_ViewBinding(final FragmentSettingsLanguageSelection target, final View source) {
    this.target = target;

    target.radioGroupLanguages = Utils.findRequiredViewAsType(source, R.id.radio_group_languages, "field 'radioGroupLanguages'", RadioGroup.class);

    mainMenuButton = Utils.findRequiredView(source, R.id.btn_main_menu, "method 'onMainMenuButtonClicked'");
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
    final FragmentSettingsLanguageSelection target = this.target;
    // Calling unbind a second time fails with an exception instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.radioGroupLanguages = null;

    // Removing the listener drops its captured reference to the fragment.
    mainMenuButton.setOnClickListener(null);
    mainMenuButton = null;
  }
}
