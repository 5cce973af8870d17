/*
 * Stores and reads the selected backend host in the app's default SharedPreferences, under a key
 * built from this class's simple name.
 */
package com.lorvotix.intouch.utils.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

public class TestPrefs {

    private static final String KEY_SELECTED_BACKEND = TestPrefs.class.getSimpleName() + ".KEY_SELECTED_BACKEND";

    public static void putSelectedBackend(Context appContext, String backendHost) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                .putString(KEY_SELECTED_BACKEND, backendHost)
                .apply();
    }

    public static String getSelectedBackend(Context appContext) {
        // Returns the built-in default host until putSelectedBackend has stored a value.
        return PreferenceManager.getDefaultSharedPreferences(appContext).
                getString(KEY_SELECTED_BACKEND, "http://uat.demo-backend.example/api/");
    }

}
