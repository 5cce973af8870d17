/*
 * Wraps a view in a FrameLayout that reports touch down, movement and release to one listener
 * before passing each event on unchanged.
 */
package com.lorvotix.intouch.common.ui.fragments.base.map;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Implementation for map touching detecting
 *
 */
public class TouchableWrapper extends FrameLayout {

    public interface OnTouchListener {
        void onTouch();

        void onMove(float distanceX, float distanceY);

        void onRelease();
    }

    private OnTouchListener onTouchListener;
    private float startX;
    private float startY;

    public TouchableWrapper(Context context) {
        super(context);
    }

    public void setTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (onTouchListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    onTouchListener.onTouch();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Distances are absolute offsets from the down point, not from the previous
                    // move. For example, down at (100,100) then a move to (40,300) reports
                    // (60,200).
                    onTouchListener.onMove(Math.abs(startX - event.getX()), Math.abs(startY - event.getY()));
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchListener.onRelease();
                    break;
            }
        }
        // The event always continues to the children, so the wrapped view still handles it.
        // Actions other than down, move and up, such as cancel, give no callback.
        return super.dispatchTouchEvent(event);
    }

}
