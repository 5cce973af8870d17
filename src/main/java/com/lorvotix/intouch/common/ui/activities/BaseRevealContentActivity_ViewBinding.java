/*
 * Butter Knife binding: the constructor finds R.id.reveal_view in the source view and stores it in
 * rootRevealViewImpl, failing if absent or not a ViewGroup; unbind clears it and throws on a
 * second call.
 */
package com.lorvotix.intouch.common.ui.activities;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class BaseRevealContentActivity_ViewBinding implements Unbinder {
  private BaseRevealContentActivity target;

  public BaseRevealContentActivity_ViewBinding(BaseRevealContentActivity target, View source) {
    this.target = target;

    target.rootRevealViewImpl = Utils.findRequiredViewAsType(source, R.id.reveal_view, "field 'rootRevealViewImpl'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseRevealContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRevealViewImpl = null;
  }
}
