/*
 * Turns numeric event settings and EventSize values into localized display strings from Android
 * resources for the event creation screen. Each static method switches on its input and returns
 * the matching string from the given Context, or null when no case matches. The methods keep no
 * state, so they can be called in any order.
 */
package com.lorvotix.intouch.features.event_create;

import android.content.Context;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.EventSize;

public class CreateHelper {

    /**
     * Only the ratings 0, 4, 12, 16, 18 and 21 have a case, with 0 mapping to the "free" string.
     * For example, 16 returns create_screen_age_limit_16, while 15 matches nothing and returns
     * null.
     */
    public static String getCorrectAgeRatingString(Context context, int rating) {
        String result = null;

        switch (rating) {
            case 0: {
                result = context.getString(R.string.create_screen_age_limit_free);
                break;
            }
            case 4: {
                result = context.getString(R.string.create_screen_age_limit_4);
                break;
            }
            case 12: {
                result = context.getString(R.string.create_screen_age_limit_12);
                break;
            }
            case 16: {
                result = context.getString(R.string.create_screen_age_limit_16);
                break;
            }
            case 18: {
                result = context.getString(R.string.create_screen_age_limit_18);
                break;
            }
            case 21: {
                result = context.getString(R.string.create_screen_age_limit_21);
                break;
            }
        }
        return result;
    }

    /**
     * 0 maps to the "off" string and 1 to the "on" string; any other value returns null.
     */
    public static String getCorrectPrivacyStatusString(Context context, int privacyStatus) {
        String result = null;
        switch (privacyStatus) {
            case 0:
                result = context.getString(R.string.create_screen_private_status_off);
                break;
            case 1:
                result = context.getString(R.string.create_screen_private_status_on);
                break;
        }
        return result;
    }

    /**
     * Each of the four constants has a case, and XLARGE uses the huge_event resource. Switching on
     * a null eventSize throws NullPointerException.
     */
    public static String getCorrectEventSizeString(Context context, EventSize eventSize) {
        String result = null;
        switch (eventSize) {
            case SMALL:
                result = context.getString(R.string.small_event);
                break;
            case MIDDLE:
                result = context.getString(R.string.middle_event);
                break;
            case LARGE:
                result = context.getString(R.string.large_event);
                break;
            case XLARGE:
                result = context.getString(R.string.huge_event);
                break;
        }
        return result;
    }

}
