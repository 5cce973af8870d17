/*
 * Receives the previous and new visibility each time CoordinatorLayoutWithVisibilityCallback sees
 * a change.
 */
package com.lorvotix.intouch.common.ui.widgets.layouts;

public interface VisibilityChangeCallback {
  void onVisibilityChanged(int oldVisibility, int newVisibility);
}
