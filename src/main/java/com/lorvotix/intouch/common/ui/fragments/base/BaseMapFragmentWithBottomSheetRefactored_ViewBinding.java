package com.lorvotix.intouch.common.ui.fragments.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Binds the bottom sheet and its list. Subclass bindings call this first and unbind it last.
 */
public class BaseMapFragmentWithBottomSheetRefactored_ViewBinding implements Unbinder {
  private BaseMapFragmentWithBottomSheetRefactored target;

  @UiThread
  public BaseMapFragmentWithBottomSheetRefactored_ViewBinding(BaseMapFragmentWithBottomSheetRefactored target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the view or it has another type.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheet'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMapFragmentWithBottomSheetRefactored target = this.target;
    // A second unbind() throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
    target.recyclerView = null;
  }
}
