/*
 * Checks user input and returns either a boolean or one of the integer codes declared at the end
 * of the class: VALID or an ERROR_ value. The length and phone checks delegate to validateLength
 * and to PhoneUtils stripping.
 */
package com.lorvotix.intouch.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;

/**
 * Class that is used to validate data.
 */
public class Validator {
    /**
     * Email validating.
     *
     * @param email email
     * @return is valid email or not
     */
    public static boolean validateEmail(CharSequence email) {
        return validateEmail(email.toString());
    }

    public static boolean validateEmail(String email) {
        boolean res = false;
        if (email.length() >= 5) {
            email = email.trim();
            if (!(email.contains(" "))) {
                int atPos = email.lastIndexOf('@');
                int dotPos = email.lastIndexOf('.');
                if (atPos > 0 && dotPos > atPos && dotPos < (email.length() - 1)) {
                    res = true;
                }
            }
        }

        return res;
    }

    public static boolean validatePassword(CharSequence password) {
        // Counts characters only, 6 to 50 inclusive; content is not checked.
        return password.length() >= 6 && password.length() <= 50;
    }

    /**
     * Nickname validation (not null).
     *
     * @param nickname nickname
     * @return validation result code
     */
    public static int validateNickName(CharSequence nickname) {
        // Empty input gives ERROR_EMPTY_STRING and more than 30 characters gives ERROR_TOO_LONG;
        // only then is the pattern checked. Example: "john doe" gives ERROR_PATTERN for the space.
        int lenResult = validateLength(nickname, 30);
        if (lenResult == VALID) {
            lenResult = nickname.toString().matches("[0-9a-zA-Z_]{1,30}") ? VALID : ERROR_PATTERN;
        }

        return lenResult;
    }

    public static int validateUsername(CharSequence username) {
        // Only an upper bound of 50 applies, so an empty username is VALID.
        return username.length() > 50 ? ERROR_TOO_LONG : VALID;
    }

    public static int validateFeedback(CharSequence feedback, int maxLength) {
        int res = VALID;
        if (TextUtils.isEmpty(feedback)) {
            res = ERROR_EMPTY_STRING;
        } else {
            if (feedback.length() > maxLength) {
                res = ERROR_TOO_LONG;
            }
        }

        return res;
    }

    private static int validateLength(CharSequence data, int maxLength) {
        int res = VALID;
        if (TextUtils.isEmpty(data)) {
            res = ERROR_EMPTY_STRING;
        } else {
            if (data.length() > maxLength) {
                res = ERROR_TOO_LONG;
            }
        }

        return res;
    }

    /**
     * Phone validation.
     *
     * @param phone phone
     * @return validation result code; a wrong digit count gives ERROR_TOO_LONG
     */
    public static int validatePhone(CharSequence phone) {
        int res;
        String phoneDigits = PhoneUtils.getDigitsOnly(phone.toString());
        String phoneStripped = PhoneUtils.trimToDataFormat(phone.toString());
        // The stripped form keeps a possible leading '+', so the pattern decides the format while
        // the '+'-free digit string decides the count. Example: "+1 (555) 123-4567" has 11 digits
        // and is VALID.
        Matcher matcher = PhoneUtils.PHONE_DATA_PATTERN.matcher(phoneStripped);
        if(matcher.matches()) {
            if (5 <= phoneDigits.length()) {
                if (phoneDigits.length() <= 15) {
                    res = VALID;
                } else {
                    res = ERROR_TOO_LONG;
                }
            } else {
                res = ERROR_TOO_LONG;
            }
        } else {
            res = ERROR_PATTERN;
        }

        return res;
    }

    public static final int VALID = 0;
    public static final int ERROR_EMPTY_STRING = 1;
    public static final int ERROR_PATTERN = 2;
    public static final int ERROR_TOO_LONG = 3;
}
