/*
 * Supplies a rounded rectangle outline that covers the whole view, with a corner radius scaled
 * from a 4dp maximum by the public percent field.
 */
package com.lorvotix.intouch.features.main_content.outline;

import android.annotation.SuppressLint;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.lorvotix.intouch.utils.CommonUtils;

@SuppressLint("NewApi")
public class RoundCornerOutlineProvider extends ViewOutlineProvider {
    private static final float MAX_RADIUS = CommonUtils.dpPx_f(4);

    /**
     * DelegateApi21 writes this before invalidating the outline. It is not clamped, so values
     * above 1 give a radius beyond the maximum.
     */
    public float percent;

    private float currentRadius;


    @Override
    public void getOutline(View view, Outline outline) {
        float newOutline = MAX_RADIUS * percent;
        // Radii under one pixel snap to zero. For example, if MAX_RADIUS is 8 pixels, percent 0.1
        // gives 0.8 and becomes square corners, while 0.5 gives a radius of 4.
        if (newOutline < 1) newOutline = 0;

        if(currentRadius != newOutline) {
            currentRadius = newOutline;
        }

        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), currentRadius);
    }
}
