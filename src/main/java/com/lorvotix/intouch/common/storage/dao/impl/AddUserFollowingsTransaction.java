/*
 * Stores a user id, a clear flag and a user collection for a deferred Realm write; execute
 * forwards them with the Realm to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddUserFollowingsTransaction implements Realm.Transaction {

    private final String userId;
    private final boolean clearPrevious;
    private final Collection users;

    private AddUserFollowingsTransaction(String userId, boolean clearPrevious, Collection users) {
        this.userId = userId;
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    /**
     * Argument order here is userId, flag, users, which the constructor and execute keep
     * unchanged.
     */
    public static Realm.Transaction create(String userId, boolean clearPrevious, Collection users) {
        return new AddUserFollowingsTransaction(userId, clearPrevious, users);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addUserFollowingsAsync$22(this.userId, this.clearPrevious, this.users, realm);
    }
}
