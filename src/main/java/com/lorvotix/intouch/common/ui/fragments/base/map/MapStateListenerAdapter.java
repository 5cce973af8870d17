/*
 * Gives every MapStateListener callback an empty body, so a subclass overrides only the events it
 * needs.
 */
package com.lorvotix.intouch.common.ui.fragments.base.map;

import com.google.android.gms.maps.GoogleMap;

/**
 * MapStateListener with empty callbacks, for listeners that want only some of them.
 */
public abstract class MapStateListenerAdapter extends MapStateListener {

    /**
     * The super constructor adds this listener to the map's shared list and the fragment's touch
     * list; nothing here removes it again.
     */
    public MapStateListenerAdapter(GoogleMap map, TouchableMapFragment touchableMapFragment) {
        super(map, touchableMapFragment);
    }

    @Override
    public void onMapTouched() {
    }

    @Override
    public void onMapReleased() {
    }

    @Override
    public void onMapUnsettled() {
    }

    @Override
    public void onMapSettled() {
    }

    @Override
    public void onMapMoved(float distanceX, float distanceY) {
    }
}
