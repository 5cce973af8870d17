/*
 * Resolves the four views declared by HolderProfileEvent under the source view and stores them in
 * its fields, failing with the field's name if any is missing. No listeners are installed here
 * because the holder sets its own in bindData. unbind nulls those fields and throws if it is
 * called again.
 */
package com.lorvotix.intouch.features.profile_show.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;

public class HolderProfileEvent_ViewBinding implements Unbinder {
  private HolderProfileEvent target;

  public HolderProfileEvent_ViewBinding(HolderProfileEvent target, View source) {
    this.target = target;

    target.draweeEventLogo = Utils.findRequiredViewAsType(source, R.id.draweeEventLogo, "field 'draweeEventLogo'", LabeledDraweeView.class);
    target.textEventTitle = Utils.findRequiredViewAsType(source, R.id.textEventTitle, "field 'textEventTitle'", TextView.class);
    target.textEventDescription = Utils.findRequiredViewAsType(source, R.id.textEventDescription, "field 'textEventDescription'", TextView.class);
    target.textEventFriendsCount = Utils.findRequiredViewAsType(source, R.id.textEventFriendsCount, "field 'textEventFriendsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderProfileEvent target = this.target;
    // The target is cleared right after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeEventLogo = null;
    target.textEventTitle = null;
    target.textEventDescription = null;
    target.textEventFriendsCount = null;
  }
}
