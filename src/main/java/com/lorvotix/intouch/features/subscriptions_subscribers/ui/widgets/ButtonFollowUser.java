/*
 * Button that shows either a follow look or a following look. setState stores the mode, sets the
 * text and text color, and calls refreshDrawableState, which runs onCreateDrawableState to merge
 * that mode's custom drawable state so state-aware resources can style it. In the layout editor
 * the state merge and normal drawing are skipped, and a simple placeholder is drawn instead.
 */
package com.lorvotix.intouch.features.subscriptions_subscribers.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lorvotix.intouch.common.ui.widgets.text.CustomFontButton;
import com.lorvotix.intouch.utils.ColorUtils;

public class ButtonFollowUser extends CustomFontButton {

    private static final int[] STATE_FOLLOW = {2130772256};
    private static final int[] STATE_FOLLOWING = {2130772257};

    // -1: no state set yet, 1: follow, 2: following
    private int currentFollowingState = -1;

    public ButtonFollowUser(Context context) {
        super(context);
    }

    public ButtonFollowUser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonFollowUser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState;
        if (isInEditMode()) {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        else {
            // Three spare slots are reserved for the single custom state merged below; -1 or any
            // other value merges nothing, leaving only the platform states.
            drawableState = super.onCreateDrawableState(extraSpace + 3);

            switch (currentFollowingState) {
                case 1:
                    mergeDrawableStates(drawableState, STATE_FOLLOW);
                    break;
                case 2:
                    mergeDrawableStates(drawableState, STATE_FOLLOWING);
            }

        }
        return drawableState;
    }

    @SuppressLint("SwitchIntDef")
    public void setState(int state) {
        // Calls with the same value return early; a value other than 1 or 2 is stored but leaves
        // the text and color unchanged.
        if (currentFollowingState != state) {
            currentFollowingState = state;
            switch (currentFollowingState) {
                case 1:
                    setTextColor(ColorUtils.accent(getContext()));
                    setText(2131230879);
                    break;
                case 2:
                    setTextColor(Color.WHITE);
                    setText(2131230880);
                    break;
            }
            // Without this, the new drawable state would not be applied until something else
            // refreshed it.
            refreshDrawableState();
        }
    }

    public int getCurrentFollowingState() {
        return currentFollowingState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            super.onDraw(canvas);
        }
        else {
            // Layout-preview placeholder: a blue rounded outline over the full size and fixed
            // centered text whose baseline sits at mid-height.
            Paint paint = new Paint();
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.STROKE);
            RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawRoundRect(rect, 10, 10, paint);

            String text = "Follow +";
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(24);
            paint.setColor(Color.BLACK);
            canvas.drawText(text, canvas.getWidth() / 2, canvas.getHeight() / 2, paint);
        }
    }

}
