/*
 * Edit text that can draw itself clipped to a circle for a reveal effect. setClipCenter and
 * setClipOutLines set up the clip. setClipRadius or REVEAL_PROPERTY drive the radius, and each
 * triggers a redraw. draw clips to that circle only while clipping is on.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.util.Property;

import com.lorvotix.intouch.common.ui.widgets.layouts.RevealView;

public class RevealCustomFontEditText extends CustomFontEditText implements RevealView {

    /**
     * Animator property for the clip radius; set behaves like setClipRadius.
     */
    public static final Property<RevealCustomFontEditText, Float> REVEAL_PROPERTY = new Property<RevealCustomFontEditText, Float>(float.class, "REVEAL_PROPERTY") {
        @Override
        public Float get(RevealCustomFontEditText view) {
            return view.radius;
        }

        @Override
        public void set(RevealCustomFontEditText view, Float value) {
            view.radius = value;
            view.invalidate();
        }
    };

    private float radius;
    private float centerX;
    private float centerY;
    private Path revealPath;
    /**
     * Off by default, so the view draws in full until setClipOutLines(true) is called.
     */
    private boolean clipOutlines;

    public RevealCustomFontEditText(Context context) {
        super(context);
        init();
    }

    public RevealCustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RevealCustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        revealPath = new Path();
        clipOutlines = false;
        // Clears the will-not-draw flag so that draw is called.
        setWillNotDraw(false);
    }

    @Override
    public void setClipOutLines(boolean shouldClip) {
        clipOutlines = shouldClip;
    }

    @Override
    public void setClipCenter(int x, int y) {
        // Center in view coordinates. It takes effect on the next draw, since nothing is
        // invalidated here.
        this.centerX = x;
        this.centerY = y;
    }

    @Override
    @Keep
    public void setClipRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    @Keep
    public float getClipRadius() {
        return radius;
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipOutlines) {
            // The canvas is saved and restored around super.draw so the clip does not stay on it
            // for later drawing. The path is rebuilt on each draw from the current center and
            // radius.
            int state = canvas.save();
            revealPath.reset();
            revealPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
            canvas.clipPath(revealPath);
            super.draw(canvas);
            canvas.restoreToCount(state);
        } else {
            super.draw(canvas);
        }
    }

}
