/*
 * ButterKnife binding that finds the required message text view in the source tree and assigns it
 * to the target, failing if the view is missing or of another type. unbind clears the field and
 * throws if called twice.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class WidgetProgressInfoMessage_ViewBinding implements Unbinder {
  private WidgetProgressInfoMessage target;

  public WidgetProgressInfoMessage_ViewBinding(WidgetProgressInfoMessage target, View source) {
    this.target = target;

    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    WidgetProgressInfoMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMessage = null;
  }
}
