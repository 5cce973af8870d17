/*
 * Binds the four views of the date-picker fragment into its fields by id and clears them again.
 * Every lookup is required, so construction fails if an id is missing or has the wrong type.
 * unbind may run only once.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.WidgetPeriodPicker;

public class FragmentCreateEventDatePicker_ViewBinding implements Unbinder {
  private FragmentCreateEventDatePicker target;

  public FragmentCreateEventDatePicker_ViewBinding(FragmentCreateEventDatePicker target, View source) {
    this.target = target;

    // The description names the target field, and a missing or mistyped view is reported with that
    // text.
    target.widgetPeriodPicker = Utils.findRequiredViewAsType(source, R.id.widget_period_picker, "field 'widgetPeriodPicker'", WidgetPeriodPicker.class);
    target.textErrorMessageCommon = Utils.findRequiredViewAsType(source, R.id.text_error_message_common, "field 'textErrorMessageCommon'", TextView.class);
    target.textErrorMessageStart = Utils.findRequiredViewAsType(source, R.id.text_error_message_start_time, "field 'textErrorMessageStart'", TextView.class);
    target.textErrorMessageEnd = Utils.findRequiredViewAsType(source, R.id.text_error_message_end_time, "field 'textErrorMessageEnd'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentCreateEventDatePicker target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widgetPeriodPicker = null;
    target.textErrorMessageCommon = null;
    target.textErrorMessageStart = null;
    target.textErrorMessageEnd = null;
  }
}
