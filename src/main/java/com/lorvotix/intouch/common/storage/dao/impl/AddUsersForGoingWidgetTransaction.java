/*
 * Captures a key string, a clear flag and users for a later Realm write; execute passes them, in
 * that order, with the Realm to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddUsersForGoingWidgetTransaction implements Realm.Transaction {

    /**
     * Forwarded unchanged; how it is used is decided by the delegated method.
     */
    private final String key;
    private final boolean clearPrevious;
    private final Collection users;

    private AddUsersForGoingWidgetTransaction(String key, boolean clearPrevious, Collection users) {
        this.key = key;
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    public static Realm.Transaction create(String key, boolean clearPrevious, Collection users) {
        return new AddUsersForGoingWidgetTransaction(key, clearPrevious, users);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addUsersForGoingWidgetAsync$10(this.key, this.clearPrevious, this.users, realm);
    }
}
