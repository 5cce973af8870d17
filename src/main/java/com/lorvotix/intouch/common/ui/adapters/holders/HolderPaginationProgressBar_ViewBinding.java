/*
 * Constructing the binding puts the progress view into the holder; unbind later clears that field,
 * and it may run only once, because a second call finds no target and throws.
 */
package com.lorvotix.intouch.common.ui.adapters.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Assigns the pagination row's progress view; the lookup throws if the id is absent.
 */
public class HolderPaginationProgressBar_ViewBinding implements Unbinder {
  private HolderPaginationProgressBar target;

  public HolderPaginationProgressBar_ViewBinding(HolderPaginationProgressBar target, View source) {
    this.target = target;

    target.paginationProgress = Utils.findRequiredView(source, R.id.pb_adapter_pagination, "field 'paginationProgress'");
  }

  @Override
  public void unbind() {
    HolderPaginationProgressBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the field is what makes any repeated unbind fail the
    // check above.
    this.target = null;

    target.paginationProgress = null;
  }
}
