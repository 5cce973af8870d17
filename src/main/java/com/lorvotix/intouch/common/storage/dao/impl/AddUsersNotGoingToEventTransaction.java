/*
 * Captures an event id, a clear flag and users, and on execute hands them with the Realm to a
 * static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddUsersNotGoingToEventTransaction implements Realm.Transaction {

    private final String eventId;
    private final boolean clearPrevious;
    private final Collection users;

    private AddUsersNotGoingToEventTransaction(String eventId, boolean clearPrevious, Collection users) {
        this.eventId = eventId;
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    /**
     * Parameter order eventId, flag, users matches the order execute uses when it forwards the
     * values.
     */
    public static Realm.Transaction create(String eventId, boolean clearPrevious, Collection users) {
        return new AddUsersNotGoingToEventTransaction(eventId, clearPrevious, users);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addUsersNotGoingToEventAsync$11(this.eventId, this.clearPrevious, this.users, realm);
    }
}
