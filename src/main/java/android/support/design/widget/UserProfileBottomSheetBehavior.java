/*
 * Saves the sheet's top position in a Bundle together with the base state. On restore it shifts
 * the sheet by that saved value before handing the inner state to the base behavior. The
 * constructor with attributes keeps the sheet from rising above the status bar and action bar.
 */
package android.support.design.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorvotix.intouch.utils.CommonUtils;

public class UserProfileBottomSheetBehavior extends OpenBottomSheetBehavior<View> {

    public UserProfileBottomSheetBehavior() {
    }

    public UserProfileBottomSheetBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // the sheet can not be moved above the status bar and action bar
        mMinOffset = CommonUtils.getStatusBarHeight(context) + CommonUtils.getActionBarHeight(context);
    }

    @Override
    public void onRestoreInstanceState(final CoordinatorLayout parent, final View child, final Parcelable state) {
        if(state instanceof Bundle) {
            final Parcelable parentState = ((Bundle) state).getParcelable("PARENT_STATE");
            final int topOffset = ((Bundle) state).getInt("TOP_OFFSET");

            // offsetTopAndBottom shifts the view relative to where it is now, so a saved top of
            // 400 moves the child down 400 pixels; a missing key gives 0 and no shift.
            ViewCompat.offsetTopAndBottom(child, topOffset);

            super.onRestoreInstanceState(parent, child, parentState);
        } else {
            super.onRestoreInstanceState(parent, child, state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState(final CoordinatorLayout parent, final View child) {
        final Bundle state = new Bundle();
        final Parcelable parentState = super.onSaveInstanceState(parent, child);

        state.putParcelable("PARENT_STATE", parentState);
        // These keys must match the ones read in onRestoreInstanceState.
        state.putInt("TOP_OFFSET", child.getTop());

        return state;
    }
}
