/*
 * Keeps a view just above the top edge of a RecyclerView, pushing it up as the list rises. When
 * the view is a FloatingActionButton, it is also hidden once the list top passes a configured
 * offset and shown again below it. Before Lollipop such a button is placed by hand in the bottom
 * end corner, correcting for the extra padding the older button draws.
 */
package com.lorvotix.intouch.common.ui.widgets.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

public class DiscoverEventsOnMapViewsBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * margin is the gap kept between the child's bottom and the list top. Both values come from
     * the first and second styleable attributes and default to 0.
     */
    private final int margin;
    private final int childHideOffset;

    public DiscoverEventsOnMapViewsBehavior() {
        super();
        margin = 0;
        childHideOffset = 0;
    }

    public DiscoverEventsOnMapViewsBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DiscoverEventsOnMapViewsBehavior_Params, 0, 0);

        margin = a.getDimensionPixelSize(0, 0);
        childHideOffset = a.getDimensionPixelSize(1, 0);

        a.recycle();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Distance the child must move so its bottom sits margin above the list top; for example,
        // a list top of 900, a child bottom of 1000 and a margin of 20 give -120. Positive values
        // are clamped to 0, so the child only ever moves up from its laid-out spot.
        float ty = dependency.getTop() - child.getBottom() - margin;
        if (child instanceof FloatingActionButton && !CommonUtils.isLollipop()) {
            ty += WidgetUtils.getPreLollipopFabPaddingVertical(child.getContext());
        }
        if (ty > 0) {
            ty = 0;
        }
        child.setTranslationY(ty);
        if (child instanceof FloatingActionButton) {
            // With the default offset of 0, the button hides only once the list top goes above the
            // parent's top edge.
            if (dependency.getTop() < childHideOffset) {
                ((FloatingActionButton) child).hide();
            } else {
                ((FloatingActionButton) child).show();
            }
        }
        return true;
    }

    /**
     * Returning true skips the default layout for pre-Lollipop buttons. On later versions the
     * default layout is used.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        if (child instanceof FloatingActionButton && !CommonUtils.isLollipop()) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            Context context = parent.getContext();
            // Pre-Lollipop the FAB has extra padding around it, so its position is corrected manually
            int left;
            if (WidgetUtils.isRtl(context)) {
                // In right-to-left layouts the end margin is on the left, so left is that margin
                // minus the horizontal padding.
                left = layoutParams.getMarginEnd() - WidgetUtils.getPreLollipopFabPaddingHorizontal(context);
            } else {
                // Left-to-right: right edge at parent width minus end margin, shifted right by the
                // padding, e.g. 1080 - 168 + 12 - 48 = 876 for a 168 px button.
                left = parent.getWidth() - child.getMeasuredWidth() + WidgetUtils.getPreLollipopFabPaddingHorizontal(context.getApplicationContext()) - layoutParams.getMarginEnd();
            }
            int top = parent.getHeight() - child.getMeasuredHeight() + WidgetUtils.getPreLollipopFabPaddingVertical(context.getApplicationContext()) - layoutParams.bottomMargin;
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);
            return true;
        } else {
            return super.onLayoutChild(parent, child, layoutDirection);
        }
    }
}
