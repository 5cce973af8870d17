/*
 * Null-tolerant helpers for checking, starting and stopping animations on Animator objects and on
 * drawables that implement Animatable, including view backgrounds and ImageView drawables. Null
 * elements and drawables that are not animatable are skipped, so callers can pass mixed arrays
 * without checking each entry.
 */
package com.lorvotix.intouch.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Helper class that provides actions with animations
 */

public class AnimatorHelper {

    /**
     * Returns true as soon as any non-null set is running; a null or empty array gives false.
     */
    public static boolean isRunning(AnimatorSet... params){
        if (params == null) {
            return false;
        }
        for(AnimatorSet animatorSet : params){
            if(animatorSet != null && animatorSet.isRunning()){
                return true;
            }
        }
        return false;
    }

    public static boolean isRunning(Animator animator){
        return animator != null && animator.isRunning();
    }

    public static boolean isRunning(Animatable animatable) {
        return animatable != null && animatable.isRunning();
    }

    public static boolean isRunning(Drawable drawable) {
        // instanceof is false for null, so a null drawable gives false without a separate check.
        return (drawable instanceof Animatable) && isRunning((Animatable) drawable);
    }

    public static void cancelAnimator(Animator animator){
        if(animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Each non-null entry that is running is cancelled; the rest are left as they are.
     */
    public static void cancelAllAnimators(Animator... animatorSet) {
        for(Animator autoClose : animatorSet){
            if(autoClose != null && autoClose.isRunning()){
                autoClose.cancel();
            }
        }
    }

    public static void startIfAnimatable(Drawable... params) {
        for (Drawable d : params) {
            if (d instanceof Animatable) {
                Animatable a = (Animatable) d;
                // A running animation is stopped first so that start restarts it.
                if (a.isRunning()) {
                    a.stop();
                }
                a.start();
            }
        }
    }

    public static void startIfAnimatable(ImageView... imageViews) {
        for (ImageView iv : imageViews) {
            if (iv != null) {
                startIfAnimatable(iv.getDrawable());
            }
        }
    }

    public static void startAnimationForBackgroundAnimatable(boolean easy, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                if (easy) {
                    // With easy, each background starts after its own random delay of 50 to 249 ms
                    // (50 plus a truncated value from 0 to 199), so several views do not start at
                    // the same moment; the background is read when the delayed task runs, not now.
                    view.postDelayed(() -> startIfAnimatable(view.getBackground()), 50 + (long)(Math.random() * 200));
                } else {
                    startIfAnimatable(view.getBackground());
                }
            }
        }
    }

    public static void cancelIfAnimatable(Drawable... params) {
        if (params == null) {
            return;
        }
        for (Drawable d : params) {
            if (d instanceof Animatable) {
                Animatable a = (Animatable) d;
                // Running animations are only stopped; nothing is restarted.
                if (a.isRunning()) {
                    a.stop();
                }
            }
        }
    }

    public static void cancelIfAnimatable(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                cancelIfAnimatable(view.getBackground());
            }
        }
    }

}
