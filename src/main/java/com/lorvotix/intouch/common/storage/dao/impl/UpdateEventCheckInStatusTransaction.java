/*
 * Carries an event id and a checked-in flag as a Realm.Transaction, so that
 * DaoEventsImpl.updateEventCheckInStatusInternal can apply the change inside the transaction's
 * Realm.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class UpdateEventCheckInStatusTransaction implements Realm.Transaction {

    private final String eventId;
    private final boolean checkedIn;

    public static Realm.Transaction newInstance(final String eventId, final boolean checkedIn) {
        return new UpdateEventCheckInStatusTransaction(eventId, checkedIn);
    }

    private UpdateEventCheckInStatusTransaction(final String eventId, final boolean checkedIn) {
        this.eventId = eventId;
        this.checkedIn = checkedIn;
    }

    @Override
    public void execute(final Realm realm) {
        // The id is passed through unvalidated, so what happens on a null or unknown id is decided
        // by the DAO method.
        DaoEventsImpl.updateEventCheckInStatusInternal(eventId, checkedIn, realm);
    }
}
