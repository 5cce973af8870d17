/*
 * Hides and shows an event details floating action button in response to vertical nested scrolling
 * and to moves of the details panel. Scrolling content down or raising the panel slides the button
 * out and then makes it invisible. The opposite direction makes it visible again and slides it
 * back. currentTop remembers the last dependency top seen, and isAnimatingOut stops a hide from
 * being restarted while one is running. A disabled button ignores dependencies and scroll events.
 */
package com.lorvotix.intouch.common.ui.widgets.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.EventDetailsBottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.lorvotix.intouch.R;

public class EventDetailsFabBehavior extends FloatingActionButton.Behavior {
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Panel top at the bottom sheet's middle position, read once from its behavior; MIN_VALUE
     * means it has not been read yet.
     */
    private int middleOffset = Integer.MIN_VALUE;
    private boolean isAnimatingOut;
    /**
     * Last dependency top seen, where 0 means none has been recorded. It is shared by every
     * dependency, not only the panel.
     */
    private int currentTop;

    public EventDetailsFabBehavior() {
        super();
    }

    public EventDetailsFabBehavior(Context context, AttributeSet attrs) {
        super();
    }

    /**
     * A disabled button has no dependencies at all. An enabled one follows the panel, any
     * RecyclerView, and whatever the base button behavior tracks.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return child.isEnabled() &&
                (dependency.getId() == R.id.details_root_panel
                        || dependency instanceof RecyclerView
                        || super.layoutDependsOn(parent, child, dependency));
    }

    /**
     * Only an axes value equal to vertical is accepted, so a mask that combines both axes is
     * refused.
     */
    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            FloatingActionButton child,
            View directTargetChild,
            View target,
            int nestedScrollAxes) {
        // Ensure we react to vertical scrolling
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The base behavior runs first. Only consumed dy counts, so scroll left unconsumed at the
        // end of content does not toggle the button.
        if (fab.isEnabled()) {
            super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
            if (dyConsumed > 0 && !isAnimatingOut && fab.getVisibility() == View.VISIBLE) {
                // User scrolled down and the FAB is currently visible -> hide the FAB
                animateDisappearing(fab);
            } else if (dyConsumed < 0 && fab.getVisibility() != View.VISIBLE) {
                // User scrolled up and the FAB is currently not visible -> show the FAB
                animateAppearing(fab);
            }
        }
    }

    /**
     * The first call only records the dependency top. After that, panel moves are ignored while
     * the panel top is below its middle position. Above it, the change in top picks the direction;
     * for example, going from 500 to 440 gives a delta of 60 and hides the button.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton fab, View dependency) {
        if (fab.isEnabled()) {
            if (currentTop == 0) {
                currentTop = dependency.getTop();
                return super.onDependentViewChanged(parent, fab, dependency);
            } else if (dependency.getId() == R.id.details_root_panel) {
                if (middleOffset == Integer.MIN_VALUE) {
                    EventDetailsBottomSheetBehavior bottomSheetBehavior = (EventDetailsBottomSheetBehavior) EventDetailsBottomSheetBehavior.from(dependency);
                    middleOffset = bottomSheetBehavior.getMiddleOffset();
                }

                // currentTop is not updated on this early return, so the next delta is measured
                // from the last top seen above the middle.
                if (dependency.getTop() > middleOffset) {
                    return false;
                }

                float scrollDelta = currentTop - dependency.getTop();
                currentTop = dependency.getTop();

                if (scrollDelta < 0 && fab.getVisibility() != View.VISIBLE) {
                    // Panel moved down and the FAB is currently not visible -> show the FAB
                    animateAppearing(fab);
                    return true;
                } else if (!isAnimatingOut && scrollDelta > 0 && fab.getVisibility() == View.VISIBLE) {
                    // Panel moved up and the FAB is currently visible -> hide the FAB
                    animateDisappearing(fab);
                    return true;
                }
            }
            return super.onDependentViewChanged(parent, fab, dependency);
        }
        return false;
    }

    // Slides the FAB down out of view and makes it invisible when done
    private void animateDisappearing(final FloatingActionButton fab) {
        // The button moves down by twice its height. isAnimatingOut is set on start and cleared on
        // end or cancel, and only a finished run sets the button invisible.
        fab.animate()
                .translationY(fab.getMeasuredHeight() * 2)
                .setInterpolator(INTERPOLATOR)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isAnimatingOut = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimatingOut = false;
                        fab.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnimatingOut = true;
                    }
                })
                .withLayer();
    }

    // Makes the FAB visible and slides it back into place
    private void animateAppearing(FloatingActionButton fab) {
        // Visible is set before animating so the button shows during the slide. Clearing the
        // listener stops the hide listener, which the animator would otherwise keep, from making
        // the button invisible when this animation ends.
        fab.setVisibility(View.VISIBLE);
        fab.animate()
                .translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setListener(null)
                .withLayer();
    }
}
