package com.lorvotix.intouch.features.invitations.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Binds FragmentInvitations's menu button click; the view is kept only so unbind can clear its listener.
 */
public class FragmentInvitations_ViewBinding implements Unbinder {
  private FragmentInvitations target;

  private View viewMainMenuButton;

  @UiThread
  public FragmentInvitations_ViewBinding(final FragmentInvitations target, View source) {
    this.target = target;

    // Required: a layout without the button fails at binding time, naming the method.
    View view = Utils.findRequiredView(source, R.id.main_menu_button, "method 'onMainMenuButtonClicked'");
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
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewMainMenuButton.setOnClickListener(null);
    viewMainMenuButton = null;
  }
}
