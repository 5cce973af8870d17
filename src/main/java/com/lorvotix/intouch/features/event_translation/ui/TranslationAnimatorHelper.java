/*
 * Builds a one-shot animation that flies a "like" view from a starting point onto the start icon
 * of a TextView. The icon's screen rectangle gives both the travel offset and the final scale, and
 * the vertical distance sets the duration. The view fades in, spins by a random angle and shrinks
 * or grows to the icon's width. An optional end action is attached so callers can clean up when
 * the set stops.
 */
package com.lorvotix.intouch.features.event_translation.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.lorvotix.intouch.utils.WidgetUtils;

public class TranslationAnimatorHelper {

    public static AnimatorSet createLikeAnimation(TextView buttonLike, View like, int likeOriginalSize,
                                               int fromX, int fromY, Runnable endAction) {
        // Index 0 of the relative compound drawables is the start icon; without one there is no
        // target, so an empty set is returned and endAction is never attached.
        Drawable likeDrawable = buttonLike.getCompoundDrawablesRelative()[0];
        if (likeDrawable == null) {
            return new AnimatorSet();
        }

        Rect vRect = WidgetUtils.getViewScreenPosition(buttonLike);
        // vRect is changed in place from the whole button to just the icon's area.
        calculateDrawableScreenPosition(likeDrawable, vRect, buttonLike.getCompoundDrawablePadding());

        // The icon width over the view's original size gives the target scale: an icon 48 px wide
        // and an original size of 96 gives 0.5.
        float scale = (float) vRect.width() / likeOriginalSize;

        // Offsets are measured from the start point to the icon's left and bottom edges: an icon
        // left of 300 with fromX 100 gives tx 200.
        float tx = vRect.left - fromX;
        float ty = vRect.bottom - fromY;

        AnimatorSet animatorSet = new AnimatorSet();

        // X and Y use different interpolators, so the path bends instead of running straight.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(like, View.TRANSLATION_X, 0f, tx);
        animatorX.setInterpolator(new FastOutSlowInInterpolator());

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(like, View.TRANSLATION_Y, 0f, ty);
        animatorY.setInterpolator(new AccelerateInterpolator());

        // All properties run together over one duration, and the rotation ends at a whole number
        // of degrees from 0 to 360.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(like, View.ALPHA, 0f, 1f),
                animatorX,
                animatorY,
                ObjectAnimator.ofFloat(like, View.ROTATION, 0f, Math.round(360 * Math.random())),
                ObjectAnimator.ofFloat(like, View.SCALE_X, 1f, scale),
                ObjectAnimator.ofFloat(like, View.SCALE_Y, 1f, scale)
        );
        // The vertical travel alone sets the duration; see calculateLikeDuration.
        animatorSet.setDuration(calculateLikeDuration((int) ty));
        if (endAction != null) {
            // endAction is hooked to both cancel and end, so it runs when the set stops either
            // way.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    endAction.run();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    endAction.run();
                }
            });
        }
        return animatorSet;
    }

    /**
     * Narrows the button rectangle to its icon: the padding is added to left and top and taken off
     * bottom, and the right edge is the left edge plus the icon's bound width. For view
     * (100,200,400,260), padding 8 and an icon 48 wide, this gives (108,208,156,252).
     */
    private static void calculateDrawableScreenPosition(Drawable d, Rect vRect, int dPadding) {
        Rect dRect = d.getBounds();

        int dLeft = vRect.left + dPadding;
        int dTop = vRect.top + dPadding;

        int dRight = dRect.width() + dLeft - dPadding;
        int dBottom = vRect.bottom - dPadding;

        vRect.set(dLeft, dTop, dRight, dBottom);
    }

    /**
     * Scales 300 ms by the distance over two thirds of the screen height, with a floor of 100 ms.
     * With a height of 1920 the reference is 1280: a distance of 640 gives 150 ms, and a distance
     * of 100 gives 23, which is raised to 100. A negative distance also ends at 100.
     */
    private static long calculateLikeDuration(int distance) {

        int maxDistance = Resources.getSystem().getDisplayMetrics().heightPixels;
        maxDistance = maxDistance - maxDistance / 3;
        long duration = Math.round(300f * ((float) distance / maxDistance));

        return Math.max(100, duration);
    }
}
