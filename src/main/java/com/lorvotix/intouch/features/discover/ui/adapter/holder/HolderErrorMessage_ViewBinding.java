/*
 * Fills the error text field of an error message holder from the source view by id, and clears it
 * on unbind. Construction fails if that view is missing or is not a TextView.
 */
package com.lorvotix.intouch.features.discover.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class HolderErrorMessage_ViewBinding implements Unbinder {
  private HolderErrorMessage target;

  public HolderErrorMessage_ViewBinding(HolderErrorMessage target, View source) {
    this.target = target;

    target.textErrorMessage = Utils.findRequiredViewAsType(source, R.id.text_error_message, "field 'textErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderErrorMessage target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textErrorMessage = null;
  }
}
