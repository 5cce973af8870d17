/*
 * Keeps an app bar header fixed in place by refusing every nested scroll start and every touch
 * event, and carries the toolbar's elevation across state save and restore. The toolbar is looked
 * up by id and cached, either on a layout pass or on restore, so restore works even if no layout
 * has cached it yet. The base behavior's state is wrapped in a Bundle only when the toolbar is
 * known, so restore unwraps only a Bundle and passes any other state straight through.
 */
package android.support.design.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.WidgetUtils;

public class EventDetailsHeaderBehavior extends AppBarLayout.Behavior {
    private View toolbar;

    public EventDetailsHeaderBehavior() {}

    public EventDetailsHeaderBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void layoutChild(final CoordinatorLayout parent, final AppBarLayout child, final int layoutDirection) {
        super.layoutChild(parent, child, layoutDirection);

        // Runs after the base layout; once the toolbar is found, later passes skip the
        // findViewById search.
        ensureToolbar(parent);
    }

    private void ensureToolbar(final CoordinatorLayout parent){
        if (toolbar == null) {
            toolbar = parent.findViewById(R.id.toolbar);
        }
    }

    /**
     * Stops scroll event to process
     */
    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout parent, final AppBarLayout appBarLayout, final View directTargetChild,
                                       final View target, final int nestedScrollAxes) {
        // Returning false means the later nested scroll calls never reach this behavior, so
        // scrolling content cannot collapse or expand the header.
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

    @Override
    public Parcelable onSaveInstanceState(final CoordinatorLayout parent, final AppBarLayout abl) {
        Parcelable result;

        if(toolbar != null) {
            final Bundle bundle = new Bundle();
            // These keys must match the ones read in onRestoreInstanceState.
            bundle.putFloat("SAVED_ELEVATION", ViewCompat.getElevation(toolbar));
            bundle.putParcelable("SAVED_PARENT_STATE", super.onSaveInstanceState(parent, abl));

            result = bundle;
        } else {
            result = super.onSaveInstanceState(parent, abl);
        }

        return result;
    }

    @Override
    public void onRestoreInstanceState(final CoordinatorLayout parent, final AppBarLayout appBarLayout, final Parcelable state) {
        if(state instanceof Bundle) {
            ensureToolbar(parent);

            final Bundle bundle = (Bundle) state;
            // A Bundle without this key yields 0, which would leave the toolbar with no elevation.
            final float savedElevation = bundle.getFloat("SAVED_ELEVATION");

            WidgetUtils.elevate(savedElevation, toolbar);

            super.onRestoreInstanceState(parent, appBarLayout, bundle.getParcelable("SAVED_PARENT_STATE"));
        } else {
            super.onRestoreInstanceState(parent, appBarLayout, state);
        }
    }
}
