/*
 * Defers a Realm write of users tied to an event id and a clear flag; execute calls a static
 * DaoUserImpl method with those three values and the Realm.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddUsersInvitedToEventTransaction implements Realm.Transaction {

    private final String eventId;
    private final boolean clearPrevious;
    private final Collection users;

    private AddUsersInvitedToEventTransaction(String eventId, boolean clearPrevious, Collection users) {
        this.eventId = eventId;
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    /**
     * Each call makes a fresh instance; the collection reference is stored, so later changes to it
     * before execute runs are seen by the write.
     */
    public static Realm.Transaction create(String eventId, boolean clearPrevious, Collection users) {
        return new AddUsersInvitedToEventTransaction(eventId, clearPrevious, users);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addUsersInvitedToEventAsync$12(this.eventId, this.clearPrevious, this.users, realm);
    }
}
