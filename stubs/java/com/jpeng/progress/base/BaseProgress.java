// Replacement for jpeng's Fresco progress drawables (not served; the tree keeps its BaseBuilder):
// a drawable that shows the progress Fresco reports through its level (0..10000), optionally with
// the percentage as text; injectFresco makes it a drawee's progress bar image.
package com.jpeng.progress.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * Drawable base that maps Fresco's level to a 0-to-1 progress (4567 gives 0.4567, shown as 46%)
 * and redraws on each level change; injectFresco installs it as a drawee's progress image.
 */
public abstract class BaseProgress extends Drawable {
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean textShow = true;

    protected BaseProgress() {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextShow(boolean show) {
        this.textShow = show;
        invalidateSelf();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidateSelf();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidateSelf();
    }

    public void injectFresco(DraweeView<GenericDraweeHierarchy> draweeView) {
        draweeView.getHierarchy().setProgressBarImage(this);
    }

    /**
     * 0..1 from Fresco's level.
     */
    protected float progress() {
        return getLevel() / 10000f;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    protected void drawText(Canvas canvas) {
        if (!textShow) return;
        String text = Math.round(progress() * 100) + "%";
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, cx, cy, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
