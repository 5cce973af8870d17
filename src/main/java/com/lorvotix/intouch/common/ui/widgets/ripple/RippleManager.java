package com.lorvotix.intouch.common.ui.widgets.ripple;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a view a touch ripple where the platform has none: it puts a RippleDrawable (in the
 * theme's highlight colour) around the view's background, feeds it the view's touches, and stands
 * between the view and its click listener so the click is delivered once the ripple has played.
 */
public class RippleManager implements View.OnClickListener {

    private View view;
    private RippleDrawable ripple;
    private View.OnClickListener clickListener;

    /**
     * Called from the view's constructor, after its own attributes are applied.
     */
    public void onCreate(View v, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        view = v;
        final TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});
        final int rippleColor = a.getColor(0, 0x33000000);
        a.recycle();
        ripple = new RippleDrawable(v.getBackground(), rippleColor);
        // The view passes a non-ripple background given later into this drawable.
        v.setBackgroundDrawable(ripple);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Shows the touch in the ripple. It only watches the touch and never consumes it, so it
     * returns false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (ripple != null && view != null && view.getBackground() == ripple) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    ripple.press(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    ripple.move(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ripple.release();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null) {
            return;
        }
        final long delay = ripple != null ? ripple.remainingDuration() : 0;
        if (delay > 0) {
            v.postDelayed(() -> {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }, delay);
        } else {
            clickListener.onClick(v);
        }
    }
}
