/*
 * App-wide constants: supported locale language codes, the longest allowed video length and an
 * event-tracking interval.
 */
package com.lorvotix.intouch.common.application;

import android.support.annotation.Keep;

import java.util.concurrent.TimeUnit;

public interface Constants {

    @Keep
    interface Locale {

        String EN = "en";
        String AR = "ar";
        String RU = "ru";

    }

    interface Media {

        /**
         * One minute, that is 60000 ms.
         */
        long MAX_VIDEO_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(1);
    }
    /**
     * Five minutes, that is 300000 ms.
     */
    long EVENTS_AROUND_TRACKING_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5);

}
