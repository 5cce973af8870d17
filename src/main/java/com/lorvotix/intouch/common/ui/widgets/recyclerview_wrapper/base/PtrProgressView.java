/*
 * Describes a pull-to-refresh progress indicator with start, stop and drag-percent calls, plus
 * measure, layout and visibility methods whose signatures match Android's View, so a View subclass
 * can supply them.
 */
package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base;

import android.view.ViewGroup;

public interface PtrProgressView {
    void setVisibility(int visibility);

    void start();

    void stop();

    void setDragPercent(float percent);

    int getMeasuredHeight();

    ViewGroup.LayoutParams getLayoutParams();

    boolean isVisible();

    void layout(int left, int top, int right, int bottom);

    void measure(int widthMeasureSpec, int heightMeasureSpec);
}
