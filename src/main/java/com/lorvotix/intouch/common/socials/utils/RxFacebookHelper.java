package com.lorvotix.intouch.common.socials.utils;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.facebook.Profile;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds the common social profile from Facebook's "me" graph response (fields email, name,
 * hometown, birthday, gender) and the SDK's current Profile. Either may be null; what one lacks
 * is taken from the other.
 */
public class RxFacebookHelper {

    /**
     * Size of the profile picture asked for, as for the VK photo_200 field.
     */
    private static final int PICTURE_SIZE = 200;

    public static CommonSocialProfile fromFacebook(@Nullable JSONObject json, @Nullable Profile profile) {
        String id = optString(json, "id");
        String name = optString(json, "name");
        String firstName = null;
        String middleName = null;
        String lastName = null;
        String link = null;
        String picture = null;
        if (profile != null) {
            if (id == null) {
                id = profile.getId();
            }
            if (name == null) {
                name = profile.getName();
            }
            firstName = profile.getFirstName();
            middleName = profile.getMiddleName();
            lastName = profile.getLastName();
            Uri linkUri = profile.getLinkUri();
            link = linkUri != null ? linkUri.toString() : null;
            Uri pictureUri = profile.getProfilePictureUri(PICTURE_SIZE, PICTURE_SIZE);
            picture = pictureUri != null ? pictureUri.toString() : null;
        }
        JSONObject hometown = json != null ? json.optJSONObject("hometown") : null;
        String location = optString(hometown, "name");
        return new CommonSocialProfile(id, firstName, middleName, lastName, name, link,
                optString(json, "email"), null, picture, location,
                convertGender(optString(json, "gender")),
                convertBirthday(optString(json, "birthday")));
    }

    /**
     * Facebook's "male" and "female" become 1 and 2; anything else is unknown, 3.
     */
    static int convertGender(@Nullable String gender) {
        if ("male".equalsIgnoreCase(gender)) {
            return 1;
        } else if ("female".equalsIgnoreCase(gender)) {
            return 2;
        }
        return 3;
    }

    /**
     * Facebook sends "MM/DD/YYYY", or only "MM/DD" or "YYYY" when the user hides part of it.
     * Only a full date gives a birthday; anything else gives null. The time is midnight.
     */
    @Nullable
    static Date convertBirthday(@Nullable String birthday) {
        if (birthday == null) {
            return null;
        }
        String[] parts = birthday.split("/");
        if (parts.length != 3) {
            return null;
        }
        try {
            int month = Integer.parseInt(parts[0]) - 1;
            int day = Integer.parseInt(parts[1]);
            int year = Integer.parseInt(parts[2]);
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * optString gives "" for a missing key; an absent or empty value is null here.
     */
    @Nullable
    private static String optString(@Nullable JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return null;
        }
        String value = json.optString(key, null);
        return value == null || value.isEmpty() ? null : value;
    }
}
