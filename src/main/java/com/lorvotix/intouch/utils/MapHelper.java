package com.lorvotix.intouch.utils;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.models.ModelClusteredEvents;

import java.util.Locale;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Map helpers: the visible area of a map, keys that pair cluster markers with their clusters, and
 * links to Google's static map and place photo images.
 */
public final class MapHelper {

    private MapHelper() {
    }

    /**
     * The bounds currently on screen; null while the map is missing or not laid out yet.
     */
    @Nullable
    public static LatLngBounds getMapProjection(@Nullable GoogleMap map) {
        if (map == null) {
            return null;
        }
        Projection projection = map.getProjection();
        if (projection == null || projection.getVisibleRegion() == null) {
            return null;
        }
        LatLngBounds bounds = projection.getVisibleRegion().latLngBounds;
        // An unmeasured map reports a single point; there is nothing to search in it yet.
        if (bounds == null || bounds.northeast.equals(bounds.southwest)) {
            return null;
        }
        return bounds;
    }

    /**
     * Clusters are drawn as markers at their own coordinates, so a marker and its cluster give the
     * same key.
     */
    public static int getMarkerKey(Marker marker) {
        LatLng position = marker.getPosition();
        return coordinatesKey(position.latitude, position.longitude);
    }

    public static int getMarkerKey(ModelClusteredEvents clusteredEvents) {
        return coordinatesKey(clusteredEvents.getLatitude(), clusteredEvents.getLongitude());
    }

    /**
     * Folds both doubles like Double.hashCode, so equal coordinates always give equal keys.
     */
    private static int coordinatesKey(double latitude, double longitude) {
        long lat = Double.doubleToLongBits(latitude);
        long lng = Double.doubleToLongBits(longitude);
        int result = (int) (lat ^ (lat >>> 32));
        return 31 * result + (int) (lng ^ (lng >>> 32));
    }

    /**
     * A static map image centred on the coordinates, width by height pixels, at the given zoom.
     */
    public static String getLinkToMapImage(LatLng coordinates, int zoom, int width, int height) {
        return String.format(Locale.US, "%sstaticmap?center=%f,%f&zoom=%d&size=%dx%d&key=%s",
                mapsApiUrl(), coordinates.latitude, coordinates.longitude, zoom, width, height, apiKey());
    }

    /**
     * The photo of a place from its photo reference, at most maxWidth by maxHeight pixels.
     */
    public static String getLinkToMapPhoto(int maxWidth, int maxHeight, String photoReference) {
        return String.format(Locale.US, "%splace/photo?maxwidth=%d&maxheight=%d&photoreference=%s&key=%s",
                mapsApiUrl(), maxWidth, maxHeight, Uri.encode(photoReference), apiKey());
    }

    /**
     * Google Maps web services, at the base the geocoding calls use. The key is the app's
     * google_maps_key, the one LocationBeanImpl passes to those calls.
     */
    private static String mapsApiUrl() {
        return ReactiveLocationProvider.googleApiBaseUrl(InTouchApp.getInstance());
    }

    private static String apiKey() {
        return InTouchApp.getInstance().getString(R.string.google_maps_key);
    }
}
