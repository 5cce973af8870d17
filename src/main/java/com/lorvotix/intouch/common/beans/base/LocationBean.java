/*
 * Declares the location services the app consumes as RxJava Observables. They cover the last known
 * device fix, continuous fixes driven by a LocationRequest, reverse geocoding of a fix into an
 * address, place lookup by id, autocomplete predictions limited by bounds and a filter, and places
 * within a radius of a point. isLocationAvailable is the only member answered synchronously.
 */
package com.lorvotix.intouch.common.beans.base;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import pl.charmas.android.reactivelocation.observables.models.ModelAddress;
import pl.charmas.android.reactivelocation.observables.models.ModelPlace;

import rx.Observable;

public interface LocationBean {
    Observable<Location> getLastKnownLocation();
    /**
     * The LocationRequest from Play services location sets the update interval and priority of the
     * stream.
     */
    Observable<Location> getUpdatedLocation(LocationRequest request);
    Observable<ModelAddress> getAddressForLocation(Location location);
    Observable<Place> getPlaceById(String id);
    Observable<AutocompletePredictionBuffer> getAutocompletePredictions(String query, LatLngBounds bounds,
                                                                        AutocompleteFilter filter);
    Observable<List<ModelPlace>> getPlacesInfoForCreateEventMapView(LatLng latLng, int radius);

    boolean isLocationAvailable();
}
