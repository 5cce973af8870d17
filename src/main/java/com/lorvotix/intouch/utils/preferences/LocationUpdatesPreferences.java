/*
 * Owns a SharedPreferences file named after this class and offers only clear, which
 * ShowappPreferences.clear calls to empty that file.
 */
package com.lorvotix.intouch.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

class LocationUpdatesPreferences extends BasePreferences {

    LocationUpdatesPreferences(Context appContext) {
        super(appContext);
    }

    void clear() {
        getPrefs().edit().clear().apply();
    }

    private SharedPreferences getPrefs() {
        return super.getPrefs(getClass());
    }
}
