/*
 * Fills BaseFeedGridHolder's three annotated views from the given source view and releases them
 * again. Each lookup fails at once if its id is missing or the view has the wrong type. unbind
 * clears the target reference before nulling the three fields, so any second call throws
 * IllegalStateException.
 */
package com.lorvotix.intouch.common.ui.adapters.holders.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;

public class BaseFeedGridHolder_ViewBinding implements Unbinder {
  private BaseFeedGridHolder target;

  @UiThread
  public BaseFeedGridHolder_ViewBinding(BaseFeedGridHolder target, View source) {
    this.target = target;

    target.draweeImage = Utils.findRequiredViewAsType(source, R.id.card_contents, "field 'draweeImage'", LabeledDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_event_up, "field 'textName'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_event_down, "field 'textDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFeedGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeImage = null;
    target.textName = null;
    target.textDescription = null;
  }
}
