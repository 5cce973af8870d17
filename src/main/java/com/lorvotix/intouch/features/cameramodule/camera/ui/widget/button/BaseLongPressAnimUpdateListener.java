/*
 * Base for listeners that animate a capture button from its pressed state to its long-pressed
 * state. The constructor turns the pressed and long-pressed values into a starting value plus a
 * delta, for width and radius. It also works out the progress rectangle as it stands once the
 * press is done. Subclasses supply the per-frame update and read these package-private fields.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.widget.button;

import android.animation.ValueAnimator;
import android.graphics.RectF;

public abstract class BaseLongPressAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final float progressWidthAfterPress;
    final float progressWidthAdd;
    final float progressRadiusAdd;
    final RectF progressRectAfterPress;

    public BaseLongPressAnimUpdateListener(final float progressWidthAfterPress, final float progressWidthAfterLongPress,
                                    final float progressRadiusAfterPress, final float progressRadiusAfterLongPress,
                                    final RectF originalProgressBackgroundRect)
    {
        this.progressWidthAfterPress = progressWidthAfterPress;
        // Deltas from the pressed state to the long-pressed state, so a subclass can scale them by
        // the animated fraction.
        progressWidthAdd = progressWidthAfterLongPress - progressWidthAfterPress;
        progressRadiusAdd = progressRadiusAfterLongPress - progressRadiusAfterPress;

        // Grows the original background rect by the radius gained in the press on every side. For
        // example, width 100 (radius 50) and pressed radius 60 give r = 10, so the result is 120
        // wide.
        float r = progressRadiusAfterPress - originalProgressBackgroundRect.width()/2f;
        progressRectAfterPress = new RectF(originalProgressBackgroundRect.left - r,
                originalProgressBackgroundRect.top - r,
                originalProgressBackgroundRect.right + r,
                originalProgressBackgroundRect.bottom + r);
    }
}
