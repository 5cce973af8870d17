/*
 * Static helpers for the soft keyboard: a height check that estimates whether it is showing, show
 * and hide calls through InputMethodManager, and a lookup of the active keyboard's language. The
 * Activity hide overloads pass the currently focused view down to the View overload, which does
 * the actual work and ignores a null view.
 */
package com.lorvotix.intouch.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class KeyboardHelper {

    /**
     * Converting milliseconds to milliseconds changes nothing, so this is simply 350.
     */
    public static final long KEYBOARD_HIDE_ANIMATION_LENGTH = TimeUnit.MILLISECONDS.toMillis(350);

    /**
     * Treats the keyboard as visible when the root view is more than 100 dp taller than the
     * visible display frame. The activity's content container needs at least one child view.
     * Example: a 2000 px root with a 1200 px frame gives 800, which is above the 300 px threshold
     * at density 3.
     */
    public static boolean isSoftKeyboardVisible(Activity activity) {
        final int VISIBLE_THRESHOLD_PX = Math.round(CommonUtils.dpPx_i(100));

        Rect r = new Rect();

        final View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getWindowVisibleDisplayFrame(r);

        int heightDiff = contentView.getRootView().getHeight() - r.height();
        return heightDiff > VISIBLE_THRESHOLD_PX;
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            hideSoftKeyboard(activity, false);
        }
    }

    public static void hideSoftKeyboard(Activity activity, boolean removeCursorIfAvailable) {
        if (activity != null) {
            hideSoftKeyboard(activity.getCurrentFocus(), removeCursorIfAvailable);
        }
    }

    public static void showSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideSoftKeyboard(View view) {
        hideSoftKeyboard(view, false);
    }

    /**
     * Focus is cleared before hiding. With removeCursorIfAvailable set, an EditText's selection
     * collapses to position 0.
     */
    public static void hideSoftKeyboard(View view, boolean removeCursorIfAvailable) {
        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (removeCursorIfAvailable && (view instanceof EditText)) {
                ((EditText) view).setSelection(0, 0);
            }
        }
    }

    /**
     * Returns "en" when no subtype is current. On API 24 and later the language tag is preferred,
     * falling back to the locale string. Only the text before the first hyphen or underscore is
     * kept, so "pt_BR" and "pt-BR" both give "pt", and an empty locale string gives an empty
     * result.
     */
    public static String getCurrentInputLanguage(Context appContext) {
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodSubtype ims = imm.getCurrentInputMethodSubtype();
        if (ims == null) {
            return "en";
        }
        String localeString;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            localeString = ims.getLanguageTag();
            if (TextUtils.isEmpty(localeString)) {
                localeString = ims.getLocale();
            }
        } else {
            localeString = ims.getLocale();
        }
        return new Locale(localeString.split("[-_]")[0]).getLanguage();
    }
}
