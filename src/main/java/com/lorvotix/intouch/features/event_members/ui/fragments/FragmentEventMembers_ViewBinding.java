/*
 * Binds FragmentEventMembers's tab strip and view pager fields and its debounced back-button click
 * from an inflated view, and undoes this in unbind. The constructor must run on the inflated
 * layout before the fragment reads tabs or pager. unbind nulls those fields and detaches the
 * listener, and a second call throws.
 */
package com.lorvotix.intouch.features.event_members.ui.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Binds FragmentEventMembers's tabs, pager and back button, in the style of ButterKnife's generated
 * code (the annotation processor does not run in this build).
 */
public class FragmentEventMembers_ViewBinding implements Unbinder {
  private FragmentEventMembers target;

  /**
   * Kept only so unbind can remove the click listener, since the back button has no field in the
   * target.
   */
  private View viewFragmentEventMembersBackButton;

  @UiThread
  public FragmentEventMembers_ViewBinding(final FragmentEventMembers target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.fragment_event_members_tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.fragment_event_members_viewpager, "field 'pager'", ViewPager.class);
    // A required lookup: a layout without this id throws during binding, and the message names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.fragment_event_members_backButton, "method 'onMainMenuButtonClicked'");
    viewFragmentEventMembersBackButton = view;
    // The debouncing listener collapses rapid repeated taps into one call of
    // onMainMenuButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    FragmentEventMembers target = this.target;
    // target doubles as the "still bound" flag, so it is read and cleared before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;

    viewFragmentEventMembersBackButton.setOnClickListener(null);
    viewFragmentEventMembersBackButton = null;
  }
}
