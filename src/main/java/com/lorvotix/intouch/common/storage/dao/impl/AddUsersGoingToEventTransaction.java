/*
 * Holds an event id, a clear flag and a user collection until Realm runs the transaction, then
 * forwards them and the Realm to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddUsersGoingToEventTransaction implements Realm.Transaction {

    private final String eventId;
    private final boolean clearPrevious;
    private final Collection users;

    private AddUsersGoingToEventTransaction(String eventId, boolean clearPrevious, Collection users) {
        this.eventId = eventId;
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    /**
     * No checks on the id or collection here; null values reach the delegated method as given.
     */
    public static Realm.Transaction create(String eventId, boolean clearPrevious, Collection users) {
        return new AddUsersGoingToEventTransaction(eventId, clearPrevious, users);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addUsersGoingToEventAsync$9(this.eventId, this.clearPrevious, this.users, realm);
    }
}
