/*
 * A linear layout manager whose vertical scrolling can be switched off at runtime and whose
 * support for predictive item animations is set by the caller. It also lays out one extra viewport
 * of items beyond the visible area.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Linear layout manager with switchable vertical scrolling and predictive item animations.
 */
public class AdvancedLinearLayoutManager extends LinearLayoutManager {
    /**
     * Defaults to false, so predictive animations stay off until the setter turns them on.
     */
    private boolean supportPredictiveItemAnimation;
    private boolean canScrollVertically = true;

    public AdvancedLinearLayoutManager(final Context context) {
        super(context);
    }

    public AdvancedLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AdvancedLinearLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSupportPredictiveItemAnimation(final boolean supportPredictiveItemAnimation) {
        this.supportPredictiveItemAnimation = supportPredictiveItemAnimation;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return this.supportPredictiveItemAnimation;
    }

    public void enableVerticalScrolling() {
        canScrollVertically = true;
    }

    public void disableVerticalScrolling() {
        canScrollVertically = false;
    }

    @Override
    protected int getExtraLayoutSpace(final RecyclerView.State state) {
        // Total space is the list's size along its orientation minus padding, so a 1000-pixel-tall
        // vertical list lays out up to 1000 extra pixels of items off screen.
        return mOrientationHelper.getTotalSpace();
    }

    @Override
    public boolean canScrollVertically() {
        // Both checks must pass, so a horizontal list never scrolls vertically, even when the flag
        // is true.
        return canScrollVertically && super.canScrollVertically();
    }
}
