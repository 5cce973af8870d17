/*
 * Packages one ModelEvent as a Realm.Transaction, so that
 * DaoEventsImpl.addMyEventAsyncAndUpdateRelatedData can write it, and its related data, within a
 * single transaction.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import io.realm.Realm;

final class AddMyEventTransaction implements Realm.Transaction {

    private final ModelEvent event;

    public static Realm.Transaction newInstance(final ModelEvent event) {
        return new AddMyEventTransaction(event);
    }

    private AddMyEventTransaction(final ModelEvent event) {
        this.event = event;
    }

    @Override
    public void execute(final Realm realm) {
        // This delegates entirely to the DAO, so the whole write and all of its rules live in
        // DaoEventsImpl.
        DaoEventsImpl.addMyEventAsyncAndUpdateRelatedData(event, realm);
    }
}
