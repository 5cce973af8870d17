/*
 * Image button that shows one of two drawables from its TwoStateImageButton styled attributes and
 * reports each click as a default-state or alternate-state click to a StateClickListener. setState
 * chooses the drawable and records it, and the click handler compares that record with the default
 * to pick the callback.
 */
package com.lorvotix.intouch.features.cameramodule.editor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import com.lorvotix.intouch.R;

public class TwoStateImageButton extends AppCompatImageButton {
    /**
     * Resource ids from styleable indexes 0 and 1, or -1 when the attribute is absent.
     */
    private final int icDefault;
    private final int icAlternative;

    /**
     * Holds the drawable resource id currently shown, not the state number passed to setState.
     */
    private int currentState;

    public TwoStateImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoStateImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TwoStateImageButton, defStyleAttr, 0);
        try {
            icDefault = typedArray.getResourceId(0, -1);
            icAlternative = typedArray.getResourceId(1, -1);
            currentState = icDefault;
            setImageResource(icDefault);
            // The button installs its own click listener, so any later setOnClickListener call
            // replaces it and the state callbacks stop.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stateClickListener != null) {
                        if (currentState == icDefault) {
                            stateClickListener.onDefaultStateClicked(TwoStateImageButton.this);
                        } else {
                            stateClickListener.onAlternateStateClicked(TwoStateImageButton.this);
                        }
                    }
                }
            });
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading it throws.
            typedArray.recycle();
        }
    }

    private StateClickListener stateClickListener;

    /**
     * Only 1 selects the alternate drawable; 0 and any other value select the default.
     */
    public void setState(int state) {
        switch (state) {
            case 1:
                setImageResource(icAlternative);
                currentState = icAlternative;
                break;
            default:
                setImageResource(icDefault);
                currentState = icDefault;
                break;
        }
    }

    public void setStateClickListener(StateClickListener stateClickListener) {
        this.stateClickListener = stateClickListener;
    }

    public interface StateClickListener {
        void onDefaultStateClicked(View view);

        void onAlternateStateClicked(View view);
    }
}
