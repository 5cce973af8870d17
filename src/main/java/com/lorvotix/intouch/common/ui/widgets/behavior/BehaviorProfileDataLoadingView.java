/*
 * Sizes a loading view to the full screen width and the screen height minus a 56 dp toolbar band.
 * While the view is visible, its vertical translation follows the data-unavailable view.
 */
package com.lorvotix.intouch.common.ui.widgets.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.CommonUtils;

public class BehaviorProfileDataLoadingView extends CoordinatorLayout.Behavior<View> {

    public BehaviorProfileDataLoadingView(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean onMeasureChild(
            final CoordinatorLayout parent,
            final View child,
            final int parentWidthMeasureSpec,
            final int widthUsed,
            final int parentHeightMeasureSpec,
            final int heightUsed) {
        // Layout params are overwritten on every measure pass before the default measurement, so a
        // size set in XML is replaced. Screen pixel metrics are used, not the parent's measure
        // specs.
        int toolbarHeight = CommonUtils.dpPx_i(56);
        child.getLayoutParams().width = child.getResources().getDisplayMetrics().widthPixels;
        child.getLayoutParams().height = child.getResources().getDisplayMetrics().heightPixels - toolbarHeight;

        return super.onMeasureChild(parent,
                child,
                parentWidthMeasureSpec,
                widthUsed,
                parentHeightMeasureSpec,
                heightUsed);
    }

    /**
     * The dependency exists only while the child is visible, so a hidden loading view stops
     * following.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return child.getVisibility() == View.VISIBLE
                && dependency.getId() == R.id.rlDataUnavailable;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // In the layout editor nothing is moved, and false reports no change.
        if (child.isInEditMode()) {
            return false;
        } else {
            child.setTranslationY(dependency.getTranslationY());
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        boolean handled = false;
        try {
            handled = super.onTouchEvent(parent, child, ev);
        } catch (NullPointerException e) {
            // NPEs from the default touch handling are ignored
        }
        return handled;
    }
}
