package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

/**
 * Captures a flag and a collection of events and forwards them, with the active Realm, to a static
 * DaoEventsImpl handler when Realm executes this transaction.
 */
final class AddNearbyEventsAsyncTransaction implements Realm.Transaction {
    private final boolean isAll;
    private final Collection events;

    private AddNearbyEventsAsyncTransaction(boolean isAll, Collection events) {
        this.isAll = isAll;
        this.events = events;
    }
    public static Realm.Transaction create(boolean isAll, Collection events){
        return new AddNearbyEventsAsyncTransaction(isAll, events);
    }
    @Override
    public void execute(Realm realm) {
        // Runs on whichever thread Realm executes the transaction on.
        DaoEventsImpl._lambda$addNearbyEventsAsync$22(isAll,events,realm);
    }
}
