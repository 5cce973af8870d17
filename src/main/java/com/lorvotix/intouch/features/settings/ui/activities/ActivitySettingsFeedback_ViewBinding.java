/*
 * Connects ActivitySettingsFeedback's annotated fields to views in the inflated layout and wires
 * its three click handlers, following the ButterKnife binding pattern. The constructor looks up
 * every view as required, so a missing id or a wrong type fails at binding time instead of leaving
 * a null field. unbind reverses this: it nulls the activity's view fields and detaches the click
 * listeners from the views kept in view2131755359, view2131755308 and view2131755351. It may run
 * only once.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class ActivitySettingsFeedback_ViewBinding implements Unbinder {
  private ActivitySettingsFeedback target;

  /**
   * Click-bound views are stored so unbind can remove their listeners later. Field-only views need
   * no such reference.
   */
  private View view2131755359;

  private View view2131755308;

  private View view2131755351;

  public ActivitySettingsFeedback_ViewBinding(final ActivitySettingsFeedback target, View source) {
    this.target = target;

    View view;
    target.tlEmail = Utils.findRequiredViewAsType(source, R.id.tl_email, "field 'tlEmail'", TextInputLayout.class);
    target.emailAutoComplete = Utils.findRequiredViewAsType(source, R.id.email_autocomplete, "field 'emailAutoComplete'", AutoCompleteTextView.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.inputLayoutMessage = Utils.findRequiredViewAsType(source, R.id.input_layout_feedback, "field 'inputLayoutMessage'", TextInputLayout.class);
    target.textCounter = Utils.findRequiredViewAsType(source, R.id.text_counter, "field 'textCounter'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_up_to_begin, "method 'onClickUpToBegin'");
    view2131755359 = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a quick
    // double tap on a button does not run its handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpToBegin();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_up, "method 'onToolbarBackButtonClicked'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.form_settings_feedback_button_save, "method 'onSendFeedbackButtonClicked'");
    view2131755351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedbackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySettingsFeedback target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlEmail = null;
    target.emailAutoComplete = null;
    target.etFeedback = null;
    target.textMessage = null;
    target.inputLayoutMessage = null;
    target.textCounter = null;
    target.scrollView = null;

    // Removing each listener releases its anonymous class, which holds the activity through the
    // captured target parameter.
    view2131755359.setOnClickListener(null);
    view2131755359 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755351.setOnClickListener(null);
    view2131755351 = null;
  }
}
