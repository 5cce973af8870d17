package com.lorvotix.intouch.common.ui.fragments.base.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Map fragment whose view is wrapped in a TouchableWrapper, so listeners learn when the user
 * touches, drags and releases the map. It also keeps the map it was given, for getMap().
 */
public class TouchableMapFragment extends SupportMapFragment {

    private final List<TouchableWrapper.OnTouchListener> touchListeners = new ArrayList<>();
    @Nullable private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mapView = super.onCreateView(inflater, container, savedInstanceState);
        final TouchableWrapper wrapper = new TouchableWrapper(inflater.getContext());
        wrapper.addView(mapView);
        // One wrapper listener hands every touch to all registered listeners, in order.
        wrapper.setTouchListener(new TouchableWrapper.OnTouchListener() {
            @Override
            public void onTouch() {
                for (TouchableWrapper.OnTouchListener l : new ArrayList<>(touchListeners)) {
                    l.onTouch();
                }
            }

            @Override
            public void onMove(float distanceX, float distanceY) {
                for (TouchableWrapper.OnTouchListener l : new ArrayList<>(touchListeners)) {
                    l.onMove(distanceX, distanceY);
                }
            }

            @Override
            public void onRelease() {
                for (TouchableWrapper.OnTouchListener l : new ArrayList<>(touchListeners)) {
                    l.onRelease();
                }
            }
        });
        return wrapper;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMapAsync(googleMap -> map = googleMap);
    }

    @Override
    public void onDestroyView() {
        map = null;
        touchListeners.clear();
        super.onDestroyView();
    }

    public void addTouchListener(TouchableWrapper.OnTouchListener listener) {
        touchListeners.add(listener);
    }

    /**
     * The map's own my-location button, which the Maps SDK tags "GoogleMapMyLocationButton";
     * null while there is no view or the map shows no such button.
     */
    @Nullable
    public View getMyLocationButton() {
        return getView() == null ? null : getView().findViewWithTag("GoogleMapMyLocationButton");
    }

    /**
     * The map once it is ready; null before that and after the view is gone.
     */
    @Nullable
    public GoogleMap getMap() {
        return map;
    }
}
