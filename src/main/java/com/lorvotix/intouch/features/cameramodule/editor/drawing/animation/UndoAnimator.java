/*
 * Erases a drawn stroke as an undo effect: each frame shrinks a dash on the path's paint from the
 * full measured length to zero and runs the redraw callback. Longer paths get longer durations, in
 * tiers.
 */
package com.lorvotix.intouch.features.cameramodule.editor.drawing.animation;

import android.animation.ValueAnimator;
import android.graphics.DashPathEffect;
import android.graphics.PathMeasure;

import com.lorvotix.intouch.features.cameramodule.editor.drawing.HistoryPath;

public class UndoAnimator extends ValueAnimator {

    private final PathMeasure pathMeasure;

    public UndoAnimator() {
        this.pathMeasure = new PathMeasure();
    }

    public void startAnimation(final HistoryPath path, final Runnable reDrawListener) {
        pathMeasure.setPath(path.getPath(), false);
        final float pathLength = pathMeasure.getLength();
        final float twoLength = pathLength * 2F;
        setFloatValues(0f, pathLength);
        // The animator is reused, so the previous stroke's listener must be dropped or it would
        // keep rewriting the old paint on every frame.
        removeAllUpdateListeners();
        addUpdateListener(valueAnimator -> {
            float animatedValue = pathLength * (1F - valueAnimator.getAnimatedFraction());
            // The gap of twice the length keeps the pattern from repeating inside the path, so
            // only the first animatedValue units stay visible.
            path.getPaint().setPathEffect(new DashPathEffect(new float[]{animatedValue, twoLength}, 0f));
            reDrawListener.run();
        });

        if (pathLength < 200F) {
            // Example: a length of 100 gives scale 0.5 and 60 ms; 400 falls to the next tier, 228
            // × 400/600 ≈ 152 ms.
            final float scale =  Math.min(1F, pathLength / 200F);
            setDuration(Math.round(120F * scale));
        } else if (pathLength < 600F) {
            final float scale =  Math.min(1F, pathLength / 600F);
            setDuration(Math.round(228F * scale));
        } else if (pathLength < 1500F) {
            final float scale = Math.min(1F, pathLength / 1500F);
            setDuration(Math.round(325F * scale));
        } else if (pathLength < 3400F) {
            final float scale = Math.min(1F, pathLength / 3400F);
            setDuration(Math.round(450F * scale));
        } else if (pathLength < 6000F) {
            final float scale = Math.min(1F, pathLength / 6000F);
            setDuration(Math.round(700F * scale));
        } else {
            setDuration(Math.round(1000F));
        }

        start();
    }
}
