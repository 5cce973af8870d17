/*
 * Thin wrapper over android.util.Log that holds one tag per instance: the String constructor sets
 * a custom tag and the others use APP_TAG. i and e write only when debugBuildOnly is false, and
 * their shorter forms pass true, so those log nothing. debug and error always log, formatting the
 * message with String.format.
 */
package com.lorvotix.intouch.utils.logging;

import android.util.Log;

public class L {
    private static final String APP_TAG = "SHOWAPP_LOG";

    private final String TAG;

    public L() {
        TAG = APP_TAG;
    }

    public L(Class tag) {
        this.TAG = APP_TAG;
    }

    public L(String tag) {
        this.TAG = tag;
    }

    public void i(String info) {
        i(info, true);
    }

    public void i(String info, boolean debugBuildOnly) {
        if (!debugBuildOnly) {
            logI(info);
        }
    }

    private void logI(String info) {
        Log.i(TAG, info);
    }

    public void e(String message, Throwable throwable) {
        e(message, throwable, true);
    }

    public void e(String message, Throwable throwable, boolean debugBuildOnly) {
        if (!debugBuildOnly) {
            logE(message, throwable);
        }
    }

    private void logE(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /**
     * The args go through String.format, so a literal % in message must be written as %%.
     */
    public void debug(String message, Object... args) {
        Log.d(TAG, String.format(message, args));
    }

    public void error(String message, Throwable throwable, Object... args) {
        Log.e(TAG, String.format(message, args), throwable);
    }

    public static void eDebug(Throwable throwable) {
    }
}
