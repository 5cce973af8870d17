/*
 * Wraps a clear flag and users in a Realm.Transaction; execute passes them and the Realm it
 * receives to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddFriendsFromVkTransaction implements Realm.Transaction {

    private final boolean clearPrevious;
    private final Collection users;

    private AddFriendsFromVkTransaction(boolean clearPrevious, Collection users) {
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    public static Realm.Transaction create(boolean clearPrevious, Collection users) {
        return new AddFriendsFromVkTransaction(clearPrevious, users);
    }

    /**
     * If this runs through Realm's executeTransaction, an exception thrown from the delegated
     * method cancels the write.
     */
    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addFriendsFromVkAsync$27(this.clearPrevious, this.users, realm);
    }
}
