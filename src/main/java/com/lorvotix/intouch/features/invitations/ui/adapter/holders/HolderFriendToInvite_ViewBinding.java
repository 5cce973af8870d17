/*
 * Connects HolderFriendToInvite's four view fields to views found by id in the row, and clears
 * them again on unbind. The constructor fails if any id is missing or its view has the wrong type.
 */
package com.lorvotix.intouch.features.invitations.ui.adapter.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;

public class HolderFriendToInvite_ViewBinding implements Unbinder {
  private HolderFriendToInvite target;

  public HolderFriendToInvite_ViewBinding(HolderFriendToInvite target, View source) {
    this.target = target;

    target.draweeAvatar = Utils.findRequiredViewAsType(source, R.id.draweeAvatar, "field 'draweeAvatar'", SimpleDraweeView.class);
    target.textNickname = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'textNickname'", TextView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.userNameMessage, "field 'textUsername'", TextView.class);
    target.buttonInvite = Utils.findRequiredViewAsType(source, R.id.btnInvite, "field 'buttonInvite'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local and nulled first, so a second unbind call throws instead of
    // clearing twice.
    HolderFriendToInvite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeAvatar = null;
    target.textNickname = null;
    target.textUsername = null;
    target.buttonInvite = null;
  }
}
