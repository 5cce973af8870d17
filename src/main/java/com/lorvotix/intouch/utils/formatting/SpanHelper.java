/*
 * Appends text to a SpannableStringBuilder, creating one when none is passed, and makes the
 * appended range clickable with a TouchSpan in the given color. touchSpanMedium also sets a
 * typeface family taken from a string resource. Both return the builder, so calls can be chained
 * to build a sentence from clickable parts.
 */
package com.lorvotix.intouch.utils.formatting;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.View;

import com.lorvotix.intouch.common.ui.widgets.text.spans.TouchSpan;

public final class SpanHelper {

    public static SpannableStringBuilder touchSpan(SpannableStringBuilder s, String span, final int color, final Runnable doOnClick) {
        if (s == null) {
            s = new SpannableStringBuilder(span);
        } else {
            s.append(span);
        }
        // The span covers only the text just appended: with s = "Hi " and span = "Bob" the length
        // is 6, giving range 3 to 6. Exclusive-exclusive keeps text later added at either edge out
        // of the span.
        if (!TextUtils.isEmpty(span)) s.setSpan(new TouchSpan(null, color) {
            @Override
            public void onClick(View widget) {
                // With a null callback the text stays clickable but a tap does nothing.
                if (doOnClick != null) {
                    doOnClick.run();
                }
            }
        }, s.length() - span.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }

    public static SpannableStringBuilder touchSpanMedium(Resources res, SpannableStringBuilder s, String span, final int color, final Runnable doOnClick) {
        if (s == null) {
            s = new SpannableStringBuilder(span);
        } else {
            s.append(span);
        }
        if (!TextUtils.isEmpty(span)) {
            // The typeface span is set on the same range as the touch span, so both apply to the
            // appended text.
            s.setSpan(new TypefaceSpan(res.getString(2131231689)),
                    s.length() - span.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new TouchSpan(null, color) {
                @Override
                public void onClick(View widget) {
                    if (doOnClick != null) {
                        doOnClick.run();
                    }
                }
            }, s.length() - span.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
