package com.lorvotix.intouch.common.ui.widgets.ripple;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.Nullable;

/**
 * A touch ripple for platforms without one: it draws the view's own background and over it a
 * circle of the ripple colour that grows from the touch point while pressed and fades out after
 * the release.
 */
public class RippleDrawable extends Drawable implements Drawable.Callback {
    private static final long GROW_DURATION = 250;
    private static final long FADE_DURATION = 200;
    private static final long FRAME_DELAY = 16;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rippleColor;
    @Nullable private Drawable background;

    private float hotspotX, hotspotY;
    private long pressTime;
    private long releaseTime;
    private boolean pressed;
    private boolean active;

    private final Runnable frame = this::invalidateSelf;

    public RippleDrawable(@Nullable Drawable background, int rippleColor) {
        this.rippleColor = rippleColor;
        setBackgroundDrawable(background);
    }

    /**
     * The drawable drawn under the ripple; it keeps getting the view's bounds and state.
     */
    public void setBackgroundDrawable(@Nullable Drawable drawable) {
        if (background != null) {
            background.setCallback(null);
        }
        background = drawable;
        if (background != null) {
            background.setCallback(this);
            background.setBounds(getBounds());
            background.setState(getState());
        }
        invalidateSelf();
    }

    /** The finger went down at (x, y) in the view. */
    void press(float x, float y) {
        hotspotX = x;
        hotspotY = y;
        pressTime = SystemClock.uptimeMillis();
        pressed = true;
        active = true;
        invalidateSelf();
    }

    /** The finger moved; the circle follows it while pressed. */
    void move(float x, float y) {
        if (pressed) {
            hotspotX = x;
            hotspotY = y;
            invalidateSelf();
        }
    }

    /** The finger went up or the touch was cancelled: the circle fades out. */
    void release() {
        if (pressed) {
            pressed = false;
            releaseTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    /** How long the ripple still needs to finish after a release, in ms. */
    long remainingDuration() {
        if (!active) {
            return 0;
        }
        final long now = SystemClock.uptimeMillis();
        final long growLeft = Math.max(0, pressTime + GROW_DURATION - now);
        return Math.max(growLeft, (pressed ? now : releaseTime) + FADE_DURATION - now);
    }

    @Override
    public void draw(Canvas canvas) {
        if (background != null) {
            background.draw(canvas);
        }
        if (!active) {
            return;
        }
        final long now = SystemClock.uptimeMillis();
        final Rect bounds = getBounds();
        // The circle grows until it reaches the farthest corner from the touch point.
        final float maxRadius = (float) Math.hypot(
                Math.max(hotspotX - bounds.left, bounds.right - hotspotX),
                Math.max(hotspotY - bounds.top, bounds.bottom - hotspotY));
        final float grow = Math.min(1f, (now - pressTime) / (float) GROW_DURATION);
        float alpha = 1f;
        if (!pressed) {
            alpha = 1f - Math.min(1f, (now - releaseTime) / (float) FADE_DURATION);
        }
        if (alpha <= 0f) {
            active = false;
            return;
        }
        ripplePaint.setColor(rippleColor);
        ripplePaint.setAlpha((int) (Color.alpha(rippleColor) * alpha));
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawCircle(hotspotX, hotspotY, maxRadius * grow, ripplePaint);
        canvas.restore();
        // Keeps drawing frames while the ripple changes.
        scheduleSelf(frame, now + FRAME_DELAY);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (background != null) {
            background.setBounds(bounds);
        }
    }

    @Override
    public boolean isStateful() {
        return background != null && background.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return background != null && background.setState(state);
    }

    @Override
    public void setAlpha(int alpha) {
        if (background != null) {
            background.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (background != null) {
            background.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return background != null ? background.getOpacity() : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
