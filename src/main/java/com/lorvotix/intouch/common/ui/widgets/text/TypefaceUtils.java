/*
 * Applies a font named by the CustomFontTextView styleable to any TextView, loading it from the
 * app assets and caching each Typeface by its asset path. setTypefaceToView resolves the attribute
 * through the theme with the given default style attribute and resource. It leaves the view's
 * typeface unchanged when no font is set.
 */
package com.lorvotix.intouch.common.ui.widgets.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvotix.intouch.R;

import java.util.HashMap;
import java.util.Map;

public class TypefaceUtils {
    /**
     * Static and never cleared, so each font asset is created once and reused by every later view
     * asking for the same path.
     */
    private static final Map<String, Typeface> CACHED_TYPEFACES = new HashMap<>();

    public static <T extends TextView> void setTypefaceToView(AttributeSet attrs, int defStyleAttr, int defStyleRes, T view)
    {
        Context context = view.getContext();
        Typeface customFont = getCustomFont(context, attrs, defStyleAttr, defStyleRes);
        if (customFont != null){
            view.setTypeface(customFont);
        }
    }

    private static Typeface getCustomFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomFontTextView,
                defStyleAttr, defStyleRes);
        String customFont = a.getString(0);
        a.recycle();

        Typeface typeFace = null;
        if (customFont != null) {
            typeFace = CACHED_TYPEFACES.get(customFont);
            if (typeFace == null) {
                typeFace = Typeface.createFromAsset(context.getAssets(), customFont);
                CACHED_TYPEFACES.put(customFont, typeFace);
            }
        }
        return typeFace;
    }
}
