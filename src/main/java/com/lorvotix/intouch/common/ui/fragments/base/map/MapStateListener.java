package com.lorvotix.intouch.common.ui.fragments.base.map;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reports the map's state: touched and released by the user, dragged (the distance from the touch
 * point), and unsettled (the camera moves or a finger is down) or settled (the camera stopped with
 * no finger on the map). Settled and unsettled are reported only when the state changes.
 * Several listeners may watch one map: the map takes a single camera listener, so one is set per
 * map and hands the camera events to every listener of that map.
 */
public abstract class MapStateListener {

    private static final Map<GoogleMap, List<MapStateListener>> LISTENERS = new WeakHashMap<>();

    private boolean mapTouched;
    private boolean mapSettled = true;
    private boolean cameraMoving;

    public MapStateListener(GoogleMap map, TouchableMapFragment touchableMapFragment) {
        register(map, this);
        touchableMapFragment.addTouchListener(new TouchableWrapper.OnTouchListener() {
            @Override
            public void onTouch() {
                mapTouched = true;
                onMapTouched();
                unsettleMap();
            }

            @Override
            public void onMove(float distanceX, float distanceY) {
                onMapMoved(distanceX, distanceY);
            }

            @Override
            public void onRelease() {
                mapTouched = false;
                onMapReleased();
                // A tap or a drag that did not move the camera leaves it still: settled now.
                if (!cameraMoving) {
                    settleMap();
                }
            }
        });
    }

    private static void register(GoogleMap map, MapStateListener listener) {
        List<MapStateListener> listeners = LISTENERS.get(map);
        if (listeners == null) {
            final List<MapStateListener> mapListeners = new ArrayList<>();
            listeners = mapListeners;
            LISTENERS.put(map, mapListeners);
            map.setOnCameraMoveStartedListener(reason -> {
                for (MapStateListener l : new ArrayList<>(mapListeners)) {
                    l.onCameraMoveStarted();
                }
            });
            map.setOnCameraIdleListener(() -> {
                for (MapStateListener l : new ArrayList<>(mapListeners)) {
                    l.onCameraIdle();
                }
            });
        }
        listeners.add(listener);
    }

    private void onCameraMoveStarted() {
        cameraMoving = true;
        unsettleMap();
    }

    private void onCameraIdle() {
        cameraMoving = false;
        // While a finger is still down the map may move again: it settles on release.
        if (!mapTouched) {
            settleMap();
        }
    }

    private void settleMap() {
        if (!mapSettled) {
            mapSettled = true;
            onMapSettled();
        }
    }

    private void unsettleMap() {
        if (mapSettled) {
            mapSettled = false;
            onMapUnsettled();
        }
    }

    public abstract void onMapTouched();

    public abstract void onMapReleased();

    public abstract void onMapUnsettled();

    public abstract void onMapSettled();

    /**
     * @param distanceX horizontal distance in px from the touch point, always positive
     * @param distanceY vertical distance in px from the touch point, always positive
     */
    public abstract void onMapMoved(float distanceX, float distanceY);
}
