/*
 * Holds an event and a favourite flag as a Realm.Transaction, so that
 * DaoEventsImpl.updateEventFavouriteStatusInternal can apply them on the transaction's Realm.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import io.realm.Realm;

final class UpdateEventFavouriteStatusTransaction implements Realm.Transaction {

    /**
     * This keeps the event object itself rather than its id, and whichever object the caller
     * passed reaches the DAO method.
     */
    private final ModelEvent event;
    private final boolean favourite;

    public static Realm.Transaction newInstance(final ModelEvent event,
                                                             final boolean favourite) {
        return new UpdateEventFavouriteStatusTransaction(event, favourite);
    }

    private UpdateEventFavouriteStatusTransaction(final ModelEvent event,
                                                  final boolean favourite) {
        this.event = event;
        this.favourite = favourite;
    }

    @Override
    public void execute(final Realm realm) {
        // All of the update logic lives in DaoEventsImpl, and this class only supplies the
        // arguments and the running Realm.
        DaoEventsImpl.updateEventFavouriteStatusInternal(event, favourite, realm);
    }
}
