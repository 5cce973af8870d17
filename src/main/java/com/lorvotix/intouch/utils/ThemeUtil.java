/*
 * Reads color values from the current theme and reports the type of a TypedArray entry, choosing
 * API-specific calls on either side of Lollipop.
 */
package com.lorvotix.intouch.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.R;
import android.util.TypedValue;

@Deprecated
public class ThemeUtil {
    /**
     * One TypedValue, created lazily on first use and reused by every getColor call.
     */
    private static TypedValue value;

    /**
     * Returns defValue unless the attribute resolves in the theme, with references followed, to an
     * integer-typed value (used as is) or a string-typed value (loaded as a color by resource id).
     * Any exception also yields defValue.
     */
    private static int getColor(Context context, int id, int defValue) {
        if(value == null) {
            value = new TypedValue();
        }

        int result = defValue;

        try {
            Resources.Theme theme = context.getTheme();
            if (theme != null && theme.resolveAttribute(id, value, true))
                if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
                    result = value.data;
                } else if (value.type == TypedValue.TYPE_STRING) {
                    result = context.getResources().getColor(value.resourceId);
                }
        } catch (Exception ignored) { }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int colorControlHighlight(Context context, int defValue) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? getColor(context, android.R.attr.colorControlHighlight, defValue)
                : getColor(context, R.attr.colorControlHighlight, defValue);
    }

    public static int getType(TypedArray typedArray, int index) {
        int type;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            type = typedArray.getType(index);
        } else {
            TypedValue value = typedArray.peekValue(index);
            // peekValue gives null for an undefined attribute, which is reported here as
            // TYPE_NULL.
            type = value == null ? TypedValue.TYPE_NULL : value.type;
        }

        return type;
    }
}
