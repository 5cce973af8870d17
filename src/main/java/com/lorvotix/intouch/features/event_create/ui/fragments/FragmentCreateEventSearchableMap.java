/*
 * Lets the user pick an event location on a map, with a list of nearby places under it.
 * onViewCreated builds the suggestions list, attaches PresenterCreateEventMap and puts a
 * TouchableMapFragment into the child container; that map reaches the presenter in onMapReady. The
 * presenter reports back through onPlacesAroundLoaded, showInfoMessage and onSomeError. Picking a
 * suggestion saves a formatted address and its location through the presenter and shows the
 * place's name in the info line. The suggestions list and the info line take turns on screen.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BasePermissionsFragment;
import com.lorvotix.intouch.common.ui.fragments.base.map.TouchableMapFragment;
import com.lorvotix.intouch.features.event_create.presenter.PresenterCreateEventMap;
import com.lorvotix.intouch.features.event_create.ui.adapter.AdapterCreateEventsPlacesSuggestions;
import com.lorvotix.intouch.features.event_create.ui.listeners.OnPlaceSuggestionClickListener;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import pl.charmas.android.reactivelocation.observables.models.ModelPlace;

/**
 * Location step of ActivityCreateEventHelper. A tap on the map drops the marker and lists the
 * places around it; picking one of them, or a place from the toolbar's autocomplete (through
 * onNewPlaceSelected), stores the event's address and coordinates in the draft.
 */
public class FragmentCreateEventSearchableMap extends BasePermissionsFragment implements PresenterCreateEventMap.View, OnMapReadyCallback, OnPlaceSuggestionClickListener {

    /**
     * Bound by FragmentCreateEventSearchableMap_ViewBinding and nulled on unbind, hence the null
     * check in shouldHandleBackButtonPressed.
     */
    @BindView(R.id.list_place_suggestions)
    RecyclerView listPlaceSuggestions;

    @BindView(R.id.text_info_message)
    TextView textInfoMessage;

    /**
     * Created with the fragment and returned by getPresenter.
     */
    private final PresenterCreateEventMap presenter = new PresenterCreateEventMap();

    /**
     * Kept across view recreation, so the same map fragment is put back rather than a new one
     * being made.
     */
    private SupportMapFragment mapFragment;
    /**
     * Set in onMapReady and cleared in onDestroyView; onLocationPermissionsGranted does nothing
     * while it is null.
     */
    private GoogleMap map;
    private AdapterCreateEventsPlacesSuggestions adapter;

    public static FragmentCreateEventSearchableMap makeFragment() {
        FragmentCreateEventSearchableMap fragment = new FragmentCreateEventSearchableMap();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_event_searchable_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is rebuilt with each view and starts empty; this fragment receives the
        // suggestion taps.
        adapter = new AdapterCreateEventsPlacesSuggestions(new ArrayList<>(), this);
        listPlaceSuggestions.setLayoutManager(new LinearLayoutManager(getContext()));
        listPlaceSuggestions.setAdapter(adapter);
        presenter.attachView(this);

        if (mapFragment == null) {
            mapFragment = new TouchableMapFragment();
        }
        // replace removes whatever is already in the container, so a recreated view does not end
        // up with two map fragments.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, mapFragment, TouchableMapFragment.class.getName())
                .commit();
        // Only asks for a callback; onMapReady runs once the map is ready, after the commit has
        // taken effect.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The presenter gets the map before the permission request is made.
        presenter.onMapReady(googleMap);
        // The user's own position is an extra; the map works without the permission.
        requestLocationPermissions();
    }

    @Override
    protected void onLocationPermissionsGranted() {
        // The permission result can arrive after the map or the view is gone, so both are checked.
        if (map != null && getView() != null) {
            map.setMyLocationEnabled(true);
        }
    }

    /**
     * A place chosen in the activity's autocomplete.
     */
    public void onNewPlaceSelected(Place place) {
        // The list of places around a tapped point closes before the chosen place is handled.
        hideSuggestions();
        presenter.onNewPlaceSelected(place);
    }

    @Override
    public void onSuggestionClicked(ModelPlace place, int position) {
        // Only suggestions the presenter accepts go through its selection step, but every tapped
        // suggestion is saved as the address below.
        if (presenter.shouldHandlePlaceSuggestionSelection(place)) {
            presenter.onSuggestionClicked(place);
        }
        // The stored address is the name and vicinity joined by FormatUtils, while the info line
        // shows getBeautifulName.
        presenter.saveSelectedAddress(FormatUtils.EventDetails.formatBeautifulEventAddress(place.getName(), place.getVicinity()), place.getLocation());
        WidgetUtils.setText(textInfoMessage, place.getBeautifulName());
        hideSuggestions();
    }

    @Override
    public void onPlacesAroundLoaded(List<ModelPlace> places) {
        if (adapter != null) {
            // Replaces the earlier suggestions. An empty result leaves the list empty and hidden,
            // with the info line shown.
            adapter.addNewItemsInstead(places);
            if (places.isEmpty()) {
                hideSuggestions();
            } else {
                WidgetUtils.visible(listPlaceSuggestions);
                WidgetUtils.gone(textInfoMessage);
            }
        }
    }

    @Override
    public void showInfoMessage(String message) {
        WidgetUtils.setText(textInfoMessage, message);
        // Only the info line is made visible; the suggestions list keeps its current visibility.
        WidgetUtils.visible(textInfoMessage);
    }

    @Override
    public void onSomeError(String message) {
        snackBar(getView(), message);
    }

    private void hideSuggestions() {
        // The info line takes the list's place.
        WidgetUtils.gone(listPlaceSuggestions);
        WidgetUtils.visible(textInfoMessage);
    }

    /**
     * Back first closes the list of places around the tapped point; false tells the activity the
     * press was taken here.
     */
    public boolean shouldHandleBackButtonPressed() {
        if (listPlaceSuggestions != null && listPlaceSuggestions.getVisibility() == View.VISIBLE) {
            hideSuggestions();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that onLocationPermissionsGranted does nothing once the view is gone.
        map = null;
        super.onDestroyView();
    }

    @Override
    public int getFragmentNavigationId() {
        return 43;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }
}
