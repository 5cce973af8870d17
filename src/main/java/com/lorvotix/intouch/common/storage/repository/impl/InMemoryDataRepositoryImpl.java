package com.lorvotix.intouch.common.storage.repository.impl;

import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;

import com.lorvotix.intouch.common.storage.repository.base.InMemoryDataRepository;

import pl.charmas.android.reactivelocation.observables.models.ModelAddress;
import pl.charmas.android.reactivelocation.observables.models.ModelPlace;

/**
 * Bounded LRU maps, so a long session moving around cannot grow them without limit. LruCache is
 * thread safe, and lookups come from io threads as well as the main one.
 */
public class InMemoryDataRepositoryImpl implements InMemoryDataRepository {

    private static final int MAX_ENTRIES = 100;

    private final LruCache<String, ModelAddress> addresses = new LruCache<>(MAX_ENTRIES);
    private final LruCache<String, ModelPlace> places = new LruCache<>(MAX_ENTRIES);

    /**
     * A null key or address stores nothing.
     */
    @Override
    public void putAddress(String key, ModelAddress address) {
        if (key != null && address != null) {
            addresses.put(key, address);
        }
    }

    @Nullable
    @Override
    public ModelAddress getAddress(String key) {
        return key == null ? null : addresses.get(key);
    }

    @Nullable
    @Override
    public ModelPlace getPlace(String placeId) {
        return placeId == null ? null : places.get(placeId);
    }
}
