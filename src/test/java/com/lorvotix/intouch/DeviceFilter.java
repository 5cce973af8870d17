package com.lorvotix.intouch;

import android.widget.Filter;

import org.robolectric.annotation.Implements;

/**
 * The device's android.widget.Filter, part of the device and not of the app: Robolectric's own
 * shadow runs performFiltering on the calling (main) thread, where the places autocomplete, which
 * waits there for predictions delivered on the main thread, would wait for itself. A device runs
 * it on the filter's worker thread; this shadow replaces Robolectric's and implements nothing, so
 * Filter's own code does that here too. Registered in robolectric.properties.
 */
@Implements(Filter.class)
public class DeviceFilter {
}
