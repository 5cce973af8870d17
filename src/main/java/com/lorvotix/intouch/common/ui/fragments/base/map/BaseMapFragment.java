/*
 * Hosts a touch-aware Google map in a child fragment and wires its events into overridable hooks.
 * After the view is created, the map fragment is placed into fragmentContainer and the map is
 * requested asynchronously. When the map is ready, location permissions are requested; only on
 * grant does the fragment enable the my-location layer, register itself as click, marker and drag
 * listener, choose a starting camera, attach a state listener and move the location button. The
 * starting camera comes from a coordinate in the arguments, else a position saved in preferences,
 * else the last known device location.
 */
package com.lorvotix.intouch.common.ui.fragments.base.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.fragments.base.BasePermissionsFragment;
import com.lorvotix.intouch.common.ui.widgets.MarkerWrapper;
import com.lorvotix.intouch.utils.logging.L;

import rx.Subscription;

public abstract class BaseMapFragment extends BasePermissionsFragment
        implements GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMarkerDragListener, OnMapReadyCallback, MarkerWrapper.OnMarkerMoveListener {

    /**
     * Vertical drag distance, in the pixels TouchableWrapper reports, that must be exceeded before
     * onMapMoved fires. For example, a drag of 150 down and 10 across fires it, while 200 across
     * and 50 down does not.
     */
    protected final float panThreshold = 120f;

    protected TouchableMapFragment mapFragment;
    private MapStateListener listener;
    /**
     * Holds the last-known-location request so onDestroyView can unsubscribe it and it cannot move
     * the camera after the view is gone.
     */
    private Subscription lastKnownLocationSub;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addMapFragment();
    }

    @Override
    public void onDestroyView() {
        RxUtils.unsubscribeFrom(lastKnownLocationSub);
        super.onDestroyView();
    }

    private void addMapFragment() {
        // The same TouchableMapFragment is reused across view recreation and re-attached with
        // replace, keyed by its class name.
        if (mapFragment == null) {
            mapFragment = new TouchableMapFragment();
        }
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, mapFragment, TouchableMapFragment.class.getName())
                .commit();
        mapFragment.getMapAsync(this);
    }

    public void moveCameraToLocation(LatLng latLng) {
        if (getMap() != null && latLng != null) {
            getMap().animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 12, 0, 0)));
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Map setup waits for the permission result, because enabling the my-location layer needs
        // the location permission.
        requestLocationPermissions();
    }

    @Override
    protected void onLocationPermissionsGranted() {
        GoogleMap map = getMap();
        if (map != null) {
            map.setMyLocationEnabled(true);
            setInitialMapParams(map);
            initMapStateListener(map);
            setLocationButtonPosition();
        }
    }

    @Override
    protected void onLocationPermissionsDenied() {
        super.onLocationPermissionsDenied();
    }

    protected void setInitialMapParams(GoogleMap map) {
        if (map != null) {
            map.setBuildingsEnabled(true);
            map.setOnMapClickListener(this);
            map.setOnMarkerClickListener(this);
            map.setOnMarkerDragListener(this);
            map.getUiSettings().setMyLocationButtonEnabled(false);

            moveCameraToCorrectInitialLocation(map);
        }
    }

    protected void initMapStateListener(GoogleMap map) {
        // The listener is kept in a field, and each of its callbacks calls the matching hook with
        // the map captured here.
        listener = new MapStateListener(map, mapFragment) {
            @Override
            public void onMapTouched() {
                BaseMapFragment.this.onMapTouched(map);
            }

            @Override
            public void onMapReleased() {
                BaseMapFragment.this.onMapReleased(map);
            }

            @Override
            public void onMapUnsettled() {
                BaseMapFragment.this.onMapUnsettled(map);
            }

            @Override
            public void onMapSettled() {
                BaseMapFragment.this.onMapSettled(map);
            }

            @Override
            public void onMapMoved(float distanceX, float distanceY) {
                // Only vertical distance is compared, so purely horizontal panning never reaches
                // onMapMoved.
                if (distanceY > panThreshold) {
                    BaseMapFragment.this.onMapMoved(map);
                }
            }
        };
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onMarkerMovementFinished(LatLng position) {

    }

    protected GoogleMap getMap() {
        // Returns null when the map fragment is missing or its map is not yet available, so
        // callers must check before use.
        return mapFragment == null || mapFragment.getMap() == null ? null : mapFragment.getMap();
    }

    protected void onSomeError(String errorDescription) {

    }

    protected void onMapTouched(GoogleMap map) {

    }

    protected void onMapReleased(GoogleMap map) {

    }

    protected void onMapUnsettled(GoogleMap map) {

    }

    protected void onMapSettled(GoogleMap map) {

    }

    protected void onMapMoved(GoogleMap map) {

    }

    protected View getMyLocationButton() {
        return mapFragment == null ? null : mapFragment.getMyLocationButton();
    }

    protected void setLocationButtonPosition() {
        View locationButton = getMyLocationButton();
        if (locationButton != null) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // Passing 0 clears any top rule so it cannot conflict with the bottom rule. The
            // margins then apply on the right and bottom only.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0); // button at bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE); // button at bottom
            int margin = dimen_i(R.dimen.map_default_margin);
            rlp.setMargins(0, 0, margin, margin);
            locationButton.requestLayout();
        }
    }

    protected void moveCameraToCorrectInitialLocation(GoogleMap map) {

        // Arguments take priority: a coordinate under SELECTED_COORDINATES is shown at zoom 12,
        // and the saved camera is ignored.
        LatLng preferredLatLng = (LatLng) parcelableFromArgs("SELECTED_COORDINATES");
        if (preferredLatLng != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(preferredLatLng, 12));
        }
        else {
            CameraPosition cameraPosition = loadCameraPosition();

            if (cameraPosition != null) {
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
            else {
                // Last resort when nothing was passed or saved. On error, the error is logged and
                // reported through onSomeError instead of moving the camera.
                lastKnownLocationSub = locationBean.getLastKnownLocation()
                        .map(location -> new LatLng(location.getLatitude(), location.getLongitude()))
                        .subscribe(this::moveCameraToLocation, error -> {
                            L.eDebug(error);
                            onSomeError(getString(R.string.e_something));
                        });
            }
        }
    }

    protected CameraPosition loadCameraPosition() {
        GoogleMap map = getMap();
        if (map == null) {
            return null;
        }

        // The preferences file is named after this class, so every subclass reads the same saved
        // camera.
        SharedPreferences preferences = getActivity().getSharedPreferences(BaseMapFragment.class.getName(), Context.MODE_PRIVATE);

        float zoom = preferences.getFloat("zoom", -1f);
        // -1 marks a missing saved zoom. In that case nothing else is read, and null sends the
        // caller on to the last known location.
        if (zoom == -1f) {
            return null;
        }

        float bearing = preferences.getFloat("bearing", 0f);
        float tilt = preferences.getFloat("tilt", 0f);

        // Coordinates are stored as the raw bits of a double inside a long, since
        // SharedPreferences has no double type. A missing key reads as 0.0.
        double latitude = Double.longBitsToDouble(preferences.getLong("latitude", 0L));
        double longitude = Double.longBitsToDouble(preferences.getLong("longitude", 0L));

        return new CameraPosition(new LatLng(latitude, longitude), zoom, tilt, bearing);
    }
}
