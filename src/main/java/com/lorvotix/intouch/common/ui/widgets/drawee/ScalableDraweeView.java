package com.lorvotix.intouch.common.ui.widgets.drawee;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

/**
 * Drawee of the event cover swapper: one of the two stacked covers that cross-fade, with the
 * touch ripple of RippleSupportDraweeView. The swapper drives it through the plain drawee API
 * (controller, hierarchy, alpha, layer type).
 */
public class ScalableDraweeView extends RippleSupportDraweeView {

    public ScalableDraweeView(Context context) {
        super(context);
    }

    public ScalableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScalableDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }
}
