package com.lorvotix.intouch.common.storage.repository.base;

import android.location.Location;
import android.support.annotation.Nullable;

import pl.charmas.android.reactivelocation.observables.models.ModelAddress;
import pl.charmas.android.reactivelocation.observables.models.ModelPlace;

/**
 * The app's cache of location lookups, so that a place geocoded once is not asked of the web
 * service again while the process lives.
 */
public interface DataRepository {

    void putGeocodedAddress(Location location, ModelAddress address);

    /**
     * Null when nothing was stored for that location.
     */
    @Nullable
    ModelAddress getGeocodedAddress(Location location);

    /**
     * Null when nothing was stored for that place id.
     */
    @Nullable
    ModelPlace getGeocodedPlaceInfo(String placeId);
}
