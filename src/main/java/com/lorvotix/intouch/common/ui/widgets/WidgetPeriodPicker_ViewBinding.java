/*
 * ButterKnife binding that, when created, finds the start and end selectors in the given view tree
 * and stores them on the target picker. unbind nulls both fields and drops the target.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class WidgetPeriodPicker_ViewBinding implements Unbinder {
  private WidgetPeriodPicker target;

  public WidgetPeriodPicker_ViewBinding(WidgetPeriodPicker target, View source) {
    this.target = target;

    target.widgetTimeStart = Utils.findRequiredViewAsType(source, R.id.widget_time_start, "field 'widgetTimeStart'", WidgetDateTimeSelector.class);
    target.widgetTimeEnd = Utils.findRequiredViewAsType(source, R.id.widget_time_end, "field 'widgetTimeEnd'", WidgetDateTimeSelector.class);
  }

  @Override
  public void unbind() {
    WidgetPeriodPicker target = this.target;
    // A second unbind call throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widgetTimeStart = null;
    target.widgetTimeEnd = null;
  }
}
