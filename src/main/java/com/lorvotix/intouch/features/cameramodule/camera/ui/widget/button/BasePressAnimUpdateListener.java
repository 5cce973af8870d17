/*
 * Base for listeners that animate a capture button and its progress ring from rest to the pressed
 * state. The constructor stores the resting values and each change to reach the pressed state:
 * progress width, progress radius and button radius. Subclasses supply the per-frame update. The
 * given rects are kept as references, not copies, so later changes to them by the caller show
 * through.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.widget.button;

import android.animation.ValueAnimator;
import android.graphics.RectF;

public abstract class BasePressAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    protected final float originalProgressWidth;
    protected final float originalButtonRadius;
    protected final RectF originalProgressBackgroundRect;
    protected final RectF originalButtonRect;

    protected final float progressWidthAdd;
    protected final float progressRadiusAdd;
    protected final float buttonRadiusAdd;

    protected BasePressAnimUpdateListener(final float originalProgressWidth, final float progressWidthAfterPress,
                                       final float buttonRadiusAfterPress, final float progressRadiusAfterPress,
                                       final RectF originalProgressBackgroundRect, final RectF originalButtonRect)
    {
        this.originalProgressWidth = originalProgressWidth;
        this.originalButtonRadius = originalButtonRect.width()/2f;
        this.originalProgressBackgroundRect = originalProgressBackgroundRect;
        this.originalButtonRect = originalButtonRect;
        this.progressWidthAdd = progressWidthAfterPress - originalProgressWidth;
        // Progress radius is measured from half the background rect's width, so a 100-wide rect
        // and a pressed radius 60 give 10.
        this.progressRadiusAdd = progressRadiusAfterPress - originalProgressBackgroundRect.width()/2f;
        // With radius 40 and a pressed radius 50 this is 10.
        this.buttonRadiusAdd = buttonRadiusAfterPress - originalButtonRadius;
    }
}
