/*
 * Wires HolderInboxInvitations' seven view fields to views found by id in the row. The quoted
 * field name is used in the error thrown when a view is missing or of the wrong type. unbind
 * releases every reference so the holder no longer keeps the views alive. It can run only once per
 * binding.
 */
package com.lorvotix.intouch.features.invitations.ui.adapter.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;

public class HolderInboxInvitations_ViewBinding implements Unbinder {
  private HolderInboxInvitations target;

  public HolderInboxInvitations_ViewBinding(HolderInboxInvitations target, View source) {
    // target is stored before any lookup so that unbind can later both check it and clear it.
    this.target = target;

    target.draweeAvatar = Utils.findRequiredViewAsType(source, R.id.draweeAvatar, "field 'draweeAvatar'", SimpleDraweeView.class);
    target.draweeEventLogo = Utils.findRequiredViewAsType(source, R.id.draweeEventLogo, "field 'draweeEventLogo'", LabeledDraweeView.class);
    // The textUsername field is bound to the nickName id, so a rename in the layout must be
    // matched here.
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'textUsername'", TextView.class);
    target.imageGoingStatusIndicator = Utils.findRequiredViewAsType(source, R.id.imvGoingStatusIndicator, "field 'imageGoingStatusIndicator'", ImageView.class);
    target.textEventTitle = Utils.findRequiredViewAsType(source, R.id.textEventTitle, "field 'textEventTitle'", TextView.class);
    // textEventDescription reads the textEventMessage id, so field and id names differ here as
    // well.
    target.textEventDescription = Utils.findRequiredViewAsType(source, R.id.textEventMessage, "field 'textEventDescription'", TextView.class);
    target.textEventFriendsCount = Utils.findRequiredViewAsType(source, R.id.textEventFriendsNumber, "field 'textEventFriendsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable for the field clears below after this.target is
    // nulled.
    HolderInboxInvitations target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeAvatar = null;
    target.draweeEventLogo = null;
    target.textUsername = null;
    target.imageGoingStatusIndicator = null;
    target.textEventTitle = null;
    target.textEventDescription = null;
    target.textEventFriendsCount = null;
  }
}
