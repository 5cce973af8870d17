package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The open bottom sheet behavior as the profile screen reads it: its middle-offset multiplier is
 * the slide offset at the middle stop (1 at the expanded top, 0 at the collapsed top), which the
 * profile compares with the slide offsets it is given.
 */
public class OpenBottomSheetBehavior<V extends View> extends BaseOpenBottomSheetBehavior<V> {

    public OpenBottomSheetBehavior() {
    }

    public OpenBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getMiddleOffsetMultiplier() {
        return 1f - super.getMiddleOffsetMultiplier();
    }
}
