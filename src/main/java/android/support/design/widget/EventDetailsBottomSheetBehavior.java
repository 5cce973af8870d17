package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.CommonUtils;

/**
 * Bottom sheet kept below the status and action bars, with its middle stop raised by the header
 * height.
 */
public class EventDetailsBottomSheetBehavior extends BaseOpenBottomSheetBehavior<View> {
    private View header;

    public EventDetailsBottomSheetBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // the sheet can not be moved above the status bar and action bar
        mMinOffset = CommonUtils.getStatusBarHeight(context) + CommonUtils.getActionBarHeight(context);
    }

    @Override
    public boolean onMeasureChild(final CoordinatorLayout parent, final View child, final int parentWidthMeasureSpec,
                                  final int widthUsed, final int parentHeightMeasureSpec, final int heightUsed) {
        // Measure the bottom sheet to the parent height minus the minimal top offset.
        final int height = View.MeasureSpec.getSize(parentHeightMeasureSpec) - mMinOffset;
        final int newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.getMode(parentHeightMeasureSpec));

        child.measure(parentWidthMeasureSpec, newHeightMeasureSpec);

        // once the middle offset is known, lift it by the header height (done only once)
        if(mMiddleOffset != Integer.MAX_VALUE && header == null) {
            header = parent.findViewById(R.id.header);

            mMiddleOffset = mMiddleOffset - header.getMeasuredHeight();
        }

        return true;
    }
}
