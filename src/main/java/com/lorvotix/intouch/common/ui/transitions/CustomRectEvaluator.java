package com.lorvotix.intouch.common.ui.transitions;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/**
 * Interpolates each edge of a rect, writing the result into the rect it was made with and
 * returning that rect, so an animation allocates nothing per frame and its listeners can read the
 * shared instance.
 */
public class CustomRectEvaluator implements TypeEvaluator<Rect> {
    private final Rect rect;

    public CustomRectEvaluator(Rect reuseRect) {
        rect = reuseRect;
    }

    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        // Each edge is rounded down, e.g. 0.5 between 10 and 15 gives 12.
        rect.set(startValue.left + (int) ((endValue.left - startValue.left) * fraction),
                startValue.top + (int) ((endValue.top - startValue.top) * fraction),
                startValue.right + (int) ((endValue.right - startValue.right) * fraction),
                startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction));
        return rect;
    }
}
