/*
 * Switch whose typeface TypefaceUtils applies from the layout attributes and the optional default
 * style, skipped in the layout editor preview; the context-only constructor applies none.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class CustomFontSwitch extends SwitchCompat {

    public CustomFontSwitch(Context context) {
        super(context);
    }

    public CustomFontSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            TypefaceUtils.setTypefaceToView(attrs, 0, 0, this);
        }
    }

    public CustomFontSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            TypefaceUtils.setTypefaceToView(attrs, defStyle, 0, this);
        }
    }
}
