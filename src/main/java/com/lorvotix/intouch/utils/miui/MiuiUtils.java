package com.lorvotix.intouch.utils.miui;

import java.lang.reflect.Method;

/**
 * Detects Xiaomi's MIUI, whose window handling the photo editor works around.
 */
public final class MiuiUtils {

    /**
     * MIUI sets the system property ro.miui.ui.version.name; other systems leave it empty.
     */
    public static final boolean IS_MIUI = !getSystemProperty("ro.miui.ui.version.name").isEmpty();

    private MiuiUtils() {
    }

    /**
     * android.os.SystemProperties is hidden, so it is reached by reflection; any failure reads as
     * an empty value.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value != null ? value.toString() : "";
        } catch (Exception | LinkageError e) {
            return "";
        }
    }
}
