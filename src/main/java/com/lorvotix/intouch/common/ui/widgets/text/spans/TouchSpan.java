/*
 * Clickable text span with no underline, drawn in a fixed color and in the given typeface when
 * that is non-null. Subclasses supply only onClick, and super runs first so its link defaults are
 * then overridden.
 */
package com.lorvotix.intouch.common.ui.widgets.text.spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TouchSpan extends ClickableSpan {

    private final int color;
    private final Typeface typeface;

    public TouchSpan(Typeface typeface, int color) {
        this.color = color;
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        if (typeface != null) {
            ds.setTypeface(typeface);
        }
        ds.setColor(color);
    }
}
