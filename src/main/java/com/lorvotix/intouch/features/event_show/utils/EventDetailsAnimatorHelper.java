/*
 * Builds the animators that grow a cover image from a source rect to the top of the screen, with a
 * bottom sheet and a dimmed background following it, and the animators that take it away again.
 * setViewParamsAndGetAnimationInfo, or useStubAnimation which starts from the full display,
 * computes an AnimationInfo and places the drawee's clip bounds at the start rect.
 * createEnterAnimator then drives the four clip edges to the final rect through the CHANGE_*
 * properties and stores its scaled duration in the info. createExitAnimator reads that duration
 * back, so the enter animator should be built first; otherwise exitAnimationDuration is 0 and the
 * exit falls back to 220 ms.
 */
package com.lorvotix.intouch.features.event_show.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.Property;
import android.view.View;

import com.facebook.drawee.generic.RoundingParams;
import com.lorvotix.intouch.common.ui.widgets.MainMenuIconWidget;
import com.lorvotix.intouch.common.ui.widgets.drawee.BoundedDraweeView;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.SharedViewData;

public final class EventDetailsAnimatorHelper {
    /**
     * These four properties let ObjectAnimator read one clip edge from getClippedBounds and write
     * it through the matching single-argument offset setter. The start placement below uses the
     * two-argument setters instead.
     */
    static final Property<BoundedDraweeView, Integer> CHANGE_LEFT = new Property<BoundedDraweeView, Integer>(Integer.class, "CHANGE_LEFT") {
        @Override
        public Integer get(BoundedDraweeView object) {
            return object.getClippedBounds().left;
        }

        @Override
        public void set(BoundedDraweeView object, Integer value) {
            object.setLeftOffset(value);
        }
    };

    static final Property<BoundedDraweeView, Integer> CHANGE_TOP = new Property<BoundedDraweeView, Integer>(Integer.class, "CHANGE_TOP") {
        @Override
        public Integer get(BoundedDraweeView object) {
            return object.getClippedBounds().top;
        }

        @Override
        public void set(BoundedDraweeView object, Integer value) {
            object.setTopOffset(value);
        }
    };

    static final Property<BoundedDraweeView, Integer> CHANGE_RIGHT = new Property<BoundedDraweeView, Integer>(Integer.class, "CHANGE_RIGHT") {
        @Override
        public Integer get(BoundedDraweeView object) {
            return object.getClippedBounds().right;
        }

        @Override
        public void set(BoundedDraweeView object, Integer value) {
            object.setRightOffset(value);
        }
    };

    static final Property<BoundedDraweeView, Integer> CHANGE_BOTTOM = new Property<BoundedDraweeView, Integer>(Integer.class, "CHANGE_BOTTOM") {
        @Override
        public Integer get(BoundedDraweeView object) {
            return object.getClippedBounds().bottom;
        }

        @Override
        public void set(BoundedDraweeView object, Integer value) {
            object.setBottomOffset(value);
        }
    };

    /**
     * The start rect is the shared view's on-screen rect, or the full display when that is null.
     * The start height prefers realBoundsRect, so a partly scrolled-off cover animates at its full
     * height. The final rect spans the display width from 0,0 down to the drawee's current clipped
     * bottom, which is read here before the offsets below move it.
     */
    public static AnimationInfo setViewParamsAndGetAnimationInfo(BoundedDraweeView drawee, SharedViewData evData, int startCornersRadius, int startDecorColor) {
        AnimationInfo animationInfo = new AnimationInfo();

        Rect correctBoundsRect = ensureNonNull(evData.globalPositionOnScreen);

        animationInfo.coverStartWidth = correctBoundsRect.width();
        animationInfo.coverFinalWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        animationInfo.coverStartHeight = (evData.realBoundsRect != null) ? evData.realBoundsRect.height() : correctBoundsRect.height();
        animationInfo.coverFinalHeight = drawee.getClippedBounds().bottom;

        animationInfo.coverStartPositionX = correctBoundsRect.left;
        animationInfo.coverFinalPositionX = 0;

        animationInfo.setCoverStartPositionYAccordingToScreenPosition(evData);
        animationInfo.coverFinalPositionY = 0;

        // A zero radius means no corner animation, and both radii stay 0. Example: a radius of 24
        // gives a corner animation from 24 to 0.
        if (startCornersRadius != 0) {
            animationInfo.startCornerRadius = startCornersRadius;
            animationInfo.finalCornerRadius = 0;
        }
        // MIN_VALUE is passed through as the "no color" sentinel, which matches the AnimationInfo
        // default.
        if (startDecorColor != Integer.MIN_VALUE) {
            animationInfo.colorStartNavigationBar = startDecorColor;
        }

        // The clip is moved to the start rect at once, so the first frame shows the cover where
        // the source view was. Example: left 40, top 300, width 200, height 150 gives bounds 40,
        // 300, 240, 450.
        drawee.setLeftOffset(animationInfo.coverStartPositionX, false);
        drawee.setTopOffset(animationInfo.coverStartPositionY, false);
        drawee.setRightOffset(animationInfo.coverStartPositionX + animationInfo.coverStartWidth, false);
        drawee.setBottomOffset(animationInfo.coverStartPositionY + animationInfo.coverStartHeight, false);

        return animationInfo;
    }

    /**
     * The start rect is the whole display and the final rect is full width down to the drawee's
     * clipped bottom. The enter animation therefore only moves the bottom edge. The radii and
     * color keep their defaults, so no corner animator is added and hasNavigationBarColor returns
     * false.
     */
    public static AnimationInfo useStubAnimation(BoundedDraweeView drawee) {
        AnimationInfo animationInfo = new AnimationInfo();

        animationInfo.coverStartWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        animationInfo.coverFinalWidth = animationInfo.coverStartWidth;

        animationInfo.coverStartHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        animationInfo.coverFinalHeight = drawee.getClippedBounds().bottom;

        animationInfo.coverStartPositionX = 0;
        animationInfo.coverFinalPositionX = 0;

        animationInfo.coverStartPositionY = 0;
        animationInfo.coverFinalPositionY = 0;


        drawee.setLeftOffset(animationInfo.coverStartPositionX, false);
        drawee.setTopOffset(animationInfo.coverStartPositionY, false);
        drawee.setRightOffset(animationInfo.coverStartPositionX + animationInfo.coverStartWidth, false);
        drawee.setBottomOffset(animationInfo.coverStartPositionY + animationInfo.coverStartHeight, false);

        return animationInfo;
    }

    /**
     * A null rect becomes a full-display rect at the origin. A non-null rect is returned as the
     * same instance.
     */
    private static Rect ensureNonNull(Rect targetSize) {
        if (targetSize == null) {
            // fullscreen
            return new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        }

        return targetSize;
    }

    public static AnimatorSet createEnterAnimator(final BoundedDraweeView draweeCover, final View bottomSheet, final View background,
                                                  AnimationInfo animationInfo) {
        // Right and bottom are position plus size, so each edge runs from its start value to its
        // final value on its own.
        ObjectAnimator animatorLeft = ObjectAnimator.ofInt(draweeCover,
                CHANGE_LEFT,
                animationInfo.coverStartPositionX,
                animationInfo.coverFinalPositionX);
        ObjectAnimator animatorTop = ObjectAnimator.ofInt(draweeCover,
                CHANGE_TOP,
                animationInfo.coverStartPositionY,
                animationInfo.coverFinalPositionY);
        ObjectAnimator animatorRight = ObjectAnimator.ofInt(draweeCover,
                CHANGE_RIGHT,
                (animationInfo.coverStartPositionX + animationInfo.coverStartWidth),
                (animationInfo.coverFinalPositionX + animationInfo.coverFinalWidth));
        ObjectAnimator animatorBottom = ObjectAnimator.ofInt(draweeCover,
                CHANGE_BOTTOM,
                (animationInfo.coverStartPositionY + animationInfo.coverStartHeight),
                (animationInfo.coverFinalPositionY + animationInfo.coverFinalHeight));

        // Only end values are given, so the sheet starts from whatever translation and alpha it
        // has when the set starts.
        ObjectAnimator bottomSheetTranslation = ObjectAnimator.ofFloat(bottomSheet, View.TRANSLATION_Y, 0.f);
        ObjectAnimator bottomSheetAlpha = ObjectAnimator.ofFloat(bottomSheet, View.ALPHA, 1.f);

        // The background goes from transparent toward the semi-transparent black 0x69000000 as the
        // fraction rises, while the drawee's initial bounds paint moves from white toward the same
        // color. The cached color skips repeat calls on frames where the computed color is
        // unchanged.
        ValueAnimator animatorBackground = ValueAnimator.ofFloat(0.0f, 1.0f);
        animatorBackground.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int color = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int innerColor = ColorUtils.getColor(0x69000000, animation.getAnimatedFraction());
                if (color != innerColor) {

                    background.setBackgroundColor(innerColor);
                    draweeCover.setInitialBoundsPaintColor(ColorUtils.interpolateColors(Color.WHITE, 0x69000000, animation.getAnimatedFraction(), 255));
                    color = innerColor;
                }
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();

        // The start radius is applied before the set runs, so the cover is rounded from the first
        // frame.
        if (animationInfo.startCornerRadius != 0) {
            draweeCover.getHierarchy().setRoundingParams(ensureRoundingParams(draweeCover.getHierarchy().getRoundingParams(), animationInfo));

            final ValueAnimator cornerAnimator = ValueAnimator.ofInt(animationInfo.startCornerRadius, animationInfo.finalCornerRadius);
            cornerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private float currentRadius;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentCornerRadius = (int) animation.getAnimatedValue();
                    RoundingParams roundingParams = draweeCover.getHierarchy().getRoundingParams();


                    // The hierarchy is updated only when the integer radius changes. A null
                    // RoundingParams is skipped.
                    if (currentCornerRadius != currentRadius && roundingParams != null) {
                        roundingParams.setCornersRadii(currentCornerRadius, currentCornerRadius, currentCornerRadius, currentCornerRadius);
                        draweeCover.getHierarchy().setRoundingParams(roundingParams);
                        currentRadius = currentCornerRadius;
                    }
                }
            });

            animatorSet.playTogether(animatorLeft, animatorTop, animatorRight, animatorBottom, bottomSheetTranslation, bottomSheetAlpha, cornerAnimator, animatorBackground);
        } else {
            animatorSet.playTogether(animatorLeft, animatorTop, animatorRight, animatorBottom, bottomSheetTranslation, bottomSheetAlpha, animatorBackground);
        }

        // The duration scales with the distance the cover travels relative to the drawee's
        // measured height: 220 ms for the full height, and never less than 120 ms. When the start
        // top is at or above the screen top, the start bottom edge is used instead. Example: Y 960
        // of 1200 gives 176 ms. Y 600 gives 110 ms, which is raised to 120 ms.
        final float animationDuration = 220f;
        if (animationInfo.coverStartPositionY <= 0) {
            animationInfo.enterAnimationDuration = Math.max((long) (animationDuration * ((float) (animationInfo.coverStartPositionY + animationInfo.coverStartHeight) / draweeCover.getMeasuredHeight())), 120L);
        } else {
            animationInfo.enterAnimationDuration = Math.max((long) (animationDuration * ((float) (animationInfo.coverStartPositionY) / draweeCover.getMeasuredHeight())), 120L);
        }
        // The exit reuses this value, and createExitAnimator raises it to at least 220 ms.
        animationInfo.exitAnimationDuration = animationInfo.enterAnimationDuration;

        animatorSet.setDuration(animationInfo.enterAnimationDuration);
        animatorSet.setInterpolator(new FastOutLinearInInterpolator());

        return animatorSet;
    }

    /**
     * Both branches set all four corners to the start radius. A new RoundingParams is created only
     * when the hierarchy had none.
     */
    private static RoundingParams ensureRoundingParams(RoundingParams roundingParams, AnimationInfo animationInfo) {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(animationInfo.startCornerRadius, animationInfo.startCornerRadius, animationInfo.startCornerRadius, animationInfo.startCornerRadius);
        } else {
            roundingParams.setCornersRadii(animationInfo.startCornerRadius, animationInfo.startCornerRadius, animationInfo.startCornerRadius, animationInfo.startCornerRadius);
        }

        return roundingParams;
    }

    /**
     * The sheet slides up from half the display height below its resting place while fading in,
     * over a fixed 220 ms. Example: a 1920 px display gives a start offset of 960 (integer
     * division).
     */
    public static AnimatorSet createBottomSheetAnimator(final View bottomSheet) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(bottomSheet, View.TRANSLATION_Y, Resources.getSystem().getDisplayMetrics().heightPixels / 2, 0f),
                ObjectAnimator.ofFloat(bottomSheet, View.ALPHA, 0f, 1f));
        set.setInterpolator(new FastOutLinearInInterpolator());
        set.setDuration(Math.round(220f));

        return set;
    }

    /**
     * The cover's bottom edge moves from its final bottom to the display height while the cover
     * fades out. The sheet translates by display height minus its top, which puts its top at the
     * screen bottom, and fades out. mainMenuButton and background may be null; each is skipped
     * when it is.
     */
    public static AnimatorSet createExitAnimator(final MainMenuIconWidget mainMenuButton, final BoundedDraweeView draweeCover, final View bottomSheet, final View background,
                                                 final AnimationInfo animationInfo) {
        ObjectAnimator animatorBottom = ObjectAnimator.ofInt(draweeCover,
                CHANGE_BOTTOM,
                (animationInfo.coverFinalPositionY + animationInfo.coverFinalHeight),
                Resources.getSystem().getDisplayMetrics().heightPixels);


        ObjectAnimator animatorCoverAlpha = ObjectAnimator.ofFloat(draweeCover, View.ALPHA, 0.0f);

        ObjectAnimator bottomShitTranslation = ObjectAnimator.ofFloat(bottomSheet,
                View.TRANSLATION_Y,
                Resources.getSystem().getDisplayMetrics().heightPixels - bottomSheet.getTop());

        ObjectAnimator bottomSheetAlpha = ObjectAnimator.ofFloat(bottomSheet, View.ALPHA, 0.0f);

        ValueAnimator animatorColors = ValueAnimator.ofFloat(1.0f, 0.0f);
        animatorColors.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int color = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The background uses the animated value, which runs 1 to 0, so it fades out. The
                // button uses the animated fraction, which runs 0 to 1, so it moves from white to
                // black.
                int newColor = ColorUtils.getColor(0x69000000, (float) animation.getAnimatedValue());
                if (background != null && color != newColor) {

                    background.setBackgroundColor(newColor);

                    color = newColor;
                }

                if (mainMenuButton != null) {
                    newColor = ColorUtils.interpolateColors(Color.WHITE, Color.BLACK, animation.getAnimatedFraction(), 255);
                    mainMenuButton.setPaintColor(newColor);
                }
            }
        });

        AnimatorSet set = new AnimatorSet();
        // An interpolator set on an AnimatorSet applies to every child animator, replacing their
        // own.
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(animatorBottom, animatorCoverAlpha, bottomShitTranslation, bottomSheetAlpha, animatorColors);
        set.setDuration(Math.max(220, animationInfo.exitAnimationDuration));

        return set;
    }

    /**
     * appBarLayout fades to fully opaque and widgetTranslation fades out over 250 ms. endAction
     * runs when the set ends and also when it is cancelled.
     */
    public static AnimatorSet createCloseTranslationAnimation(final View appBarLayout, View widgetTranslation, final Runnable endAction) {
        AnimatorSet hideTranslationAnimation = new AnimatorSet();
        hideTranslationAnimation.playTogether(
                ObjectAnimator.ofFloat(appBarLayout, View.ALPHA, 1.0f),
                ObjectAnimator.ofFloat(widgetTranslation, View.ALPHA, 0.0f)
        );

        hideTranslationAnimation.setDuration(250);
        hideTranslationAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                endAction.run();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                endAction.run();
            }
        });

        return hideTranslationAnimation;
    }
}
