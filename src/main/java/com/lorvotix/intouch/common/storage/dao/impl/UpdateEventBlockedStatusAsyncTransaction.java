/*
 * Captures an id and a blocked flag and forwards them with the active Realm to a static
 * DaoEventsImpl handler when this write transaction runs.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class UpdateEventBlockedStatusAsyncTransaction implements Realm.Transaction {
    private final String id;
    private final boolean isBlocked;

    private UpdateEventBlockedStatusAsyncTransaction(String id, boolean isBlocked) {
        this.id = id;
        this.isBlocked = isBlocked;
    }
    public static Realm.Transaction create(String id, boolean isBlocked){
        return new UpdateEventBlockedStatusAsyncTransaction(id, isBlocked);
    }
    @Override
    public void execute(Realm realm) {
        // Calls a different handler from UpdateEventBlockedStatusTransaction even though both take
        // the same arguments.
        DaoEventsImpl._lambda$updateEventBlockedStatusAsync$12(id, isBlocked,realm);
    }
}
