// Stand-in for the Google Places SDK (not served): a place as the app reads it. Only the getters
// the app calls (plus the id) are declared; freeze() gives a copy that outlives its buffer.
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.maps.model.LatLng;

public interface Place extends Freezable<Place> {
    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
