/*
 * Fills the buttonLogin field after the base binding has filled the inherited views, and clears it
 * again on unbind.
 */
package com.lorvotix.intouch.features.settings.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseUserHolder_ViewBinding;

public class HolderSettingsAllowedAccount_ViewBinding extends BaseUserHolder_ViewBinding {
  private HolderSettingsAllowedAccount target;

  public HolderSettingsAllowedAccount_ViewBinding(HolderSettingsAllowedAccount target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no button_login view or that view is not a TextView.
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'buttonLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderSettingsAllowedAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw; this class nulls its own field before the
    // base clears its fields.
    this.target = null;

    target.buttonLogin = null;

    super.unbind();
  }
}
