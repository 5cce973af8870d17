/*
 * Finds FragmentDiscoverSearch's views by id, writes them into its fields and wires two debounced
 * click handlers, in the form of a ButterKnife Unbinder. The constructor assigns the fragment's
 * fields directly, so those fields cannot be private, and every id must be in the layout, because
 * findRequiredView throws on a missing one. The two button views are also kept here, so unbind can
 * remove their listeners after the fragment's fields are cleared.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;

/**
 * Binds the search screen's tabs, pager, search field, both flip sides and its two buttons (main
 * menu, open map). unbind() reverses every assignment.
 */
public class FragmentDiscoverSearch_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private FragmentDiscoverSearch target;

  private View buttonMainMenuView;

  private View buttonOpenMapView;

  /**
   * Must run on the main thread, because it touches views.
   */
  @UiThread
  public FragmentDiscoverSearch_ViewBinding(final FragmentDiscoverSearch target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", FixedPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // fakeToolbar and contentFront are stored as plain View, with no type check, unlike the fields
    // fetched with findRequiredViewAsType.
    target.fakeToolbar = Utils.findRequiredView(source, R.id.fake_toolbar, "field 'fakeToolbar'");
    target.contentFront = Utils.findRequiredView(source, R.id.content_front, "field 'contentFront'");
    target.contentBack = Utils.findRequiredViewAsType(source, R.id.content_back, "field 'contentBack'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.button_main_menu, "method 'onMainMenuButtonClicked'");
    buttonMainMenuView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous one has
    // been handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_open_map, "method 'onOpenMapButtonClicked'");
    buttonOpenMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenMapButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDiscoverSearch target = this.target;
    // A second unbind throws instead of running into the already nulled button references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pagerContent = null;
    target.etSearch = null;
    target.fakeToolbar = null;
    target.contentFront = null;
    target.contentBack = null;

    // The listeners capture the fragment, so removing them keeps a view that outlives the binding
    // from calling into it.
    buttonMainMenuView.setOnClickListener(null);
    buttonMainMenuView = null;
    buttonOpenMapView.setOnClickListener(null);
    buttonOpenMapView = null;
  }
}
