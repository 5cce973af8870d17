/*
 * CardView that scales its measured height by a fraction read from the PercentCardView styleable.
 * A fraction of 1, which is the default, leaves measuring to CardView unchanged.
 */
package com.lorvotix.intouch.features.event_feed.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.lorvotix.intouch.R;

public class PercentCardView extends CardView {
    private final float fraction;

    public PercentCardView(Context context) {
        super(context);
        fraction = getFraction(context, null, 0);
    }

    public PercentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fraction = getFraction(context, attrs, 0);
    }

    public PercentCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fraction = getFraction(context, attrs, defStyleAttr);
    }

    /**
     * Reads the attribute at index 0 of the styleable with 1 as its fallback, then recycles the
     * TypedArray. When no attributes are given, as with the code-only constructor, it returns 1.
     */
    private float getFraction(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PercentCardView, defStyleAttr, 0);
            float fraction = typedArray.getFloat(0, 1f);
            typedArray.recycle();
            return fraction;
        } else {
            return 1f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only height is scaled and the cast drops the fraction: a height spec of 401 with 0.5
        // becomes 200. The incoming mode is replaced by EXACTLY, so an UNSPECIFIED spec of size 0
        // ends up as an exact 0.
        if (fraction != 1f) {
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

            heightSize = (int) (heightSize * fraction);

            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
