/*
 * Assigns HolderEventDescription's textGetPreviousComments from a source view when constructed,
 * and unbind releases it. The target reference is dropped on unbind so the holder can be
 * collected.
 */
package com.lorvotix.intouch.features.comments.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class HolderEventDescription_ViewBinding implements Unbinder {
  private HolderEventDescription target;

  public HolderEventDescription_ViewBinding(HolderEventDescription target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a TextView.
    target.textGetPreviousComments = Utils.findRequiredViewAsType(source, R.id.textGetPreviousComments, "field 'textGetPreviousComments'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderEventDescription target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail with IllegalStateException.
    this.target = null;

    target.textGetPreviousComments = null;
  }
}
