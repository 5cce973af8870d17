/*
 * Base for preference stores, where getPrefs opens a private SharedPreferences file named after
 * the given class's fully qualified name, giving each class its own file.
 */
package com.lorvotix.intouch.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

abstract class BasePreferences {
    private final Context appContext;

    BasePreferences(Context appContext) {
        this.appContext = appContext;
    }

    SharedPreferences getPrefs(@NonNull Class<?> cls) {
        return appContext.getSharedPreferences(cls.getName(), Context.MODE_PRIVATE);
    }
}
