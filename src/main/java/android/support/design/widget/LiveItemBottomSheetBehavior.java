package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Bottom sheet pinned to the parent's bottom edge, with its offsets recomputed on every layout.
 */
public class LiveItemBottomSheetBehavior extends BaseOpenBottomSheetBehavior<LinearLayout> {

    public LiveItemBottomSheetBehavior() {
    }

    public LiveItemBottomSheetBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent, final LinearLayout child, final int layoutDirection) {
        // The base layout runs first; the child position it sets is then replaced.
        super.onLayoutChild(parent, child, layoutDirection);

        // lock bottom sheet layout at the bottom of the parent
        child.layout(
                parent.getPaddingLeft(),
                parent.getBottom() - parent.getPaddingBottom() - child.getMeasuredHeight(),
                parent.getPaddingLeft() + child.getMeasuredWidth(),
                parent.getBottom() - parent.getPaddingBottom()
        );

        // initialize behavior parameters after layout calculation
        initBehaviorParams(child.getTop(), child.getBottom());

        return true;
    }

    private void initBehaviorParams(final int top, final int bottom) {
        mMinOffset = top;
        mMiddleOffset = mMinOffset;
        mMaxOffset = bottom;

        // collapsed state threshold should result in half offset
        mCollapsedStateThreshold = (mMaxOffset - mMinOffset) / 2;
    }

    /**
     * Custom touch event filter: touches outside the child are always intercepted
     */
    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout parent, final LinearLayout child, final MotionEvent event) {
        // The casts truncate the touch coordinates to whole pixels.
        if(parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
            return super.onInterceptTouchEvent(parent, child, event);
        }

        // Returning true claims the event for this behavior, so it is not delivered to other
        // views.
        return true;
    }
}
