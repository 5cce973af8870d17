/*
 * Caches geocoding results by handing them to an InMemoryDataRepository. Addresses are stored and
 * read under a key built from the location's coordinates, while place details are read by place id
 * as given.
 */
package com.lorvotix.intouch.common.storage.repository.impl;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorvotix.intouch.common.storage.repository.base.DataRepository;
import com.lorvotix.intouch.common.storage.repository.base.InMemoryDataRepository;

import java.util.Locale;

import pl.charmas.android.reactivelocation.observables.models.ModelAddress;
import pl.charmas.android.reactivelocation.observables.models.ModelPlace;

/**
 * Keeps location lookups in the in-memory repository. Locations are keyed by coordinates rounded
 * to 4 decimals (about 11 m), so fixes a few metres apart share one geocoded address.
 */
public class DataRepositoryImpl implements DataRepository {

    private final InMemoryDataRepository inMemoryDataRepository;

    public DataRepositoryImpl(@NonNull InMemoryDataRepository inMemoryDataRepository) {
        this.inMemoryDataRepository = inMemoryDataRepository;
    }

    @Override
    public void putGeocodedAddress(Location location, ModelAddress address) {
        // A null location is skipped, because locationKey needs its coordinates.
        if (location != null) {
            inMemoryDataRepository.putAddress(locationKey(location), address);
        }
    }

    @Nullable
    @Override
    public ModelAddress getGeocodedAddress(Location location) {
        // The key is built the same way as on put, so a nearby fix in the same rounded cell finds
        // the stored address.
        return location == null ? null : inMemoryDataRepository.getAddress(locationKey(location));
    }

    @Nullable
    @Override
    public ModelPlace getGeocodedPlaceInfo(String placeId) {
        return inMemoryDataRepository.getPlace(placeId);
    }

    private static String locationKey(Location location) {
        // Example: latitude 52.229676 and longitude 21.012229 give "52.2297,21.0122". Locale.US
        // keeps the decimal separator a dot, so keys match whatever the device locale.
        return String.format(Locale.US, "%.4f,%.4f", location.getLatitude(), location.getLongitude());
    }
}
