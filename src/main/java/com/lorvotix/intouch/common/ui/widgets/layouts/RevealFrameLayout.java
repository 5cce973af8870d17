package com.lorvotix.intouch.common.ui.widgets.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that can show only a circle of itself, for circular reveals where the platform has no
 * ViewAnimationUtils: while clipping is on, it draws only inside the circle of the clip radius
 * around the clip centre; with clipping off it draws as usual.
 */
public class RevealFrameLayout extends FrameLayout implements RevealView {

    private final Path clipPath = new Path();
    private boolean clipOutlines;
    private float centerX;
    private float centerY;
    private float radius;

    public RevealFrameLayout(Context context) {
        super(context);
        init();
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // draw must run, so the clip applies even without a background.
        setWillNotDraw(false);
    }

    @Override
    public void setClipOutLines(boolean clipOutlines) {
        this.clipOutlines = clipOutlines;
        invalidate();
    }

    @Override
    public void setClipCenter(int x, int y) {
        centerX = x;
        centerY = y;
        invalidate();
    }

    @Override
    public void setClipRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public float getClipRadius() {
        return radius;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!clipOutlines) {
            super.draw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
