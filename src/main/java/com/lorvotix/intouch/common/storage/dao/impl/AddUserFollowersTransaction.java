/*
 * Captures a user id, a clear flag and users, and on execute passes them, in that order, with the
 * Realm to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddUserFollowersTransaction implements Realm.Transaction {

    /**
     * Passed first to the delegated method; no null or empty check is made here.
     */
    private final String userId;
    private final boolean clearPrevious;
    private final Collection users;

    private AddUserFollowersTransaction(String userId, boolean clearPrevious, Collection users) {
        this.userId = userId;
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    public static Realm.Transaction create(String userId, boolean clearPrevious, Collection users) {
        return new AddUserFollowersTransaction(userId, clearPrevious, users);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addUserFollowersAsync$21(this.userId, this.clearPrevious, this.users, realm);
    }
}
