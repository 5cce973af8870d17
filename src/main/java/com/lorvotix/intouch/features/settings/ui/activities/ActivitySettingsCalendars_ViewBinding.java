/*
 * Binds the calendars settings screen with ButterKnife: the constructor fills the activity's
 * progress bar and list fields and routes debounced toolbar back clicks to
 * onToolbarBackButtonClicked. unbind() clears these bindings once.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class ActivitySettingsCalendars_ViewBinding implements Unbinder {
  private ActivitySettingsCalendars target;

  private View toolbarBackButton;

  public ActivitySettingsCalendars_ViewBinding(ActivitySettingsCalendars target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.calendarsList = Utils.findRequiredViewAsType(source, R.id.calendars_list, "field 'calendarsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_button_left, "method 'onToolbarBackButtonClicked'");
    toolbarBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySettingsCalendars target = this.target;
    // Setting target to null first makes a second unbind() call throw instead of clearing views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.calendarsList = null;

    // Removing the listener drops the view's hold on the captured activity.
    toolbarBackButton.setOnClickListener(null);
    toolbarBackButton = null;
  }
}
