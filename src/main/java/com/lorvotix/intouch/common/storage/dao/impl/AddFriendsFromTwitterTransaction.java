/*
 * Stores a clear flag and a user collection for a later Realm write, forwarding them with the
 * Realm to a static DaoUserImpl method when execute runs.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddFriendsFromTwitterTransaction implements Realm.Transaction {

    private final boolean clearPrevious;
    private final Collection users;

    private AddFriendsFromTwitterTransaction(boolean clearPrevious, Collection users) {
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    /**
     * Each call builds a new instance, so one transaction carries exactly the flag and collection
     * given here.
     */
    public static Realm.Transaction create(boolean clearPrevious, Collection users) {
        return new AddFriendsFromTwitterTransaction(clearPrevious, users);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addFriendsFromTwitterAsync$26(this.clearPrevious, this.users, realm);
    }
}
