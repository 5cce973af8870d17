/*
 * Binds WidgetDateTimeSelector's two text fields and sends presses on them to onDateClicked and
 * onTimeClicked. It keeps both views so that unbind can later remove the listeners and null out
 * the fields.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.TextViewWithBottomLine;

public class WidgetDateTimeSelector_ViewBinding implements Unbinder {
  private WidgetDateTimeSelector target;

  private View viewDate;

  private View viewTime;

  public WidgetDateTimeSelector_ViewBinding(WidgetDateTimeSelector target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the message
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.text_date, "field 'textDate' and method 'onDateClicked'");
    target.textDate = Utils.castView(view, R.id.text_date, "field 'textDate'", TextViewWithBottomLine.class);
    viewDate = view;
    // ButterKnife's debouncing listener suppresses rapid repeat presses, so one tap opens one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_time, "field 'textTime' and method 'onTimeClicked'");
    target.textTime = Utils.castView(view, R.id.text_time, "field 'textTime'", TextViewWithBottomLine.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClicked();
      }
    });
  }

  /**
   * A second call throws because target is already null; clearing the listeners stops the views
   * from calling back into the widget.
   */
  @Override
  public void unbind() {
    WidgetDateTimeSelector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDate = null;
    target.textTime = null;

    viewDate.setOnClickListener(null);
    viewDate = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
