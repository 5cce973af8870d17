/*
 * Text button holding a small integer mode and showing a label string resource for it; setState
 * changes the text only when the mode actually changes.
 */
package com.lorvotix.intouch.features.cameramodule.editor.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorvotix.intouch.R;

/**
 * The editor's top-left text button, whose label follows the editor's mode: 0 normal (leave the
 * editor), 1 drawing (clear all strokes), 2 sticker list open (close it).
 */
public class StateTextButton extends AppCompatTextView {
    /**
     * Starts at -1 so the constructor's setState(0) is not skipped by the equality check and the
     * first label is set.
     */
    private int state = -1;

    public StateTextButton(Context context) {
        this(context, null);
    }

    public StateTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StateTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setState(0);
    }

    public void setState(int state) {
        // Setting the current state again leaves the text untouched.
        if (this.state == state) return;
        this.state = state;
        switch (state) {
            case 1:
                setText(R.string.editor_state_clear_drawing);
                break;
            case 2:
                setText(R.string.editor_state_close_stickers);
                break;
            // Any value other than 1 or 2, including negatives, shows the cancel label.
            default:
                setText(R.string.editor_state_cancel);
                break;
        }
    }

    public int getState() {
        return state;
    }
}
