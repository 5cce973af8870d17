/*
 * A DefaultItemAnimator with change animations turned off; other item animations keep their
 * default behaviour.
 */
package com.lorvotix.intouch.common.ui.widgets.itemAnimators;

import android.support.v7.widget.DefaultItemAnimator;

public class ItemAnimatorNoChangeAnimation extends DefaultItemAnimator {
  public ItemAnimatorNoChangeAnimation() {
    setSupportsChangeAnimations(false);
  }
}
