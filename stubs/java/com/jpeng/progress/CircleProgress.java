// Replacement for jpeng CircleProgress (not served): a ring (the bottom circle) with an arc over it
// that grows clockwise from the top as Fresco's progress rises, centred in the drawee.
package com.jpeng.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.jpeng.progress.base.BaseBuilder;
import com.jpeng.progress.base.BaseProgress;

/**
 * Draws a ring and an arc over it that sweeps clockwise from the top by 360 degrees times the
 * progress (level 2500 gives 0.25, a 90-degree sweep), then the percentage text; the Builder sets
 * radius, stroke widths and colours.
 */
public class CircleProgress extends BaseProgress {
    private final Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int circleRadius = 60;

    CircleProgress() {
        bottomPaint.setStyle(Paint.Style.STROKE);
        bottomPaint.setColor(0xFFDDDDDD);
        bottomPaint.setStrokeWidth(6);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF3F51B5);
        progressPaint.setStrokeWidth(6);
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        oval.set(cx - circleRadius, cy - circleRadius, cx + circleRadius, cy + circleRadius);
        canvas.drawOval(oval, bottomPaint);
        canvas.drawArc(oval, -90f, 360f * progress(), false, progressPaint);
        drawText(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        bottomPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        super.setColorFilter(colorFilter);
        bottomPaint.setColorFilter(colorFilter);
        progressPaint.setColorFilter(colorFilter);
    }

    public static class Builder extends BaseBuilder<CircleProgress, Builder> {
        public Builder() {
            mProgress = new CircleProgress();
        }

        public Builder setCircleRadius(int radius) {
            mProgress.circleRadius = radius;
            return this;
        }

        public Builder setCircleWidth(int width) {
            mProgress.progressPaint.setStrokeWidth(width);
            return this;
        }

        public Builder setBottomWidth(int width) {
            mProgress.bottomPaint.setStrokeWidth(width);
            return this;
        }

        public Builder setProgressColor(int color) {
            mProgress.progressPaint.setColor(color);
            return this;
        }

        public Builder setBottomColor(int color) {
            mProgress.bottomPaint.setColor(color);
            return this;
        }
    }
}
