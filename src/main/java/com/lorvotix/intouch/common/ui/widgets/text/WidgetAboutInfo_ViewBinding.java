/*
 * Binds WidgetAboutInfo's three view fields to children of the source view by id, and clears them
 * again on unbind.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class WidgetAboutInfo_ViewBinding implements Unbinder {
  private WidgetAboutInfo target;

  public WidgetAboutInfo_ViewBinding(WidgetAboutInfo target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.textContent = Utils.findRequiredViewAsType(source, R.id.widget_about_edit_text_content, "field 'textContent'", EditText.class);
    target.enteredSymbolsCount = Utils.findRequiredViewAsType(source, R.id.widget_about_text_entered_symbols_count, "field 'enteredSymbolsCount'", TextView.class);
    target.maxSymbolsCount = Utils.findRequiredViewAsType(source, R.id.widget_about_text_max_symbols_count, "field 'maxSymbolsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    WidgetAboutInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    this.target = null;

    target.textContent = null;
    target.enteredSymbolsCount = null;
    target.maxSymbolsCount = null;
  }
}
