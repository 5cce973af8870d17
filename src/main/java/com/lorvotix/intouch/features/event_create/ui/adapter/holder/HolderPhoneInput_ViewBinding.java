/*
 * Points HolderPhoneInput's two fields at the views with matching ids inside source, and unbind
 * sets them back to null. It writes the package-private fields directly, which works only because
 * both classes share a package.
 */
package com.lorvotix.intouch.features.event_create.ui.adapter.holder;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontEditText;

public class HolderPhoneInput_ViewBinding implements Unbinder {
  private HolderPhoneInput target;

  public HolderPhoneInput_ViewBinding(HolderPhoneInput target, View source) {
    this.target = target;

    // Throws if either id is absent from source or has the wrong view type.
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneInputLayout, "field 'phoneInputLayout'", TextInputLayout.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", CustomFontEditText.class);
  }

  @Override
  public void unbind() {
    HolderPhoneInput target = this.target;
    // Only the first unbind succeeds; later calls throw because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneInputLayout = null;
    target.phoneEditText = null;
  }
}
