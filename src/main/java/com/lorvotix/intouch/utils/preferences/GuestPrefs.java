/*
 * Keeps the guest user's uuid, names and avatar path in a SharedPreferences file of its own and
 * rebuilds a ModelUser from them. The uuid marks presence, and getGuestInfo returns null when it
 * is absent.
 */
package com.lorvotix.intouch.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.utils.TextHelper;

class GuestPrefs extends BasePreferences {
    private static final String PREFS_KEY = "com.lorvotix.intouch.utils.getPrefs.GuestPrefs.";

    private static final String KEY_GUEST_UUID = PREFS_KEY + "KEY_GUEST_UUID";
    private static final String KEY_GUEST_USERNAME = PREFS_KEY + "KEY_GUEST_USERNAME";
    private static final String KEY_GUEST_NICKNAME = PREFS_KEY + "KEY_GUEST_NICKNAME";
    private static final String KEY_GUEST_AVATAR_PATH = PREFS_KEY + "KEY_GUEST_AVATAR_PATH";

    GuestPrefs(Context appContext) {
        super(appContext);
    }

    /**
     * Passing null erases the whole file, which holds only guest keys.
     */
    void putGuestInfo(ModelUser guest) {
        if (guest == null) {
            clear();
        } else {
            // apply writes to disk in the background, and reads made afterwards in this process
            // already see the new values.
            getPrefs().edit()
                    .putString(KEY_GUEST_UUID, guest.getUuid())
                    .putString(KEY_GUEST_NICKNAME, guest.getNickName())
                    .putString(KEY_GUEST_USERNAME, guest.getUserName())
                    .putString(KEY_GUEST_AVATAR_PATH, TextHelper.toStringOrNull(guest.getAvatarThumbnailPath()))
                    .apply();
        }
    }

    ModelUser getGuestInfo() {
        SharedPreferences prefs = getPrefs();
        String guestUuid = prefs.getString(KEY_GUEST_UUID, null);
        // The one stored avatar path fills both the access and the thumbnail path of the rebuilt
        // user.
        return guestUuid != null ? new ModelUser()
                .setUuid(guestUuid)
                .setUserName(prefs.getString(KEY_GUEST_USERNAME, null))
                .setNickName(prefs.getString(KEY_GUEST_NICKNAME, null))
                .setAvatarAccessPath(prefs.getString(KEY_GUEST_AVATAR_PATH, null))
                .setAvatarThumbnailPath(prefs.getString(KEY_GUEST_AVATAR_PATH, null))
                : null;
    }

    String getGuestUuid() {
        return getPrefs().getString(KEY_GUEST_UUID, null);
    }

    void clear() {
        getPrefs().edit().clear().apply();
    }


    /**
     * getClass() is the runtime class, so the file name is this class's name.
     */
    private SharedPreferences getPrefs() {
        return getPrefs(getClass());
    }

}
