/*
 * Stores an id and a blocked flag and, when Realm executes this transaction, passes both and the
 * Realm to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class UpdateEventBlockedStatusTransaction implements Realm.Transaction {

    private final String id;
    private final boolean isBlocked;

    private UpdateEventBlockedStatusTransaction(String id, boolean isBlocked)
    {
        this.id = id;
        this.isBlocked = isBlocked;
    }
    public static Realm.Transaction create(String id, boolean isBlocked){
        return new UpdateEventBlockedStatusTransaction(id, isBlocked);
    }
    @Override
    public void execute(Realm realm) {
        // Differs from the Async variant only in which DaoEventsImpl handler it calls.
        DaoEventsImpl._lambda$updateEventBlockedStatus$11(id, isBlocked,realm);
    }
}
