/*
 * Links FragmentLive to its layout. The constructor fills the coordinator, pager, translation
 * widget, title, counter and menu button fields. The menu button gets a debounced click listener
 * that calls onMainMenuButtonClicked. unbind clears those fields and the listener, and may be
 * called only once.
 */
package com.lorvotix.intouch.features.event_live.ui.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;
import com.lorvotix.intouch.features.event_translation.ui.widgets.WidgetTranslation;

public class FragmentLive_ViewBinding implements Unbinder {
  private FragmentLive target;

  private View viewButtonMenu;

  @UiThread
  public FragmentLive_ViewBinding(final FragmentLive target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedPager.class);
    target.widgetTranslation = Utils.findRequiredViewAsType(source, R.id.widgetTranslation, "field 'widgetTranslation'", WidgetTranslation.class);
    // The title is looked up as a plain View with no cast.
    target.textTitleLive = Utils.findRequiredView(source, R.id.textTitleLive, "field 'textTitleLive'");
    target.textLiveItemsCounter = Utils.findRequiredViewAsType(source, R.id.textLiveItemsCounter, "field 'textLiveItemsCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonMenu, "field 'buttonMenu' and method 'onMainMenuButtonClicked'");
    target.buttonMenu = view;
    // The button is also kept here so that unbind can detach its listener after the fragment field
    // has been nulled.
    viewButtonMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentLive target = this.target;
    // Calling unbind again after the bindings are cleared throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.viewPager = null;
    target.widgetTranslation = null;
    target.textTitleLive = null;
    target.textLiveItemsCounter = null;
    target.buttonMenu = null;

    viewButtonMenu.setOnClickListener(null);
    viewButtonMenu = null;
  }
}
