/*
 * Wires two toolbar views in the fragment's layout to handlers on FragmentActivities and undoes
 * that wiring in unbind, which may run only once. The constructor finds each view, keeps it, and
 * gives it a listener that calls the matching no-argument handler on the target.
 */
package com.lorvotix.intouch.features.activities.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Binds FragmentActivities' two toolbar click handlers; the views are kept only so unbind can
 * clear their listeners.
 */
public class FragmentActivities_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null as its mark that the bindings
   * are cleared.
   */
  private FragmentActivities target;

  private View viewMainMenuButton;
  private View viewButtonInvitations;

  @UiThread
  public FragmentActivities_ViewBinding(final FragmentActivities target, View source) {
    this.target = target;

    View view;
    // Each id is required; a missing view fails at binding time, naming the method.
    view = Utils.findRequiredView(source, R.id.main_menu_button, "method 'onMainMenuButtonClicked'");
    viewMainMenuButton = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on a
    // posted action, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activities_button_invitations, "method 'onInvitationsButtonClicked'");
    viewButtonInvitations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitationsButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous objects that hold the fragment, so the views no
    // longer reach it.
    viewMainMenuButton.setOnClickListener(null);
    viewMainMenuButton = null;
    viewButtonInvitations.setOnClickListener(null);
    viewButtonInvitations = null;
  }
}
