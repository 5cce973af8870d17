/*
 * Image view that, while clipping is on, draws only the area outside a circle of given center and
 * radius; the radius setter redraws, so the radius can be animated.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.Keep;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RevealImageViewForAuthorizationActivity extends AppCompatImageView {
    float centerX;
    float centerY;
    float radius;
    boolean clipOutlines;
    private Path revealPath = new Path();

    public RevealImageViewForAuthorizationActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inverse fill makes the clip everything outside the circle, so a growing radius hides
        // more of the image.
        revealPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        clipOutlines = false;
        setWillNotDraw(false);


    }

    public void setClipOutLines(boolean clipOutlines) {
        this.clipOutlines = clipOutlines;
    }

    /**
     * Does not invalidate; the change shows on the next setClipRadius call or other redraw.
     */
    public void setClipCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    @Keep
    public void setClipRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Keep
    public float getClipRadius() {
        return radius;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!clipOutlines) {
            super.draw(canvas);
        } else {
            // Saving and restoring keeps the circular clip from affecting drawing after this view.
            int state = canvas.save();
            revealPath.reset();
            revealPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
            canvas.clipPath(revealPath);
            super.draw(canvas);
            canvas.restoreToCount(state);
        }
    }
}
