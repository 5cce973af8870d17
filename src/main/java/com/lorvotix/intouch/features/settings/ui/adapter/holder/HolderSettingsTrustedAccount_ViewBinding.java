/*
 * Looks up the four views of the trusted-account row in the inflated layout, stores them in the
 * holder's fields, and nulls them again on unbind.
 */
package com.lorvotix.intouch.features.settings.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;

public class HolderSettingsTrustedAccount_ViewBinding implements Unbinder {
  private HolderSettingsTrustedAccount target;

  public HolderSettingsTrustedAccount_ViewBinding(HolderSettingsTrustedAccount target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change fails at bind time.
    target.draweeAvatar = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView_avatar, "field 'draweeAvatar'", SimpleDraweeView.class);
    target.textUserNickName = Utils.findRequiredViewAsType(source, R.id.text_userNickName, "field 'textUserNickName'", TextView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_userName, "field 'textUserName'", TextView.class);
    target.buttonAllow = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'buttonAllow'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderSettingsTrustedAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call throw instead of clearing twice.
    this.target = null;

    target.draweeAvatar = null;
    target.textUserNickName = null;
    target.textUserName = null;
    target.buttonAllow = null;
  }
}
