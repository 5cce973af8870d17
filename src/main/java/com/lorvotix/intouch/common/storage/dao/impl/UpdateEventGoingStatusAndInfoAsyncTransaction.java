/*
 * Pairs an event id with a GoingToEventStatus as a Realm.Transaction, so that
 * DaoEventsImpl.updateEventGoingStatusAndInfoAsyncInternal can apply them.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;

import io.realm.Realm;

final class UpdateEventGoingStatusAndInfoAsyncTransaction implements Realm.Transaction {

    /**
     * The id is stored as given, with no check for null or an empty value.
     */
    private final String eventId;

    private final GoingToEventStatus status;

    public static Realm.Transaction newInstance(final String eventId,
                                                                     final GoingToEventStatus status) {
        return new UpdateEventGoingStatusAndInfoAsyncTransaction(eventId, status);
    }

    private UpdateEventGoingStatusAndInfoAsyncTransaction(final String eventId,
                                                          final GoingToEventStatus status) {
        this.eventId = eventId;
        this.status = status;
    }

    @Override
    public void execute(final Realm realm) {
        // This calls the AsyncInternal variant of the DAO method, whereas
        // UpdateEventGoingStatusAndInfoTransaction, which has the same fields, calls
        // updateEventGoingStatusAndInfoInternal, so swapping the two classes changes which DAO
        // path runs.
        DaoEventsImpl.updateEventGoingStatusAndInfoAsyncInternal(eventId, status, realm);
    }
}
