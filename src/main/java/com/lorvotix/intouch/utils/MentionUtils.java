/*
 * Extracts mentioned nicknames from message text and trims a nickname-keyed map down to the names
 * still present; getMentionUsers relies on findStart to cut trailing punctuation from each name.
 */
package com.lorvotix.intouch.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionUtils {
    /**
     * Splits on single whitespace characters, keeps tokens TextHelper accepts as nicknames and
     * does not flag as multi-nickname prefixes, drops the first character and cuts at the first
     * comma, period, exclamation or question mark. A token whose rest is "anna," yields "anna",
     * and the set collapses repeated names.
     */
    public static Set<String> getMentionUsers(String text) {
        Pattern pattern = Pattern.compile(",|\\.|!|\\?");
        String[] possibleNames = text.split("\\s");
        Set<String> realNames = new HashSet<>();
        for (String name : possibleNames) {
            if (TextHelper.isNickName(name)) {
                if (TextHelper.hasMultiNicknamePrefix(name)) {
                    continue;
                }

                if (name.length() > 1) {
                    name = name.substring(1);
                    int metaFirst = findStart(name, pattern);
                    if (metaFirst == -1) {
                        realNames.add(name);
                    } else {
                        realNames.add(name.substring(0, metaFirst));
                    }
                }
            }
        }


        return realNames;
    }

    /**
     * Returns a new map holding only the entries whose key is in the set, or an empty map if
     * either argument is null; removal works on the copy while iterating the original, so the loop
     * never changes the map it walks.
     */
    public static Map<String, String> removeDeletedUsers(Set<String> realMentioned, Map<String, String> allMentioned) {
        Map<String, String> result;
        if (realMentioned == null || allMentioned == null) {
            result = new HashMap<>();
        } else {
            result = new HashMap<>(allMentioned);
            for (Map.Entry<String, String> entry : allMentioned.entrySet()) {
                if (!realMentioned.contains(entry.getKey())) {
                    result.remove(entry.getKey());
                }
            }
        }
        return result;
    }

    /**
     * Index of the first punctuation match, or -1 when the text has none.
     */
    private static int findStart(String text, Pattern pattern) {
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.start();
        }
        return -1;
    }
}
