/*
 * String-keyed storage of geocoded addresses and place details, which DataRepositoryImpl reads and
 * writes through.
 */
package com.lorvotix.intouch.common.storage.repository.base;

import android.support.annotation.Nullable;

import pl.charmas.android.reactivelocation.observables.models.ModelAddress;
import pl.charmas.android.reactivelocation.observables.models.ModelPlace;

/**
 * Process-lifetime store behind DataRepository, keyed by plain strings.
 */
public interface InMemoryDataRepository {

    /**
     * DataRepositoryImpl calls this with a coordinate string such as "52.2297,21.0122" as the key.
     */
    void putAddress(String key, ModelAddress address);

    @Nullable
    ModelAddress getAddress(String key);

    @Nullable
    ModelPlace getPlace(String placeId);
}
