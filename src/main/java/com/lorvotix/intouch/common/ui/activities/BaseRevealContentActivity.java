/*
 * Opens and closes this activity's content with a circular reveal centred on a point taken from
 * the launching intent's "EXTRA_REVEAL_PARAMS" extra, while a solid colour drawn in the view's
 * overlay fades out on opening and back in on closing. The show and hide entry points read the
 * same extra and use the platform circular reveal when CommonUtils reports support, otherwise an
 * ObjectAnimator on the RevealView clip radius. Each path first installs the overlay drawable,
 * then starts a clip animator and a colour animator that share fakeTintView; nulling that field
 * makes the colour animator cancel itself. Subclasses react through the two finished hooks, and
 * closing ends with the superclass onBackPressed.
 */
package com.lorvotix.intouch.common.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.layouts.RevealView;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.RevealAnimationParams;
import com.lorvotix.intouch.utils.WidgetUtils;

public abstract class BaseRevealContentActivity extends BaseActivity {

    /**
     * Filled by the generated binding class; onCreate rejects it unless it is a RevealView.
     */
    @BindView(R.id.reveal_view) protected ViewGroup rootRevealViewImpl;
    /**
     * The same view as rootRevealViewImpl, typed so the custom path can set clip centre and
     * radius.
     */
    protected RevealView revealView;

    /**
     * Set true just after a reveal starts and false when it ends or, on closing, is cancelled.
     */
    protected boolean revealInProgress;

    /**
     * Milliseconds, shared by the clip animator and the colour animator of the same direction.
     */
    protected long animDurationOpen = 300;
    protected long animDurationClose = 300;

    /**
     * Kept so hideContentWithReveal can cancel an opening reveal that is still running.
     */
    private Animator animatorShowContent;
    /**
     * Overlay colour drawable, non-null only while a reveal is running.
     */
    private ColorDrawable fakeTintView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the field must be bound by then; a null or wrongly typed
        // view fails here instead of at the first reveal.
        if (!(rootRevealViewImpl instanceof RevealView)) {
            throw new IllegalStateException("View with ID = 'reveal_view' must be instance of RevealView");
        }
        revealView = (RevealView)rootRevealViewImpl;
    }

    public void showContentWithReveal() {
        final RevealAnimationParams animationParams =
            getIntent().getParcelableExtra("EXTRA_REVEAL_PARAMS");
        // Without params the content appears at once and the expand hook runs synchronously.
        if (animationParams != null) {
            if (CommonUtils.isRevealSupported()) {
                showContentWithNativeReveal(animationParams);
            } else {
                showContentWithCustomReveal(animationParams);
            }
        } else {
            rootRevealViewImpl.setVisibility(View.VISIBLE);
            revealExpandAnimationFinished();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showContentWithNativeReveal(@NonNull RevealAnimationParams animationParams) {
        prepareFakeOverlay(animationParams, true);

        // A start radius of 0 means unset, so the circle grows from 16dp instead of from a point.
        final int startRadius = (animationParams.startRadius == 0 ? CommonUtils.dpPx_i(16) : animationParams.startRadius);
        // The end radius is the view's diagonal, which covers the whole view from any centre
        // inside it; a 1080x1920 view gives about 2203 px.
        animatorShowContent = ViewAnimationUtils.createCircularReveal(rootRevealViewImpl, animationParams.centerX,
            animationParams.centerY, startRadius, revealRadius());
        rootRevealViewImpl.setVisibility(View.VISIBLE);
        animatorShowContent.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                revealInProgress = false;
                // Removes the tint; nulling the field also stops the colour animator if it is
                // still running.
                rootRevealViewImpl.getOverlay().clear();
                fakeTintView = null;
                revealExpandAnimationFinished();
            }
        });
        animatorShowContent.setInterpolator(new FastOutSlowInInterpolator());
        animatorShowContent.setDuration(animDurationOpen);
        animatorShowContent.start();

        revealInProgress = true;
        animateBackgroundColorForAppearing(animationParams);
    }

    private void showContentWithCustomReveal(@NonNull RevealAnimationParams animationParams) {
        prepareFakeOverlay(animationParams, true);

        // Centre and starting radius are set before the view is made visible and the animator
        // starts, so the first frame matches the animator's first value.
        revealView.setClipOutLines(true);
        revealView.setClipCenter(animationParams.centerX, animationParams.centerY);
        final int startRadius = (animationParams.startRadius == 0 ? CommonUtils.dpPx_i(16) : animationParams.startRadius);
        revealView.setClipRadius(startRadius);
        // ObjectAnimator drives "clipRadius" by name, so RevealView must expose a setClipRadius
        // taking a float.
        animatorShowContent = ObjectAnimator.ofFloat(revealView, "clipRadius", startRadius, revealRadius());
        rootRevealViewImpl.setVisibility(View.VISIBLE);
        animatorShowContent.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                if (revealView != null) {
                    revealView.setClipOutLines(false);
                }
                rootRevealViewImpl.getOverlay().clear();
                fakeTintView = null;
                revealInProgress = false;
                revealExpandAnimationFinished();
            }
        });
        animatorShowContent.setInterpolator(new FastOutSlowInInterpolator());
        animatorShowContent.setDuration(animDurationOpen);
        animatorShowContent.start();

        revealInProgress = true;
        animateBackgroundColorForAppearing(animationParams);
    }

    private void animateBackgroundColorForAppearing(@NonNull final RevealAnimationParams animationParams) {
        // A startColor of 0 means unset and falls back to the theme's primary colour.
        final int startValue = (animationParams.startColor == 0 ? ColorUtils.primary(this) : animationParams.startColor);
        final int endValue = (Color.TRANSPARENT);
        createForegroundOverlayAnimatorAnimator(startValue, endValue, animDurationOpen).start();
    }

    /**
     * Hook for subclasses, called after the opening reveal ends or straight away when no params
     * were passed.
     */
    protected void revealExpandAnimationFinished() {

    }

    protected void hideContentWithReveal() {
        // Animator.cancel also fires onAnimationEnd, so an unfinished opening clears its overlay
        // and runs the expand hook before closing starts.
        AnimatorHelper.cancelAnimator(animatorShowContent);
        final RevealAnimationParams animationParams =
            getIntent().getParcelableExtra("EXTRA_REVEAL_PARAMS");
        if (animationParams != null) {
            if (CommonUtils.isRevealSupported()) {
                hideContentWithNativeReveal(animationParams);
            } else {
                hideContentWithCustomReveal(animationParams);
            }
        } else {
            // Without params there is no animation: the collapse hook runs, then the superclass
            // back handling.
            revealCollapseAnimationFinished();
            super.onBackPressed();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void hideContentWithNativeReveal(
        @NonNull RevealAnimationParams animationParams) {
        // When closing, the overlay starts transparent and is faded in to the start colour.
        prepareFakeOverlay(animationParams, false);

        final int startRadius = (animationParams.startRadius == 0 ? CommonUtils.dpPx_i(16) : animationParams.startRadius);
        // Radii are swapped relative to opening, shrinking from the diagonal back to the start
        // radius.
        final Animator animator = ViewAnimationUtils.createCircularReveal(rootRevealViewImpl, animationParams.centerX,
            animationParams.centerY,revealRadius(), startRadius);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                WidgetUtils.gone(rootRevealViewImpl);
                revealInProgress = false;
                BaseRevealContentActivity.super.onBackPressed();
                revealCollapseAnimationFinished();
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                WidgetUtils.gone(rootRevealViewImpl);
                revealInProgress = false;
                BaseRevealContentActivity.super.onBackPressed();
                revealCollapseAnimationFinished();
            }
        });
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(animDurationClose);
        animator.start();

        revealInProgress = true;
        animateBackgroundColorForDisappearing(animationParams);
    }

    private void hideContentWithCustomReveal(
        @NonNull RevealAnimationParams animationParams) {
        prepareFakeOverlay(animationParams, false);

        // Mirrors the opening: the clip shrinks from the diagonal to the start radius, or 16dp
        // when that is 0.
        final float startRadius = revealRadius();
        revealView.setClipOutLines(true);
        revealView.setClipCenter(animationParams.centerX, animationParams.centerY);
        revealView.setClipRadius(startRadius);
        final int endRadius = (animationParams.startRadius == 0 ? CommonUtils.dpPx_i(16) : animationParams.startRadius);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(revealView, "clipRadius", startRadius, endRadius);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                WidgetUtils.gone(rootRevealViewImpl);
                revealInProgress = false;
                BaseRevealContentActivity.super.onBackPressed();
                revealCollapseAnimationFinished();
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                WidgetUtils.gone(rootRevealViewImpl);
                revealInProgress = false;
                BaseRevealContentActivity.super.onBackPressed();
                revealCollapseAnimationFinished();
            }
        });
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(animDurationClose);
        animator.start();

        revealInProgress = true;
        animateBackgroundColorForDisappearing(animationParams);
    }

    /**
     * The reverse of the opening fade: transparent to startColor, or primary when startColor is 0.
     */
    private void animateBackgroundColorForDisappearing(final RevealAnimationParams animationParams) {
        final int startValue = Color.TRANSPARENT;
        final int endValue = (animationParams.startColor == 0 ? ColorUtils.primary(this) : animationParams.startColor);
        createForegroundOverlayAnimatorAnimator(startValue, endValue, animDurationClose).start();
    }

    /**
     * On Lollipop and later ofArgb interpolates ARGB directly; earlier versions animate a 0..1
     * fraction and mix the two colours with ColorUtils.interpolateColors.
     */
    private ValueAnimator createForegroundOverlayAnimatorAnimator(final int startColor, final int endColor, final long duration) {
        final ValueAnimator bgAnimator;
        if (CommonUtils.isLollipop()) {
            bgAnimator = ValueAnimator.ofArgb(startColor, endColor);
            bgAnimator.addUpdateListener(animation -> {
                // The colour animator can outlive the clip animator; once the end listener has
                // nulled the drawable, the next update cancels it.
                if (fakeTintView != null) {
                    fakeTintView.setColor((int)animation.getAnimatedValue());
                } else {
                    animation.cancel();
                }
            });
        } else {
            bgAnimator = ValueAnimator.ofFloat(0, 1f);
            bgAnimator.addUpdateListener(animation -> {
                if (fakeTintView != null) {
                    final float percent = animation.getAnimatedFraction();
                    fakeTintView.setColor(ColorUtils.interpolateColors(startColor, endColor, percent, 0xFF));
                } else {
                    animation.cancel();
                }
            });
        }
        bgAnimator.setInterpolator(new FastOutSlowInInterpolator());
        bgAnimator.setDuration(duration);
        return bgAnimator;
    }

    /**
     * When expanding, the drawable starts at startColor, or the accent colour when that is 0,
     * hiding the content under a solid colour; when collapsing it starts transparent.
     */
    private void prepareFakeOverlay(final RevealAnimationParams animationParams, final boolean willExpand) {
        if (willExpand) {
            fakeTintView = new ColorDrawable(animationParams.startColor == 0 ? ColorUtils.accent(this) : animationParams.startColor);
        } else {
            fakeTintView = new ColorDrawable(Color.TRANSPARENT);
        }
        // Bounds come from the view's right and bottom edges at call time, so the view must
        // already be laid out.
        fakeTintView.setBounds(0, 0, rootRevealViewImpl.getRight(), rootRevealViewImpl.getBottom());
        // The overlay is drawn above the view's content and children, so it is clipped by the
        // reveal too.
        rootRevealViewImpl.getOverlay().add(fakeTintView);
    }

    private float revealRadius() {
        return (float)Math.hypot(rootRevealViewImpl.getMeasuredWidth(), rootRevealViewImpl.getMeasuredHeight());
    }

    /**
     * Hook for subclasses, called after the closing reveal ends or is cancelled, or at once when
     * no params were passed.
     */
    protected void revealCollapseAnimationFinished() {

    }

}
