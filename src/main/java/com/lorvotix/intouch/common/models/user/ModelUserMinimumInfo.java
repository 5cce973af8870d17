/*
 * Read-only view of a user profile: ids, names, about text, city, avatar preview URI and four
 * boolean status flags.
 */
package com.lorvotix.intouch.common.models.user;

import android.net.Uri;

public interface ModelUserMinimumInfo {

    String getAbout();

    Uri getAvatarPreviewUri();

    String getCity();

    String getNickName();

    String getUserName();

    String getUuid();

    boolean isBlocked();

    boolean isSubscribe();

    boolean isValid();

    boolean isMyProfile();

}
