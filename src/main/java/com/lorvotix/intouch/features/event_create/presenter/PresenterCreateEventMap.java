/*
 * Presenter for the map step of creating an event: it centres the map, lets the user pick a spot
 * by tapping, choosing a place or a suggestion, and stores the chosen title and coordinates on the
 * draft event. attachView loads the draft and the profile's city centre, onMapReady positions the
 * camera, draws any saved marker and starts listening for taps, and pause caches the camera so the
 * next onMapReady can restore it. One shared marker wrapper represents the selection, and every Rx
 * subscription lives in one composite that destroy clears.
 */
package com.lorvotix.intouch.features.event_create.presenter;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.ui.widgets.MarkerWrapper;
import com.lorvotix.intouch.utils.RealmHelper;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.formatting.FormatUtils;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.charmas.android.reactivelocation.observables.models.ModelPlace;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PresenterCreateEventMap extends BaseLcePresenter<PresenterCreateEventMap.View> {
    /**
     * Draft event that is not yet created; selections are written into it by saveSelectedAddress.
     */
    private ModelCreateEventData data;
    private GoogleMap map;

    private LatLng defaultCityCenterCoordinates;
    /**
     * Set in pause and checked first by onMapReady, so a recreated map reopens where the user left
     * it.
     */
    private CameraPosition cachedCameraPosition;

    /**
     * Single marker reused for every selection, so the map never shows more than one chosen spot.
     */
    private final MarkerWrapper selectedPlaceMarker = new MarkerWrapper();
    private final CompositeSubscription subscription = new CompositeSubscription();

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // The draft may already hold coordinates from an earlier visit; onMapReady redraws them as
        // a marker.
        data = daoEvent.getNotCreatedEvent();

        ModelUser myProfile = getMyProfile();
        if (myProfile != null) {
            defaultCityCenterCoordinates = myProfile.getCityCenter();
        }
    }

    public void onMapReady(GoogleMap map) {
        this.map = map;

        // Camera source in priority order: cached position, then the profile's city centre at zoom
        // 12, then the device location, which is only tried when location permission is granted.
        if (cachedCameraPosition != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cachedCameraPosition));
        } else if (defaultCityCenterCoordinates != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder()
                    .target(defaultCityCenterCoordinates)
                    .zoom(12f)
                    .build()));
        } else if (PermissionHelper.isLocationPermissionsGranted(appContext)) {
            tryToMoveCameraToCurrentLocation();
        }

        if (data.getLatitude() != null && data.getLongitude() != null) {
            selectedPlaceMarker.marker =
                map.addMarker(MarkerWrapper.createMarkerOptions(
                    new LatLng(data.getLatitude(), data.getLongitude()),
                    2130838426
                ));
        }

        observeMapInteraction(map);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void tryToMoveCameraToCurrentLocation() {
        // Tries the last known location first; if that errors, it requests one high-accuracy fix
        // that waits at most 1 s per batch and expires after 10 s. Null fixes are dropped and only
        // the first real one moves the camera; failures are only printed.
        subscription.add(
            locationBean.getLastKnownLocation()
                .onErrorResumeNext(err -> {
                    LocationRequest locationRequest = LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setNumUpdates(1)
                        .setMaxWaitTime(TimeUnit.SECONDS.toMillis(1))
                        .setExpirationDuration(TimeUnit.SECONDS.toMillis(10));

                    return locationBean.getUpdatedLocation(locationRequest)
                        .filter(location -> location != null)
                        .take(1);
                })
                .subscribe(
                    location -> {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()),
                            12f)
                        );
                    },
                    Throwable::printStackTrace)
        );
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored", "Convert2MethodRef"})
    private void observeMapInteraction(GoogleMap map) {
        Observable<LatLng> obs =
            Observable.<LatLng>create(subscriber -> {
                map.setOnMapClickListener(latLng -> subscriber.onNext(latLng));
            }).share();

        Subscription clicks = obs.subscribe(latLng -> {
            if (hasViewAttached()) {
                getView().showInfoMessage(appContext.getString(2131230948));
                addMarkerToSelectedPlace(map, latLng);
            }
        }, err -> onSomeError(err));

        // switchMap drops the pending places lookup when a newer tap arrives, so only places near
        // the latest tap reach the view. A failed lookup becomes an empty list, which keeps the
        // tap stream alive for later taps.
        Subscription placesNearby = obs.switchMap(clickedLocation -> {
            return locationBean.getPlacesInfoForCreateEventMapView(
                clickedLocation,
                appContext.getResources().getInteger(2131623948)).onErrorResumeNext(err -> Observable.just(Collections.emptyList())); })
            .subscribe(places -> {
                if (hasViewAttached()) {
                    getView().onPlacesAroundLoaded(places);
                }
            }, err -> onSomeError(err));

        subscription.add(clicks);
        subscription.add(placesNearby);
    }

    /**
     * The throwable is ignored; the view always receives the same fixed message.
     */
    final void onSomeError(Throwable error) {
        getView().onSomeError(appContext.getString(2131231159));
    }

    private void addMarkerToSelectedPlace(GoogleMap map, LatLng latLng) {
        // Moves the existing marker if there is one; otherwise it creates a non-draggable marker.
        if (selectedPlaceMarker.isAvailable()) {
            selectedPlaceMarker.animateMarkerToPosition(map, latLng, false);
        } else {
            selectedPlaceMarker.marker =
                map.addMarker(MarkerWrapper.createMarkerOptions(latLng, 2130838426));

            selectedPlaceMarker.marker.setDraggable(false);
        }
    }

    /**
     * With no marker yet, addMarkerToSelectedPlace re-checks availability and takes its create
     * branch.
     */
    public void onSuggestionClicked(ModelPlace place) {
        if (selectedPlaceMarker.isAvailable()) {
            selectedPlaceMarker.animateMarkerToPosition(map, place.getLocation(), false);
        } else {
            addMarkerToSelectedPlace(map, place.getLocation());
        }
    }

    public boolean shouldHandlePlaceSuggestionSelection(ModelPlace selectedPlace) {
        // Returns false when no marker exists, and also when the suggestion sits exactly where the
        // marker already is.
        return selectedPlaceMarker.isAvailable() &&
            !selectedPlaceMarker.marker.getPosition().equals(selectedPlace.getLocation());
    }

    public void onNewPlaceSelected(Place place) {
        // Does nothing until onMapReady has supplied a map, and the address is not saved in that
        // case either.
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                .target(place.getLatLng())
                .zoom(12f)
                .build()));

            addMarkerToSelectedPlace(map, place.getLatLng());

            saveSelectedAddress(
                FormatUtils.EventDetails.formatBeautifulEventAddress(TextHelper.toStringOrNull(place.getName()),
                    TextHelper.toStringOrNull(place.getAddress())),
                place.getLatLng());
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void saveSelectedAddress(String name, LatLng coordinates) {
        // If the draft is no longer a valid Realm object, the selection is silently not stored.
        if (RealmHelper.isValid(data)) {
            daoEvent.inTransaction(() -> {
                data.setGeoTitle(name);
                data.setLatitude(coordinates.latitude);
                data.setLongitude(coordinates.longitude);
            });
        }
    }

    @Override
    public void pause() {
        if (map != null) {
            // Saved before super.pause() so the position is kept even if the map is torn down
            // afterwards.
            cachedCameraPosition = map.getCameraPosition();
        }
        super.pause();
    }

    @Override
    public void destroy() {
        data = null;
        // clear() unsubscribes the current location and tap streams but leaves the composite
        // usable, so a later onMapReady can add new subscriptions.
        subscription.clear();
        map = null;
        super.destroy();
    }

    /**
     * Callbacks that the presenter only invokes after checking hasViewAttached, except
     * onSomeError.
     */
    public interface View extends BaseLceView {
        void onPlacesAroundLoaded(List<ModelPlace> places);
        void onSomeError(String message);
        void showInfoMessage(String message);
    }
}
