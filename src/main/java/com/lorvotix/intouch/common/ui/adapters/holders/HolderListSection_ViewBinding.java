/*
 * Wires HolderListSection's title view by id and later releases it. The constructor fails if that
 * id is missing or is not a TextView. unbind clears the target reference before nulling the field,
 * so a second call throws IllegalStateException.
 */
package com.lorvotix.intouch.common.ui.adapters.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class HolderListSection_ViewBinding implements Unbinder {
  private HolderListSection target;

  @UiThread
  public HolderListSection_ViewBinding(HolderListSection target, View source) {
    this.target = target;

    target.textSectionName = Utils.findRequiredViewAsType(source, R.id.text_section_name, "field 'textSectionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderListSection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSectionName = null;
  }
}
