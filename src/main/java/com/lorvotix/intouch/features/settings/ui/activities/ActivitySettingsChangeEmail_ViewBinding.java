/*
 * Binds the activity's annotated view fields and click handlers to views found under a given root
 * view, and releases them in unbind. The constructor looks up each required view by id and casts
 * it to its type. On the confirm and back buttons it installs debouncing click listeners that call
 * the activity's handler methods. unbind clears the fields and listeners and may run only once.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class ActivitySettingsChangeEmail_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the bindings as cleared.
   */
  private ActivitySettingsChangeEmail target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View toolbarBackButtonView;

  private View buttonConfirmView;

  public ActivitySettingsChangeEmail_ViewBinding(final ActivitySettingsChangeEmail target, View source) {
    this.target = target;

    View view;
    target.tlEmail = Utils.findRequiredViewAsType(source, R.id.email_text_input_layout, "field 'tlEmail'", TextInputLayout.class);
    target.tlPassword = Utils.findRequiredViewAsType(source, R.id.password_inputLayout, "field 'tlPassword'", TextInputLayout.class);
    target.textErrorMessage = Utils.findRequiredViewAsType(source, R.id.text_error_message, "field 'textErrorMessage'", TextView.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.change_email, "field 'editEmail'", EditText.class);
    // The description string names the field and method and appears in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'onSaveButtonClicked'");
    target.buttonConfirm = view;
    buttonConfirmView = view;
    // Butterknife's debouncing listener drops rapid repeat taps, so one tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'onToolbarBackButtonClicked'");
    toolbarBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySettingsChangeEmail target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlEmail = null;
    target.tlPassword = null;
    target.textErrorMessage = null;
    target.editEmail = null;
    target.buttonConfirm = null;

    // Removing the listeners stops the views from holding references back to the activity.
    buttonConfirmView.setOnClickListener(null);
    buttonConfirmView = null;
    toolbarBackButtonView.setOnClickListener(null);
    toolbarBackButtonView = null;
  }
}
