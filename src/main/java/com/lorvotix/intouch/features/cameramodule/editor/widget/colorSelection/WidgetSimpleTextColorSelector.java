/*
 * Text color selector that, after construction, marks the base class's selectedColorData as
 * selected in its adapter.
 */
package com.lorvotix.intouch.features.cameramodule.editor.widget.colorSelection;

import android.content.Context;
import android.util.AttributeSet;

public class WidgetSimpleTextColorSelector extends BaseWidgetColorSelection {

    public WidgetSimpleTextColorSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Posting defers the call to the view's message queue, so it runs after the constructor
        // has returned rather than during construction.
        post(new Runnable() {
            @Override
            public void run() {
                adapter.selectColor(selectedColorData);
            }
        });
    }
}
