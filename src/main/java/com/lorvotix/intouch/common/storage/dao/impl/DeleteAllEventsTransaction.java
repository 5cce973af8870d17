/*
 * Exposes deletion of all events as a Realm.Transaction that forwards to
 * DaoEventsImpl.deleteAllEventsAsync.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class DeleteAllEventsTransaction implements Realm.Transaction {

    /**
     * The transaction holds no state, so one shared instance is enough, and newInstance hands back
     * that same object every time.
     */
    private static final DeleteAllEventsTransaction instance = new DeleteAllEventsTransaction();

    public static Realm.Transaction newInstance() {
        return instance;
    }

    private DeleteAllEventsTransaction() {
    }

    @Override
    public void execute(final Realm realm) {
        DaoEventsImpl.deleteAllEventsAsync(realm);
    }
}
