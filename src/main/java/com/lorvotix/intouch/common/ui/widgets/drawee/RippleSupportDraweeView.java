package com.lorvotix.intouch.common.ui.widgets.drawee;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee with a touch ripple drawn over the image: unless the layout gives it a foreground, a
 * ripple in the theme's highlight colour becomes its foreground. Callers move the ripple's
 * hotspot to the touch point through getForeground().setHotspot.
 */
public class RippleSupportDraweeView extends SimpleDraweeView {

    public RippleSupportDraweeView(Context context) {
        super(context);
        initRipple(context);
    }

    public RippleSupportDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipple(context);
    }

    public RippleSupportDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRipple(context);
    }

    public RippleSupportDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        initRipple(context);
    }

    private void initRipple(Context context) {
        if (getForeground() == null) {
            final TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});
            final int highlight = a.getColor(0, 0x33000000);
            a.recycle();
            // The mask keeps the ripple inside the view's bounds.
            setForeground(new RippleDrawable(ColorStateList.valueOf(highlight), null, new ColorDrawable(Color.WHITE)));
        }
    }
}
