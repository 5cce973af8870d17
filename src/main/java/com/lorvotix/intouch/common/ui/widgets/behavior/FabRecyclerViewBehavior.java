/*
 * Slides a floating action button out of sight when a vertical nested scroll consumes downward
 * distance, and back in when it consumes upward distance, as a CoordinatorLayout behavior.
 * onStartNestedScroll accepts only vertical scrolls, and onNestedScroll picks a direction from
 * dyConsumed. The two helpers then animate translationY, to twice the button's measured height or
 * back to zero. The hide animation's listener keeps a flag that blocks a second hide while one
 * runs, and sets the button INVISIBLE at the end, which is what lets the next upward scroll show
 * it.
 */
package com.lorvotix.intouch.common.ui.widgets.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class FabRecyclerViewBehavior extends FloatingActionButton.Behavior {
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * True from the start of the hide animation until it ends or is cancelled; onNestedScroll
     * reads it so repeated downward scroll events don't restart the hide.
     */
    private boolean isAnimatingOut = false;

    @SuppressWarnings("UnusedParameters")
    public FabRecyclerViewBehavior(Context context, AttributeSet attrs) {
    }

    public FabRecyclerViewBehavior() {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return dependency instanceof RecyclerView || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // An exact match is required, so a scroll reporting both axes at once is refused and never
        // reaches onNestedScroll.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Positive dyConsumed hides and negative shows; zero does neither, and a hide already in
        // progress or a button that isn't VISIBLE is left alone.
        if (dyConsumed > 0 && !isAnimatingOut && child.getVisibility() == View.VISIBLE) {
            animateDisappearing(child);
        } else if(dyConsumed < 0 && child.getVisibility() != View.VISIBLE){
            animateAppearing(child);
        }
    }

    private void animateDisappearing(final FloatingActionButton fab) {
        // Moving down by twice the measured height puts the button fully below its resting place,
        // e.g. a 56px button travels 112px.
        fab.animate()
                .translationY(fab.getMeasuredHeight() * 2)
                .setInterpolator(INTERPOLATOR)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnimatingOut = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancel, such as when the show animation takes over, clears the flag
                        // but leaves visibility as it is.
                        isAnimatingOut = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimatingOut = false;
                        // INVISIBLE is what onNestedScroll checks for on an upward scroll, so
                        // without it the button could never be shown again.
                        fab.setVisibility(View.INVISIBLE);
                    }
                }).withLayer();
    }

    private void animateAppearing(final FloatingActionButton fab) {
        // Visibility must come back before animating, since the finished hide left the button
        // INVISIBLE.
        fab.setVisibility(View.VISIBLE);
        // The listener is cleared so the hide listener, if still attached, cannot set the button
        // INVISIBLE when this show animation ends.
        fab.animate()
                .translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setListener(null)
                .withLayer();
    }
}
