/*
 * Formats phone numbers for display, strips them to dialable form, and opens the dialer for a
 * number. formatNumber is the single formatting path, and the list and string helpers both map
 * each entry through it. Validator builds on trimToDataFormat, getDigitsOnly and
 * PHONE_DATA_PATTERN.
 */
package com.lorvotix.intouch.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.lorvotix.intouch.common.models.realm.event.ModelPhone;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * Matches an optional leading '+' followed by digits only. Used with matches(), so the whole
     * stripped string must fit, and an empty string also matches.
     */
    public static final Pattern PHONE_DATA_PATTERN = Pattern.compile("^[+]?[0-9]*");

    @NonNull
    public static List<String> phonesToFormattedList(List<String> phones) {
        List<String> res = new ArrayList<>();
        for (String phone : phones) {
            res.add(formatNumber(phone));
        }

        return res;
    }

    @NonNull
    public static String formatNumber(String phone) {
        String res;
        // On Lollipop and later the number is formatted for the device locale's country. When that
        // call cannot format it and returns null, the country-less overload is tried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            res = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().getCountry());
            if (res == null) {
                res = PhoneNumberUtils.formatNumber(phone);
            }
        } else {
            res = PhoneNumberUtils.formatNumber(phone);
        }

        return res;
    }

    /**
     * Nothing happens for a null or empty phone; otherwise the number is wrapped in a tel: URI and
     * handed to an activity for the given action.
     */
    private static void handlePhoneAction(Context context, String phone, String action) {
        if (!TextUtils.isEmpty(phone)) {
            Intent dialIntent = new Intent(action);
            dialIntent.setData(Uri.parse("tel:" + phone));
            context.startActivity(dialIntent);
        }
    }

    public static void dial(Context context, String phone) {
        handlePhoneAction(context, phone, Intent.ACTION_DIAL);
    }

    public static String trimToDataFormat(String phone) {
        return PhoneNumberUtils.stripSeparators(phone);
    }

    /**
     * Example: "+1 (555) 123-4567" is stripped to "+15551234567" and then loses the '+', giving
     * "15551234567".
     */
    public static String getDigitsOnly(String phone) {
        phone = trimToDataFormat(phone).replace("+", "");

        return phone;
    }

    @NonNull
    public static String phonesToFormattedString(List<ModelPhone> phones) {
        String res;

        // A null or empty list gives ""; otherwise each entry is formatted and the entries are
        // joined with ", ".
        if (phones == null || phones.isEmpty()) {
            res = "";
        } else {
            StringBuilder phonesString = new StringBuilder(formatNumber(phones.get(0).getPhoneNumberAsString()));
            for (int i = 1; i < phones.size(); i++) {
                phonesString.append(", ").append(formatNumber(phones.get(i).getPhoneNumberAsString()));
            }
            res = phonesString.toString();
        }

        return res;
    }
}
