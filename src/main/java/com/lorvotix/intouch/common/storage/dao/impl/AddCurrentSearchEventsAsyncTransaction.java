/*
 * Captures a flag and a collection when built and replays them later as a Realm write transaction,
 * passing both, with the Realm it runs in, to a static DaoEventsImpl handler that does the storage
 * work.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddCurrentSearchEventsAsyncTransaction implements Realm.Transaction {

    private final boolean isViewType;
    private final Collection list;

    private AddCurrentSearchEventsAsyncTransaction(boolean isViewType, Collection list) {
        this.isViewType = isViewType;
        this.list = list;
    }
    public static Realm.Transaction create(boolean isViewType, Collection list){
        return new AddCurrentSearchEventsAsyncTransaction(isViewType, list);
    }
    @Override
    public void execute(Realm realm) {
        // The list is the caller's own reference, so changes made before this runs are what the
        // handler sees.
        DaoEventsImpl._lambda$addCurrentSearchEventsAsync$15(isViewType,list,realm);
    }
}
