/*
 * Moves an app bar so that its bottom edge follows the top of the view with id wrapper, stopping
 * at the status bar plus action bar height, and shows the bar's scrims once it stops there. Its
 * own scroll and touch handling is switched off, so only the wrapper's movement positions it.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.CommonUtils;

public class UserProfileAppBarBehavior extends AppBarLayout.Behavior {
    private final int minOffset;

    public UserProfileAppBarBehavior() {
        minOffset = 0;
    }

    public UserProfileAppBarBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // This is the lowest point the bar's bottom may reach; the no-argument constructor leaves
        // it at 0.
        minOffset = CommonUtils.getActionBarHeight(context) + CommonUtils.getStatusBarHeight(context);
    }

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final AppBarLayout child, final View dependency) {
        return dependency.getId() == R.id.wrapper;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final AppBarLayout child, final View dependency) {
        final boolean result;
        // The child must be this subclass, or the cast throws ClassCastException.
        final AppbarLayoutWithScrimColor apl = (AppbarLayoutWithScrimColor) child;

        if(dependency.getTop() <= minOffset) {
            // Example: with minOffset 80 and a measured height of 300, the offset is -220, so the
            // bar's bottom stays at 80 however far the wrapper rises.
            setHeaderTopBottomOffset(parent, child, minOffset - child.getMeasuredHeight());
            apl.setScrimsShown(true);
            result = true;
        } else {
            // Example: with the wrapper's top at 500 and a height of 300, the offset is 200, so
            // the bar spans 200 to 500 and touches the wrapper.
            setHeaderTopBottomOffset(parent, child, dependency.getTop() - child.getMeasuredHeight());
            apl.setScrimsShown(false);
            result = false;
        }

        // This is true only in the pinned case above.
        return result;
    }

    /**
     * Stops scroll event to process
     */
    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout parent, final AppBarLayout appBarLayout, final View directTargetChild,
                                       final View target, final int nestedScrollAxes) {
        return false;
    }

    /**
     * Stops touch event to process
     */
    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout parent, final AppBarLayout child, final MotionEvent ev) {
        return false;
    }

    /**
     * Stops touch event to process
     */
    @Override
    public boolean onTouchEvent(final CoordinatorLayout parent, final AppBarLayout child, final MotionEvent ev) {
        return false;
    }
}
