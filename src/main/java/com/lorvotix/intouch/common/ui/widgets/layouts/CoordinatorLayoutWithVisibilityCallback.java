/*
 * A CoordinatorLayout that passes each visibility change it receives to an optional
 * VisibilityChangeCallback, along with the previously received value. The old value is read from
 * lastVisibility before the superclass runs, and the field is updated only after the callback
 * returns. As a result, the callback sees the old and new values in order.
 */
package com.lorvotix.intouch.common.ui.widgets.layouts;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class CoordinatorLayoutWithVisibilityCallback extends CoordinatorLayout {
  private VisibilityChangeCallback visibilityChangeCallback;
  /**
   * Starts at 0, which is View.VISIBLE, so the first callback reports the old visibility as
   * visible.
   */
  private int lastVisibility;

  public CoordinatorLayoutWithVisibilityCallback(Context context) {
    super(context);
  }

  public CoordinatorLayoutWithVisibilityCallback(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CoordinatorLayoutWithVisibilityCallback(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setVisibilityChangeCallback(VisibilityChangeCallback visibilityChangeCallback) {
    this.visibilityChangeCallback = visibilityChangeCallback;
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    int oldVisibility = lastVisibility;
    super.onVisibilityChanged(changedView, visibility);
    if (visibilityChangeCallback != null) {
      visibilityChangeCallback.onVisibilityChanged(oldVisibility, visibility);
    }
    lastVisibility = visibility;
  }

  public int getLastVisibility() {
    return lastVisibility;
  }
}
