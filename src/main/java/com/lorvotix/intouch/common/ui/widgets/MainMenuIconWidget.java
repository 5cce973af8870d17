/*
 * Draws three stroked lines on an image button and morphs them between stacked horizontal bars and
 * a second layout derived from the view size and layout direction. onSizeChanged fills the start
 * and end coordinates and resets the drawn ones, setAnimationPercent interpolates between them and
 * posts a redraw, and onDraw strokes the current coordinates. The stroke color comes from an
 * optional styled attribute and can be changed through setPaintColor.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Keep;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lorvotix.intouch.R;

public class MainMenuIconWidget extends AppCompatImageButton {

    /**
     * Stroke width of 1.8dp in pixels, also used to push the outer bars apart by half a stroke and
     * to shift the middle line in the end layout.
     */
    private final float lineWidth;
    private final Paint paint;

    /**
     * Each array holds six x,y pairs read as three segments: top line at indices 0-3, middle 4-7,
     * bottom 8-11. All stay zero until the first onSizeChanged.
     */
    private final float[] srcPoints = new float[12];
    /**
     * Coordinates onDraw actually strokes, rewritten by every setAnimationPercent call.
     */
    private final float[] points = new float[12];
    /**
     * In LTR the top and bottom lines end up running from (left, hh) to the horizontal center at
     * the top and bottom padding edges, and the middle line shifts right by one stroke; RTL
     * mirrors this around (right, hh) with the middle line shifted left.
     */
    private final float[] dstPoints = new float[12];
    /**
     * Read once at construction; chooses the destination layout, interpolation branch and redraw
     * rectangle.
     */
    private final boolean isRtl;
    private final int internalSize;

    public MainMenuIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.8f, getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The color attribute is optional; without it the Paint keeps its default black.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MainMenuIconWidget, 0, 0);

        if (a.hasValue(R.styleable.MainMenuIconWidget_mainMenuIconWidgetColor)) {
            int color = a.getColor(R.styleable.MainMenuIconWidget_mainMenuIconWidgetColor, Color.BLACK);
            paint.setColor(color);
        }
        a.recycle();

        isRtl = (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);

        // 56dp in pixels, the size onMeasure forces when the parent does not fix a dimension.
        internalSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
        * If widget is packed inside ancestor that calls measure with
         * AT_MOST or UNDEFINED mode
         * we setup measured dimensions of a their own to be 56dp size
        * */
        int w = MeasureSpec.getMode(widthMeasureSpec);
        // AT_MOST is replaced as well, so the 56dp size is used even when the parent's limit is
        // smaller.
        if (w == MeasureSpec.AT_MOST || w == MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(internalSize, MeasureSpec.EXACTLY);
        }
        int h = MeasureSpec.getMode(heightMeasureSpec);
        if (h == MeasureSpec.AT_MOST || h == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(internalSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With h = 100, padding 10 top and bottom and lineWidth 5: hh = 50, spaceBetweenLines =
        // (50 - 10) / 2 = 20, topY = 50 - 20 - 2.5 = 27.5 and bottomY = 50 + 20 + 2.5 = 72.5.
        float hh = h / 2f;
        float spaceBetweenLines = (hh - getPaddingTop()) / 2f;
        float spaceBetweenLines2 = (hh - getPaddingBottom()) / 2f;
        float left = getPaddingStart();
        float right = w - getPaddingEnd();
        float topY = hh - spaceBetweenLines - lineWidth / 2f;
        float bottomY = hh + spaceBetweenLines2 + lineWidth / 2f;

        // source positions are the same no matter LTR or RTL layout direction;
        set(srcPoints,
                left, topY,
                right, topY,
                left, hh,
                right, hh,
                left, bottomY,
                right, bottomY);

        set(points,
                left, topY,
                right, topY,
                left, hh,
                right, hh,
                left, bottomY,
                right, bottomY);

        // setup destination points depending on RTL or LTR direction
        if (isRtl) {
            set(dstPoints,
                    w / 2, getPaddingTop(), // 0
                    right, hh,
                    left - lineWidth, hh, // 2
                    right - lineWidth, hh,
                    w / 2, h - getPaddingBottom(), // 4
                    right, hh);


        } else {
            set(dstPoints,
                    left, hh, // 0
                    w / 2, getPaddingTop(),
                    left + lineWidth, hh, // 2
                    right + lineWidth, hh,
                    left, hh, // 4
                    w / 2, h - getPaddingBottom());

        }
    }

    /**
     * Copies the first toFill.length (12) values of pts; fewer arguments throw
     * ArrayIndexOutOfBoundsException and extra ones are ignored.
     */
    private void set(float[] toFill, float... pts) {
        System.arraycopy(pts, 0, toFill, 0, toFill.length);
    }

    /**
     * Each moving coordinate is src - (src - dst) * percent, so 0 gives the bars and 1 the
     * destination layout; coordinates equal in both arrays are taken straight from dstPoints. With
     * the numbers above in LTR, percent 0.5 moves the top line's start y from 27.5 toward 50,
     * giving 38.75.
     */
    public void setAnimationPercent(float percent) {
        final float x21 = srcPoints[4] - (srcPoints[4] - dstPoints[4]) * percent;
        final float x22 = srcPoints[6] - (srcPoints[6] - dstPoints[6]) * percent;

        if (isRtl) {
            final float x11 = srcPoints[0] - (srcPoints[0] - dstPoints[0]) * percent;
            final float y11 = srcPoints[1] - (srcPoints[1] - dstPoints[1]) * percent;
            final float y12 = srcPoints[3] - (srcPoints[3] - dstPoints[3]) * percent;

            final float x31 = srcPoints[8] - (srcPoints[8] - dstPoints[8]) * percent;
            final float y31 = srcPoints[9] - (srcPoints[9] - dstPoints[9]) * percent;
            final float y32 = srcPoints[11] - (srcPoints[11] - dstPoints[11]) * percent;

            set(points,
                    x11, y11,
                    dstPoints[2], y12,
                    x21, dstPoints[5],
                    x22, dstPoints[7],
                    x31, y31,
                    dstPoints[10], y32);

            invalidateRtl();

        } else {
            final float y11 = srcPoints[1] - (srcPoints[1] - dstPoints[1]) * percent;
            final float x12 = srcPoints[2] - (srcPoints[2] - dstPoints[2]) * percent;
            final float y12 = srcPoints[3] - (srcPoints[3] - dstPoints[3]) * percent;

            final float y31 = srcPoints[9] - (srcPoints[9] - dstPoints[9]) * percent;
            final float x32 = srcPoints[10] - (srcPoints[10] - dstPoints[10]) * percent;
            final float y32 = srcPoints[11] - (srcPoints[11] - dstPoints[11]) * percent;

            set(points,
                    dstPoints[0], y11,
                    x12, y12,
                    x21, dstPoints[5],
                    x22, dstPoints[7],
                    dstPoints[8], y31,
                    x32, y32);
            invalidateLtr();
        }
    }

    /**
     * Used by property animation
     */
    @SuppressWarnings("unused")
    @Keep
    public void setPaintColor(int color) {
        paint.setColor(color);
        if (isRtl) {
            invalidateRtl();
        } else {
            invalidateLtr();
        }
    }

    /**
     * Dirty rectangle from the LTR destination: left edge, top padding, right edge plus one
     * stroke, bottom padding edge, truncated to int; the RTL version uses left minus one stroke
     * and the right edge instead.
     */
    private void invalidateLtr() {
        postInvalidateOnAnimation(
                (int) dstPoints[0], (int) dstPoints[3],
                (int) dstPoints[6], (int) dstPoints[11]
        );
    }

    private void invalidateRtl() {
        postInvalidateOnAnimation(
                (int) dstPoints[4], (int) dstPoints[1],
                (int) dstPoints[2], (int) dstPoints[9]
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes points as three separate segments, four floats each, over whatever the image
        // button drew.
        canvas.drawLines(points, paint);
    }
}
