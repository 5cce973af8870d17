/*
 * Static helpers that turn a LatLng into a Location and build an Intent for the system location
 * source settings screen.
 */
package pl.charmas.android.reactivelocation;

import android.content.Intent;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Static methods
 */
public class RxLocationUtils {
    public static Location createDummyLocation(LatLng position) {
        // Only the coordinates are set; all other Location fields keep their defaults.
        Location dummy = new Location("gps");
        dummy.setLatitude(position.latitude);
        dummy.setLongitude(position.longitude);
        return dummy;
    }

    public static Intent createLocationSettingsIntent() {
        return new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
