/*
 * Draws a white disc inside a ring and turns touches into press and long-press callbacks for a
 * ControllerActionListener. ACTION_DOWN starts the press animation and schedules longPressRunnable
 * after the system long-press timeout. If the finger is still down then, the runnable marks the
 * gesture as long, grows the ring further and reports onLongPress. ACTION_UP reports either a
 * single press or the two long-press release calls, and ACTION_UP and ACTION_CANCEL both snap the
 * geometry back to rest. The resting geometry comes from the view size in onSizeChanged, and the
 * animations change only the drawn copies.
 */
package com.lorvotix.intouch.features.cameramodule.camera.ui.widget.button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The shutter button: a single press takes a photo, a long press records a video for as long as it
 * is held. While recording, a ring around the button shows the share of the longest video used.
 */
public class CameraRecordControlButton extends View {

    /**
     * Order for one gesture: onFirstTouch on down. On up, either onSinglePress or the pair
     * onLongPressPreRelease and onLongPressRelease (after an earlier onLongPress), then
     * onFinalRelease. A cancel gives onCancel after a long press and onFinalRelease otherwise.
     */
    public interface ControllerActionListener {
        /**
         * The first finger went down.
         */
        void onFirstTouch();

        /**
         * The gesture is over, whatever it was.
         */
        void onFinalRelease();

        void onSinglePress(CameraRecordControlButton button);

        void onLongPress(CameraRecordControlButton button);

        /**
         * Comes right before onLongPressRelease.
         */
        void onLongPressPreRelease(CameraRecordControlButton button);

        void onLongPressRelease(CameraRecordControlButton button);

        /**
         * A long press was taken away by the parent (ACTION_CANCEL).
         */
        void onCancel(CameraRecordControlButton button);
    }

    /**
     * Length in milliseconds of both the press animation and the long-press animation.
     */
    private static final long PRESS_ANIM_DURATION = 120L;

    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Resting geometry, set on each size change.
     */
    private final RectF originalProgressBackgroundRect = new RectF();
    private final RectF originalButtonRect = new RectF();
    private float originalProgressWidth;

    /**
     * Geometry as drawn now; the animations move it between the resting, pressed and long-pressed
     * states.
     */
    private final RectF progressRect = new RectF();
    private float progressWidth;
    private float buttonRadius;

    /**
     * 0 to 1, clamped in setCurrentProgressPercent.
     */
    private float currentProgressPercent;

    private ControllerActionListener controlListener;
    private boolean longTapEnabled = true;
    /**
     * longPressed is set by longPressRunnable and decides at release between a single press and a
     * long press. touching is true from down until up or cancel.
     */
    private boolean longPressed;
    private boolean touching;
    private ValueAnimator pressAnimator;
    private ValueAnimator longPressAnimator;

    /**
     * Posted on down. The checks drop it if the finger lifted in the meantime or long taps were
     * turned off after it was posted.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!touching || !longTapEnabled) return;
            longPressed = true;
            startLongPressAnimation();
            if (controlListener != null) {
                controlListener.onLongPress(CameraRecordControlButton.this);
            }
        }
    };

    public CameraRecordControlButton(Context context) {
        this(context, null);
    }

    public CameraRecordControlButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraRecordControlButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttonPaint.setColor(Color.WHITE);
        buttonPaint.setStyle(Paint.Style.FILL);
        // Half-transparent white for the ring's track, solid red for the progress arc.
        progressBackgroundPaint.setColor(0x80FFFFFF);
        progressBackgroundPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.RED);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(true);
    }

    public void setControlListener(ControllerActionListener controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * Without long taps the button only takes photos.
     */
    public void setLongTapEnabled(boolean longTapEnabled) {
        this.longTapEnabled = longTapEnabled;
    }

    /**
     * 0 to 1: the share of the ring drawn.
     */
    public void setCurrentProgressPercent(float percent) {
        // Example: 1.3 becomes 1 and -0.2 becomes 0, so the arc never exceeds a full circle.
        currentProgressPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example for a 100 by 100 view: ring width 4, ring radius 40 (rect 10..90), button radius
        // 32. A non-square view uses its smaller side, centred.
        final float size = Math.min(w, h);
        final float cx = w / 2f;
        final float cy = h / 2f;
        originalProgressWidth = size * 0.04f;
        final float progressRadius = size * 0.4f;
        originalProgressBackgroundRect.set(cx - progressRadius, cy - progressRadius, cx + progressRadius, cy + progressRadius);
        final float radius = size * 0.32f;
        originalButtonRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        resetGeometry();
    }

    /**
     * Copies the resting values into the drawn ones. Used after a size change and on every
     * release.
     */
    private void resetGeometry() {
        progressRect.set(originalProgressBackgroundRect);
        progressWidth = originalProgressWidth;
        buttonRadius = originalButtonRect.width() / 2f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progressBackgroundPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeWidth(progressWidth);
        canvas.drawOval(progressRect, progressBackgroundPaint);
        if (currentProgressPercent > 0f) {
            // The arc starts at the top (-90 degrees) and runs clockwise, so 0.25 sweeps 90
            // degrees.
            canvas.drawArc(progressRect, -90f, 360f * currentProgressPercent, false, progressPaint);
        }
        // The button is drawn last, over the ring and centred on it.
        canvas.drawCircle(progressRect.centerX(), progressRect.centerY(), buttonRadius, buttonPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button ignores every event and sends no callbacks.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                longPressed = false;
                if (controlListener != null) {
                    controlListener.onFirstTouch();
                }
                startPressAnimation();
                // The long press fires after the system long-press timeout, unless an up, a cancel
                // or a detach removes it first.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                // An up with no matching down is consumed without callbacks.
                if (!touching) return true;
                touching = false;
                removeCallbacks(longPressRunnable);
                if (longPressed) {
                    if (controlListener != null) {
                        controlListener.onLongPressPreRelease(this);
                        controlListener.onLongPressRelease(this);
                    }
                } else if (controlListener != null) {
                    controlListener.onSinglePress(this);
                }
                longPressed = false;
                // The geometry snaps back to rest without animation.
                releaseAnimation();
                if (controlListener != null) {
                    controlListener.onFinalRelease();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!touching) return true;
                touching = false;
                removeCallbacks(longPressRunnable);
                releaseAnimation();
                if (controlListener != null) {
                    // onCancel finishes a long press with its final release included.
                    if (longPressed) {
                        controlListener.onCancel(this);
                    } else {
                        controlListener.onFinalRelease();
                    }
                }
                longPressed = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending long press so it cannot run on a detached view.
        removeCallbacks(longPressRunnable);
        cancelAnimations();
        super.onDetachedFromWindow();
    }

    private void startPressAnimation() {
        cancelAnimations();
        // Recovers the side length, since the ring rect is 0.8 of it. For 100 by 100: ring width 4
        // to 6, button radius 32 to 27.2, ring radius 40 to 44.
        final float size = originalProgressBackgroundRect.width() / 0.8f;
        pressAnimator = ValueAnimator.ofFloat(0f, 1f);
        pressAnimator.setDuration(PRESS_ANIM_DURATION);
        pressAnimator.setInterpolator(new FastOutSlowInInterpolator());
        // Pressed: the ring grows outwards a little, the button shrinks.
        pressAnimator.addUpdateListener(new PressAnimUpdateListener(originalProgressWidth, originalProgressWidth * 1.5f,
                originalButtonRect.width() / 2f * 0.85f, size * 0.44f,
                originalProgressBackgroundRect, originalButtonRect));
        pressAnimator.start();
    }

    private void startLongPressAnimation() {
        // end jumps the press animation to its final values, so the long-press animation starts
        // from the pressed geometry.
        if (pressAnimator != null) {
            pressAnimator.end();
        }
        // For 100 by 100: ring width 6 to 10 and ring radius 44 to 47. The button keeps its
        // pressed radius.
        final float size = originalProgressBackgroundRect.width() / 0.8f;
        longPressAnimator = ValueAnimator.ofFloat(0f, 1f);
        longPressAnimator.setDuration(PRESS_ANIM_DURATION);
        longPressAnimator.setInterpolator(new FastOutSlowInInterpolator());
        // Recording: a thicker ring at the edge of the view.
        longPressAnimator.addUpdateListener(new LongPressAnimUpdateListener(originalProgressWidth * 1.5f, originalProgressWidth * 2.5f,
                size * 0.44f, size * 0.47f, originalProgressBackgroundRect));
        longPressAnimator.start();
    }

    private void releaseAnimation() {
        cancelAnimations();
        resetGeometry();
    }

    /**
     * Cancelling leaves the geometry where the animation stopped. Callers then reset it or start a
     * new animation.
     */
    private void cancelAnimations() {
        if (pressAnimator != null) {
            pressAnimator.cancel();
            pressAnimator = null;
        }
        if (longPressAnimator != null) {
            longPressAnimator.cancel();
            longPressAnimator = null;
        }
    }

    private final class PressAnimUpdateListener extends BasePressAnimUpdateListener {
        PressAnimUpdateListener(float originalProgressWidth, float progressWidthAfterPress,
                                float buttonRadiusAfterPress, float progressRadiusAfterPress,
                                RectF originalProgressBackgroundRect, RectF originalButtonRect) {
            super(originalProgressWidth, progressWidthAfterPress, buttonRadiusAfterPress, progressRadiusAfterPress,
                    originalProgressBackgroundRect, originalButtonRect);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // fraction runs from 0 to 1 along the interpolated curve. Each drawn value moves from
            // its start by fraction times its increment.
            final float fraction = (float) animation.getAnimatedValue();
            final float grow = progressRadiusAdd * fraction;
            progressRect.set(originalProgressBackgroundRect.left - grow, originalProgressBackgroundRect.top - grow,
                    originalProgressBackgroundRect.right + grow, originalProgressBackgroundRect.bottom + grow);
            progressWidth = originalProgressWidth + progressWidthAdd * fraction;
            buttonRadius = originalButtonRadius + buttonRadiusAdd * fraction;
            invalidate();
        }
    }

    private final class LongPressAnimUpdateListener extends BaseLongPressAnimUpdateListener {
        LongPressAnimUpdateListener(float progressWidthAfterPress, float progressWidthAfterLongPress,
                                    float progressRadiusAfterPress, float progressRadiusAfterLongPress,
                                    RectF originalProgressBackgroundRect) {
            super(progressWidthAfterPress, progressWidthAfterLongPress, progressRadiusAfterPress,
                    progressRadiusAfterLongPress, originalProgressBackgroundRect);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final float fraction = (float) animation.getAnimatedValue();
            // The ring grows outwards from the pressed ring and keeps the same centre.
            final float grow = progressRadiusAdd * fraction;
            progressRect.set(progressRectAfterPress.left - grow, progressRectAfterPress.top - grow,
                    progressRectAfterPress.right + grow, progressRectAfterPress.bottom + grow);
            progressWidth = progressWidthAfterPress + progressWidthAdd * fraction;
            invalidate();
        }
    }
}
