/*
 * Carries five values into a Realm write: an event id, a clear flag, a search query and two
 * collections, users and friends; when Realm calls execute, all five go, with the Realm, to a
 * static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddUsersToInviteToEventTransaction implements Realm.Transaction {

    private final String eventId;
    private final boolean clearPrevious;
    private final String searchQuery;
    private final Collection users;
    /**
     * Kept apart from users; both collections are passed in the same call.
     */
    private final Collection friends;

    private AddUsersToInviteToEventTransaction(
            String eventId,
            boolean clearPrevious,
            String searchQuery,
            Collection users,
            Collection friends
    ) {
        this.eventId = eventId;
        this.clearPrevious = clearPrevious;
        this.searchQuery = searchQuery;
        this.users = users;
        this.friends = friends;
    }

    /**
     * The two Collection parameters share a type, so swapping users and friends compiles but
     * changes what is written.
     */
    public static Realm.Transaction create(
            String eventId,
            boolean clearPrevious,
            String searchQuery,
            Collection users,
            Collection friends
    ) {
        return new AddUsersToInviteToEventTransaction(eventId, clearPrevious, searchQuery, users, friends);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl
                ._lambda$addUsersToInviteToEventAsync$4(this.eventId, this.clearPrevious, this.searchQuery, this.users,
                        this.friends, realm);
    }
}
