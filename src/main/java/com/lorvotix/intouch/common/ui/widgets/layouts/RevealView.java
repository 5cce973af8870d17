package com.lorvotix.intouch.common.ui.widgets.layouts;

import android.support.annotation.Keep;

public interface RevealView {
  void setClipCenter(int x, int y);

  /**
   * This will set the radius of the circle of the circular reveal.
   */
  @Keep
  void setClipRadius(float radius);

  /**
   * Kept through code shrinking so it can be called by name, for example by a property animator.
   */
  @Keep
  float getClipRadius();

  void setClipOutLines(boolean clipOutlines);
}
