/*
 * Wires the toolbar back button of ActivityShowEventLocation to onToolbarBackButtonClicked through
 * a debouncing click listener. The button view is kept in a field only so that unbind can detach
 * its listener. unbind also nulls the target, so a second call throws IllegalStateException.
 */
package com.lorvotix.intouch.features.event_show.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class ActivityShowEventLocation_ViewBinding implements Unbinder {
  private ActivityShowEventLocation target;

  private View view2131755308;

  public ActivityShowEventLocation_ViewBinding(final ActivityShowEventLocation target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_toolbar_back, "method 'onToolbarBackButtonClicked'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131755308.setOnClickListener(null);
    view2131755308 = null;
  }
}
