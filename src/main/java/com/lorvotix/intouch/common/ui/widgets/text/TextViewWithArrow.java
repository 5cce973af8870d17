/*
 * Draws a text view with an optional bitmap arrow below the text, whose vertical position can be
 * moved at runtime. Measuring adds arrowMaxOffset pixels of height under the text and puts the
 * arrow back just under the text. onSizeChanged centres the arrow horizontally, and onDraw paints
 * it at the current offset. setArrowOffset moves it and repaints only the area below the text, and
 * the min and max getters give the range a caller can pass to it.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.lorvotix.intouch.R;

public class TextViewWithArrow extends CustomFontTextView{
    /**
     * Null when no arrow resource is set; nothing extra is then drawn and getMaxArrowOffset
     * returns 0, though measuring still adds the extra height.
     */
    private final Bitmap arrowImage;
    private final int arrowMaxOffset;
    private int arrowCurrentOffset;
    private int arrowLeftPosition;
    private int arrowMinOffset;

    public TextViewWithArrow(Context context) {
        super(context);
        arrowImage = null;
        arrowMaxOffset = 0;
    }

    public TextViewWithArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextViewWithArrow, 0, 0);
        int arrowResouceId = a.getResourceId(0, -1);
        if (arrowResouceId != -1){
            arrowImage = BitmapFactory.decodeResource(getResources(), arrowResouceId);
        }
        else{
            arrowImage = null;
        }

        // Falls back to 70 pixels when the attribute is absent, while the one-argument constructor
        // uses 0.
        arrowMaxOffset = a.getDimensionPixelOffset(1, 70);
        a.recycle();
    }

    public TextViewWithArrow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextViewWithArrow, 0, 0);
        int arrowResouceId = a.getResourceId(0, -1);
        if (arrowResouceId != -1){
            arrowImage = BitmapFactory.decodeResource(getResources(), arrowResouceId);
        }
        else{
            arrowImage = null;
        }

        arrowMaxOffset = a.getDimensionPixelOffset(1, 70);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Example: text measured at 50 px on a display density of 2 gives 50 + 16 = 66, placing
        // the arrow 8 dp below the text.
        arrowMinOffset = height+(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setMeasuredDimension(getMeasuredWidth(), height + arrowMaxOffset);
        // Every measure pass moves the arrow back to the minimum, discarding any offset set
        // earlier.
        arrowCurrentOffset = arrowMinOffset;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (arrowImage != null){
            // Centres the bitmap: a view 200 wide and a bitmap 40 wide give 100 - 20 = 80.
            arrowLeftPosition = (w >> 1) - (arrowImage.getWidth() >> 1);
        }
    }

    @Keep
    public void setArrowOffset(int offset){
        arrowCurrentOffset = offset;
        // Repaints only the band from the top of the arrow area down to the bottom of the enlarged
        // view.
        invalidate(0, arrowMinOffset, getMeasuredWidth(), getMeasuredHeight());
    }

    @Keep
    public int getArrowOffset(){
        return arrowCurrentOffset;
    }

    public int getMinArrowOffset(){
        return arrowMinOffset;
    }

    public int getMaxArrowOffset(){
        if (arrowImage == null){
            return 0;
        }
        else{
            // Keeps the arrow's bottom edge at the view's bottom: a measured height of 120 (50
            // text plus 70 extra) and a bitmap 20 high give 100.
            return getMeasuredHeight() - arrowImage.getHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arrowImage != null){
            canvas.drawBitmap(arrowImage, arrowLeftPosition, arrowCurrentOffset, null);
        }
    }
}
