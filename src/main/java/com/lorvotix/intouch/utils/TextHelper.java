package com.lorvotix.intouch.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text helpers: mention and hash tag markers, first letters for placeholders, null-safe joins and
 * the cut point of shortened descriptions.
 */
public final class TextHelper {

    private static final char NICKNAME_PREFIX = '@';
    private static final char HASHTAG_PREFIX = '#';

    private TextHelper() {
    }

    /**
     * A word starting with '@' names a user; the bare marker counts too, callers check the length.
     */
    public static boolean isNickName(@Nullable String text) {
        return text != null && !text.isEmpty() && text.charAt(0) == NICKNAME_PREFIX;
    }

    /**
     * "@@name" is not a mention of "@name".
     */
    public static boolean hasMultiNicknamePrefix(@Nullable String text) {
        return text != null && text.length() > 1 && text.charAt(0) == NICKNAME_PREFIX
                && text.charAt(1) == NICKNAME_PREFIX;
    }

    public static boolean isHashTag(@Nullable String text) {
        return text != null && !text.isEmpty() && isHashTag(text.charAt(0));
    }

    public static boolean isHashTag(char c) {
        return c == HASHTAG_PREFIX;
    }

    /**
     * The first character of the first non-empty name, as text for a letter placeholder; "" when
     * every name is empty.
     */
    public static String getFirstLetter(String... names) {
        String name = firstNotEmpty(names);
        return name == null ? "" : name.trim().isEmpty() ? "" : name.trim().substring(0, 1);
    }

    /**
     * The first argument that is neither null nor empty, or null when there is none.
     */
    @Nullable
    public static String firstNotEmpty(String... texts) {
        if (texts == null) {
            return null;
        }
        for (String text : texts) {
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return null;
    }

    /**
     * True only when no argument is null or empty.
     */
    public static boolean allNotEmpty(String... texts) {
        if (texts == null) {
            return false;
        }
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the parts that are neither null nor empty with the separator; "" when none is left.
     */
    public static String concatenateNonNull(@Nullable String first, @Nullable String second, String separator) {
        boolean hasFirst = !TextUtils.isEmpty(first);
        boolean hasSecond = !TextUtils.isEmpty(second);
        if (hasFirst && hasSecond) {
            return first + separator + second;
        } else if (hasFirst) {
            return first;
        } else if (hasSecond) {
            return second;
        }
        return "";
    }

    /**
     * Null stays null, anything else becomes its text.
     */
    @Nullable
    public static String toStringOrNull(@Nullable Object object) {
        return object == null ? null : object.toString();
    }

    /**
     * Null-safe trim.
     */
    @Nullable
    public static String trim(@Nullable String text) {
        return text == null ? null : text.trim();
    }

    /**
     * Null or an empty collection gives null; the items are joined in iteration order.
     */
    @Nullable
    public static String joinToString(@Nullable Collection<String> items, String separator) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return TextUtils.join(separator, items);
    }

    /**
     * Splits on the separator and drops empty pieces, so repeated separators give no blank items.
     */
    public static List<String> splitToList(@Nullable String text, String separator) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        for (String part : TextUtils.split(text, Pattern.quote(separator))) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                result.add(trimmed);
            }
        }
        return result;
    }

    /**
     * The date in the user's locale, long style (e.g. "January 5, 1990").
     */
    public static String formatDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(date);
    }

    /**
     * Where to cut a long text shown with a "more" link: the whole length when it fits in
     * targetLength, otherwise the last whitespace at or before targetLength, so no word is cut;
     * a text without such whitespace is cut at targetLength. Never exceeds the text length.
     */
    public static int findAppropriateEventDescriptionEnd(@Nullable String text, int targetLength) {
        if (text == null) {
            return 0;
        }
        if (text.length() <= targetLength) {
            return text.length();
        }
        for (int i = targetLength; i > 0; i--) {
            if (Character.isWhitespace(text.charAt(i))) {
                return i;
            }
        }
        return targetLength;
    }
}
