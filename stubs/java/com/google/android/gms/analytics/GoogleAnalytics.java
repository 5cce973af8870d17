package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (a reporting service): the served 8.4.0 SDK runs only on the 8.4.0
 * Play services basement, while location and base are served at 17.0.0 alone. Trackers keep their
 * hits in memory and send nothing.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
