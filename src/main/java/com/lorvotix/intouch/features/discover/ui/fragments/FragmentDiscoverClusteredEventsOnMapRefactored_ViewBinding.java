/*
 * Binds views and a click handler from a layout onto a map fragment, on top of the bindings its
 * base class makes, and releases them again. The constructor fills the target's fields and keeps
 * the filter button so that unbind can detach its listener. Each binding can be unbound once.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.fragments.base.BaseMapFragmentWithBottomSheetRefactored_ViewBinding;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;

public class FragmentDiscoverClusteredEventsOnMapRefactored_ViewBinding extends BaseMapFragmentWithBottomSheetRefactored_ViewBinding {
  private FragmentDiscoverClusteredEventsOnMapRefactored target;

  private View buttonFiltersView;

  @UiThread
  public FragmentDiscoverClusteredEventsOnMapRefactored_ViewBinding(final FragmentDiscoverClusteredEventsOnMapRefactored target, View source) {
    // The base binding runs first, so the base fields are set before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the view is missing or
    // has another type.
    target.progressBarUpdateContent = Utils.findRequiredViewAsType(source, R.id.progress_bar_update_content, "field 'progressBarUpdateContent'", WidgetUpdatingProgress.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_stub_message, "field 'textMessage'", TextView.class);
    target.mapRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'mapRoot'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.button_filters, "method 'onButtonFiltersClicked'");
    buttonFiltersView = view;
    // The debouncing listener drops clicks that arrive right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFiltersClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDiscoverClusteredEventsOnMapRefactored target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarUpdateContent = null;
    target.textMessage = null;
    target.mapRoot = null;

    buttonFiltersView.setOnClickListener(null);
    buttonFiltersView = null;

    super.unbind();
  }
}
