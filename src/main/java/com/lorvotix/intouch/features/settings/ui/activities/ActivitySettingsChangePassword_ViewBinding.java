/*
 * Connects the activity's fields to views in the source layout and routes clicks on the confirm
 * and toolbar back buttons to the activity's handlers. The constructor does all the binding.
 * unbind undoes it by clearing the fields and detaching both listeners, and it may run only once.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class ActivitySettingsChangePassword_ViewBinding implements Unbinder {
  private ActivitySettingsChangePassword target;

  /**
   * Both clickable views are kept so unbind can detach their listeners. The toolbar back button
   * has no activity field of its own.
   */
  private View view2131755344;

  private View view2131755308;

  public ActivitySettingsChangePassword_ViewBinding(final ActivitySettingsChangePassword target, View source) {
    this.target = target;

    View view;
    // A required lookup throws instead of leaving the field null when the view is missing.
    target.tlOldPassword = Utils.findRequiredViewAsType(source, R.id.tlOldPassword, "field 'tlOldPassword'", TextInputLayout.class);
    target.tlNewPassword = Utils.findRequiredViewAsType(source, R.id.tlNewPassword, "field 'tlNewPassword'", TextInputLayout.class);
    target.tlConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tlConfirmPassword, "field 'tlConfirmPassword'", TextInputLayout.class);
    target.textErrorMessage = Utils.findRequiredViewAsType(source, R.id.text_error_message, "field 'textErrorMessage'", TextView.class);
    // The confirm view fills a field and also carries the save click handler.
    view = Utils.findRequiredView(source, R.id.buttonConfirm, "field 'buttonConfirm' and method 'onSaveButtonClicked'");
    target.buttonConfirm = view;
    view2131755344 = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not submit the
    // change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'onToolbarBackButtonCLicked'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonCLicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySettingsChangePassword target = this.target;
    // The target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOldPassword = null;
    target.tlNewPassword = null;
    target.tlConfirmPassword = null;
    target.textErrorMessage = null;
    target.buttonConfirm = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131755344.setOnClickListener(null);
    view2131755344 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
  }
}
