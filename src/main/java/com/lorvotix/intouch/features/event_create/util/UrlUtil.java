/*
 * Validates an optional URL: null or blank input passes, otherwise the trimmed text must fully
 * match Android's WEB_URL pattern.
 */
package com.lorvotix.intouch.features.event_create.util;

import android.util.Patterns;

public class UrlUtil {

    public static boolean isValid(String url){
        if (url == null){
            return true;
        }

        url = url.trim();
        if (url.isEmpty()) {
            return true;
        }

        return Patterns.WEB_URL.matcher(url).matches();
    }
}
