package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bottom sheet behavior that ignores touch events until its views are known.
 * @see BottomSheetBehavior
 */
public class BottomSheetBehaviorWithTouchEventFixes<V extends View> extends BottomSheetBehavior<V> {
    public BottomSheetBehaviorWithTouchEventFixes() {
        super();
    }

    public BottomSheetBehaviorWithTouchEventFixes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Does not intercept until the sheet view and its nested scrolling child are set.
     * {@inheritDoc}
     */
    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent event) {
        boolean result = false;

        // Until both references exist, the event is never intercepted and goes on to the child
        // unchanged.
        if(mViewRef != null && mNestedScrollingChildRef != null) {
            result = super.onInterceptTouchEvent(parent, child, event);
        }

        return result;
    }

    /**
     * Does not handle the event until the sheet view and its nested scrolling child are set,
     * and swallows a NullPointerException from the base behavior.
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent event) {
        boolean result = false;

        // Same guard as interception: returning false means the sheet does not consume the event.
        if(mViewRef != null && mNestedScrollingChildRef != null) {
            try {
                // A NullPointerException from the base handling counts as not handled, so false is
                // returned.
                result = super.onTouchEvent(parent, child, event);
            } catch (final NullPointerException e) {
                // do nothing
            }
        }

        return result;
    }
}
