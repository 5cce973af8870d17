package com.lorvotix.intouch.features.cameramodule.editor.widget.colorSelection;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drawing colours. The first colour is chosen from the start, and the listener hears it as
 * soon as it is set, so the brush and the shown choice agree.
 */
public class WidgetSimpleDrawingColorSelection extends BaseWidgetColorSelection {

    public WidgetSimpleDrawingColorSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
        post(new Runnable() {
            @Override
            public void run() {
                adapter.selectColor(selectedColorData);
            }
        });
    }

    @Override
    public void setColorSelectionListener(ColorSelectionListener colorSelectionListener) {
        super.setColorSelectionListener(colorSelectionListener);
        if (colorSelectionListener != null) {
            colorSelectionListener.onColorSelected(getSelectedColor());
        }
    }
}
