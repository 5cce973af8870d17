/*
 * Sets the four view fields of an event holder to views found by id in the source view, and clears
 * them on unbind. Each lookup is required and typed, so a missing id or a view of another class
 * fails at construction with a message naming the field.
 */
package com.lorvotix.intouch.features.discover.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;

public class HolderDiscoverEventItem_ViewBinding implements Unbinder {
  private HolderDiscoverEventItem target;

  public HolderDiscoverEventItem_ViewBinding(HolderDiscoverEventItem target, View source) {
    this.target = target;

    target.draweeEventLogo = Utils.findRequiredViewAsType(source, R.id.drawee_event_logo, "field 'draweeEventLogo'", LabeledDraweeView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_discover_event_name, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_discover_event_description, "field 'textDescription'", TextView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_discover_event_participation, "field 'textCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderDiscoverEventItem target = this.target;
    // A second unbind throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeEventLogo = null;
    target.textTitle = null;
    target.textDescription = null;
    target.textCount = null;
  }
}
