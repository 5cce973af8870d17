package com.lorvotix.intouch.common.ui.widgets.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * Button of the event details button bar (going / not going) that stays checked; the checked
 * state reaches its drawables as state_checked, so its selector shows the chosen answer.
 */
public class EventDetailsButtonBarButton extends CustomFontButton implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public EventDetailsButtonBarButton(Context context) {
        super(context);
    }

    public EventDetailsButtonBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventDetailsButtonBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
