/*
 * Hosts a touch-aware Google map in a child fragment and routes its clicks, marker drags and
 * touch-state changes to empty hooks that subclasses override. The map delivered to onMapReady is
 * stored in currentMap, and location permissions are then requested. Only a grant enables the
 * my-location layer, registers this fragment as map listener and attaches a state listener. No
 * camera position is set here, and a denial leaves the map unconfigured.
 */
package com.lorvotix.intouch.common.ui.fragments.base.map;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.fragments.base.BasePermissionsFragment;
import com.lorvotix.intouch.common.ui.widgets.MarkerWrapper;

public abstract class BaseMapFragmentRefactored extends BasePermissionsFragment
        implements GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMarkerDragListener, OnMapReadyCallback, MarkerWrapper.OnMarkerMoveListener {

    protected TouchableMapFragment mapFragment;
    /**
     * Null until onMapReady; the permission callback checks it before configuring the map.
     */
    protected GoogleMap currentMap;
    private MapStateListener listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addMapFragment();
    }

    private void addMapFragment() {
        if (mapFragment == null) {
            mapFragment = new TouchableMapFragment();
        }
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, mapFragment, TouchableMapFragment.class.getName())
                .commit();
        // The fragment is committed before the asynchronous map request, and the reply arrives in
        // onMapReady.
        mapFragment.getMapAsync(this);
    }

    public void moveCameraToLocation(LatLng latLng) {
        if (getMap() != null && latLng != null) {
            // Uses zoom 12 with no tilt or bearing, and applies it only once getMap returns a map.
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
        currentMap = googleMap;
        requestLocationPermissions();
    }

    @Override
    protected void onLocationPermissionsGranted() {
        // Guards against a permission result arriving before onMapReady has stored the map.
        if (currentMap != null) {
            currentMap.setMyLocationEnabled(true);
            setInitialMapParams(currentMap);
            initMapStateListener(currentMap);
        }
    }

    @Override
    protected void onLocationPermissionsDenied() {
        //need to process permissions denial;
    }

    private void setInitialMapParams(GoogleMap map) {
        // No null check here; it is only called with currentMap after the check in
        // onLocationPermissionsGranted.
        map.setBuildingsEnabled(true);
        map.setOnMapClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnMarkerDragListener(this);

        // Hides the built-in my-location button while the my-location layer itself stays enabled.
        map.getUiSettings().setMyLocationButtonEnabled(false);
    }

    protected void initMapStateListener(GoogleMap map) {
        listener = new MapStateListener(map, mapFragment) {
            @Override
            public void onMapTouched() {
                BaseMapFragmentRefactored.this.onMapTouched(map);
            }

            @Override
            public void onMapReleased() {
                BaseMapFragmentRefactored.this.onMapReleased(map);
            }

            @Override
            public void onMapUnsettled() {
                BaseMapFragmentRefactored.this.onMapUnsettled(map);
            }

            @Override
            public void onMapSettled() {
                BaseMapFragmentRefactored.this.onMapSettled(map);
            }

            @Override
            public void onMapMoved(float distanceX, float distanceY) {
                // Either axis counts, but each must exceed 120 on its own. A drag of 130 across
                // and 20 down fires onMapMoved, while 100 and 100 does not.
                if (distanceY > 120 || distanceX > 120) {
                    BaseMapFragmentRefactored.this.onMapMoved(map);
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
        // Reads the map from the map fragment rather than currentMap, returning null when either
        // is unavailable.
        return mapFragment == null || mapFragment.getMap() == null ? null : mapFragment.getMap();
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
}
