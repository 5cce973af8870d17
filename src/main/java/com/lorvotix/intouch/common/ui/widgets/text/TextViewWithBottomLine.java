/*
 * Draws a full-width horizontal line near the bottom of the text view in the colour from
 * ColorUtils.accent, shifted down by an optional lineSpace attribute. init sets up the shared
 * paint for all three constructors, onDraw paints the line, and updateLineColor recolours it and
 * repaints only the line's band.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;

/**
 * Displays text with bottom line
 */
public class TextViewWithBottomLine extends CustomFontTextView {

    /**
     * Shared between onDraw and updateLineColor, so a colour change shows on the next draw without
     * rebuilding anything.
     */
    private final Paint paint = new Paint();

    private int lineThickness = 0;
    /**
     * Stays 0 when the view is built without attributes or the attribute is absent; a positive
     * value moves the line down.
     */
    private int lineSpace;

    public TextViewWithBottomLine(Context context) {
        super(context);
        init(context, null);
    }

    public TextViewWithBottomLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextViewWithBottomLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        lineThickness = CommonUtils.dpPx_i(1);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineThickness);
        paint.setColor(ColorUtils.accent(getContext()));

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextViewWithBottomLine, 0, 0);
            lineSpace = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    public void updateLineColor(int color) {
        paint.setColor(color);
        // Uses the same y expression as onDraw, padded by the stroke width on each side, so the
        // invalidated band covers where the line is drawn.
        invalidate(0, getMeasuredHeight() - 2 * lineThickness + lineSpace, getMeasuredWidth(), getMeasuredHeight() + lineSpace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a canvas 100 px high, a thickness of 2 and lineSpace 0, the line is drawn at y =
        // 98.
        canvas.drawLine(0, canvas.getHeight() - lineThickness + lineSpace, canvas.getWidth(), canvas.getHeight() - lineThickness + lineSpace, paint);
    }
}
