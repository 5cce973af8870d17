/*
 * Holds a Google Maps marker and slides it to a new position with a time-based animation run on a
 * Handler, then reports the end through an optional listener. It also titles the marker's info
 * window from an address and builds MarkerOptions with a chosen icon and drag setting. The caller
 * assigns the marker field; animateMarkerToPosition does nothing while it is null.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorvotix.intouch.R;

import pl.charmas.android.reactivelocation.observables.models.ModelAddress;

public class MarkerWrapper {

    public Marker marker;
    public boolean needShowTitle;
    public OnMarkerMoveListener listener;
    /**
     * Bound to the constructing thread's Looper, so the wrapper must be created on a thread that
     * has one; every animation frame runs there.
     */
    private final Handler handler = new Handler();

    public void animateMarkerToPosition(GoogleMap map, final LatLng toPosition, final boolean hideMarker) {
        if (marker != null && map != null) {
            final long start = SystemClock.uptimeMillis();
            final Projection proj = map.getProjection();
            // Round-trips the marker position through screen coordinates, so the animation starts
            // from the pixel-snapped position.
            Point startPoint = proj.toScreenLocation(marker.getPosition());
            final LatLng startLatLng = proj.fromScreenLocation(startPoint);
            // Latitude and longitude use different easing curves, so the path bends instead of
            // following a straight line.
            final TimeInterpolator interpolatorLat = new AccelerateInterpolator();
            final TimeInterpolator interpolatorLng = new FastOutSlowInInterpolator();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked on every frame, so setting marker to null stops a running animation
                    // at its next frame.
                    if (toPosition == null || startLatLng == null || marker == null) {
                        return;
                    }
                    long elapsed = SystemClock.uptimeMillis() - start;
                    // Elapsed time is scaled over 332 ms: at 166 ms the input is 0.5, the
                    // accelerate curve gives t = 0.25, so lat = 0.25 * target + 0.75 * start.
                    float t = interpolatorLat.getInterpolation((float) elapsed / 332);
                    float v = interpolatorLng.getInterpolation((float) elapsed / 332);
                    double lng = v * toPosition.longitude + (1 - v) * startLatLng.longitude;
                    double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;
                    marker.setPosition(new LatLng(lat, lng));
                    // Only the latitude curve decides completion; the last frame snaps to
                    // toPosition, applies visibility and notifies the listener.
                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16);
                    } else {
                        marker.setVisible(!hideMarker);
                        marker.setPosition(toPosition);
                        if (listener != null) {
                            listener.onMarkerMovementFinished(toPosition);
                        }
                    }
                }
            });
        }
    }

    /**
     * Acts only when needShowTitle is set and then needs a non-null marker; a null address or
     * empty formatted address falls back to the custom-location string.
     */
    public void setTitle(Context context, ModelAddress modelAddress) {
        if (needShowTitle) {
            if (modelAddress == null) {
                marker.setTitle(context.getString(R.string.map_custom_location));
            } else {
                String titleHint = modelAddress.getFormattedAddress();
                if (!TextUtils.isEmpty(titleHint)) {
                    marker.setTitle(titleHint);
                } else {
                    marker.setTitle(context.getString(R.string.map_custom_location));
                }
            }

            marker.showInfoWindow();
        }
    }

    public boolean isAvailable() {
        return marker != null;
    }

    /**
     * Uses the no-location marker icon with dragging enabled.
     */
    public static MarkerOptions createMarkerOptions(LatLng latLng) {
        return new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.social_marker_nolocation)).draggable(true).position(latLng);
    }

    public static MarkerOptions createMarkerOptions(LatLng latLng, int locationIcon) {
        return new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(locationIcon)).draggable(true).position(latLng);
    }

    public static MarkerOptions createMarkerOptions(LatLng latLng, BitmapDescriptor icon, boolean draggable) {
        return new MarkerOptions().icon(icon).draggable(draggable).position(latLng);
    }

    public interface OnMarkerMoveListener {
        void onMarkerMovementFinished(LatLng finalLocation);
    }
}
