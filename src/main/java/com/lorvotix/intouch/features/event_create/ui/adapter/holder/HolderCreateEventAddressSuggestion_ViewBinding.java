/*
 * Points the three view fields of a HolderCreateEventAddressSuggestion at the views with matching
 * ids inside the row, and unbind sets them back to null. Each instance serves one target and can
 * be unbound only once.
 */
package com.lorvotix.intouch.features.event_create.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;

public class HolderCreateEventAddressSuggestion_ViewBinding implements Unbinder {
  private HolderCreateEventAddressSuggestion target;

  public HolderCreateEventAddressSuggestion_ViewBinding(HolderCreateEventAddressSuggestion target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
    // name appears in that error.
    target.draweePlaceIcon = Utils.findRequiredViewAsType(source, R.id.draweePlaceIcon, "field 'draweePlaceIcon'", SimpleDraweeView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderCreateEventAddressSuggestion target = this.target;
    // A second unbind call fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweePlaceIcon = null;
    target.textTitle = null;
    target.textAddress = null;
  }
}
