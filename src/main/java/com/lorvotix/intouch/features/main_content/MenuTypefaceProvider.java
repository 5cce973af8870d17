/*
 * Switches menu entries between a bold selected font and a regular default font. The three
 * typefaces are static and built lazily on first use, then shared by all later calls. A null view
 * is ignored, so a missing menu entry is harmless.
 */
package com.lorvotix.intouch.features.main_content;

import android.graphics.Typeface;
import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

public class MenuTypefaceProvider {

    /**
     * Created from whichever view's context asks first, then reused for every context that
     * follows.
     */
    private static Typeface tfSelected;
    private static Typeface tfSelectedRtl;
    private static Typeface tfDefault;

    public static void select(final TextView textView) {
        if (textView != null) {
            // RTL always asks for a bold style; in LTR the style is NORMAL on Lollipop and BOLD
            // otherwise, with the same bold font family in both cases.
            if (WidgetUtils.isRtl(textView.getContext())) {
                if (tfSelectedRtl == null) {
                    tfSelectedRtl = Typeface.create(textView.getContext().getString(R.string.font_lato_bold), Typeface.BOLD);
                }
                textView.setTypeface(tfSelectedRtl);
            } else {
                if (tfSelected == null) {
                    tfSelected = Typeface.create(textView.getContext().getString(R.string.font_lato_bold), CommonUtils.isLollipop() ? Typeface.NORMAL : Typeface.BOLD);
                }
                textView.setTypeface(tfSelected);
            }
        }
    }

    public static void deselect(final TextView textView) {
        if (textView != null) {
            if (tfDefault == null) {
                // A single cache covers both directions, so deselection looks the same in LTR and
                // RTL.
                tfDefault = Typeface.create(textView.getContext().getString(R.string.font_lato_regular), Typeface.NORMAL);
            }
            textView.setTypeface(tfDefault);
        }
    }

}
