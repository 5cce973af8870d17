/*
 * Connects FragmentDiscoverSearchEventsByHashTags to its progress views and main menu button;
 * unbind releases them and may be called only once.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.comments.widget.WidgetUpdatingProgress;

/**
 * Written by hand in the style of ButterKnife's generated bindings: the progress views and the
 * main menu button of FragmentDiscoverSearchEventsByHashTags.
 */
public class FragmentDiscoverSearchEventsByHashTags_ViewBinding implements Unbinder {
  private FragmentDiscoverSearchEventsByHashTags target;

  private View viewButtonMainMenu;

  public FragmentDiscoverSearchEventsByHashTags_ViewBinding(final FragmentDiscoverSearchEventsByHashTags target,
      View source) {
    this.target = target;

    View view;
    // Required lookups, so a layout without one of these ids fails at bind time, with the field
    // named in the description.
    target.textProgressMessage = Utils.findRequiredViewAsType(source, R.id.text_progress_message, "field 'textProgressMessage'", TextView.class);
    target.progressBarUpdateContent = Utils.findRequiredViewAsType(source, R.id.progress_bar_update_content, "field 'progressBarUpdateContent'", WidgetUpdatingProgress.class);
    view = Utils.findRequiredView(source, R.id.button_main_menu, "method 'onMainMenuButtonClicked'");
    viewButtonMainMenu = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDiscoverSearchEventsByHashTags target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textProgressMessage = null;
    target.progressBarUpdateContent = null;

    // The listener is detached because it captures the fragment.
    viewButtonMainMenu.setOnClickListener(null);
    viewButtonMainMenu = null;
  }
}
