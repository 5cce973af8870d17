/*
 * Link-style span that also carries an onLongClick hook subclasses must implement: drawing keeps
 * the base link settings, then drops the underline, applies the typeface only when non-null and
 * paints the fixed color.
 */
package com.lorvotix.intouch.common.ui.widgets.text.spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class LongClickableSpan extends ClickableSpan {

    private final int color;
    private final Typeface typeface;

    public LongClickableSpan(Typeface typeface, int color) {
        this.color = color;
        this.typeface = typeface;
    }

    public abstract void onLongClick(View view);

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
