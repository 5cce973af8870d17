/*
 * Wraps a collection of events as a Realm.Transaction, so that
 * DaoEventsImpl.addEventsAsyncInternal can store them inside whatever transaction runs it.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddEventsTransaction implements Realm.Transaction {

    private final Collection events;

    public static Realm.Transaction newInstance(final Collection events) {
        return new AddEventsTransaction(events);
    }

    private AddEventsTransaction(final Collection events) {
        this.events = events;
    }

    @Override
    public void execute(final Realm realm) {
        // The Realm passed in is the one the transaction is running on, and the stored collection
        // reference is handed over as is.
        DaoEventsImpl.addEventsAsyncInternal(events, realm);
    }
}
