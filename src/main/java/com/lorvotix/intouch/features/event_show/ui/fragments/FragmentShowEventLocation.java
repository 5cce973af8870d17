package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.map.BaseMapFragment;
import com.lorvotix.intouch.common.ui.widgets.MarkerWrapper;

/**
 * The map of ActivityShowEventLocation: one pin on the event's place. The pin and the camera do
 * not wait for the location permission, which only adds the user's own position.
 */
public class FragmentShowEventLocation extends BaseMapFragment {

    /**
     * The key BaseMapFragment reads to centre the camera on after the permission answer.
     */
    private static final String ARG_KEY_SELECTED_COORDS = "SELECTED_COORDINATES";

    public static FragmentShowEventLocation makeFragment(LatLng coordinates) {
        Bundle args = new Bundle(1);
        args.putParcelable(ARG_KEY_SELECTED_COORDS, coordinates);
        FragmentShowEventLocation fragment = new FragmentShowEventLocation();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_event_location, container, false);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng coordinates = parcelableFromArgs(ARG_KEY_SELECTED_COORDS);
        if (googleMap != null && coordinates != null) {
            googleMap.addMarker(MarkerWrapper.createMarkerOptions(coordinates, R.drawable.ic_location_pin));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 15));
        }
        super.onMapReady(googleMap);
    }

    @Override
    public int getFragmentNavigationId() {
        return 71;
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }
}
