/*
 * Wraps an event id and a GoingToEventStatus as a Realm.Transaction, so that
 * DaoEventsImpl.updateEventGoingStatusAndInfoInternal can apply them within the running
 * transaction.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;

import io.realm.Realm;

final class UpdateEventGoingStatusAndInfoTransaction implements Realm.Transaction {

    private final String eventId;

    /**
     * The status is forwarded unchanged, and its meaning is handled entirely by the DAO method.
     */
    private final GoingToEventStatus status;

    public static Realm.Transaction newInstance(final String eventId,
                                                                final GoingToEventStatus status) {
        return new UpdateEventGoingStatusAndInfoTransaction(eventId, status);
    }

    private UpdateEventGoingStatusAndInfoTransaction(final String eventId,
                                                     final GoingToEventStatus status) {
        this.eventId = eventId;
        this.status = status;
    }

    @Override
    public void execute(final Realm realm) {
        // This targets the non-async DAO method, whereas the AsyncTransaction class with matching
        // fields targets the AsyncInternal one.
        DaoEventsImpl.updateEventGoingStatusAndInfoInternal(eventId, status, realm);
    }
}
