/*
 * Defers a Realm write built from a clear flag and a user collection; execute forwards both and
 * the Realm to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddMyFollowingsTransaction implements Realm.Transaction {

    private final boolean clearPrevious;
    private final Collection users;

    private AddMyFollowingsTransaction(boolean clearPrevious, Collection users) {
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    /**
     * The collection is stored by reference, so changes made to it before execute runs are what
     * the write sees.
     */
    public static Realm.Transaction create(boolean clearPrevious, Collection users) {
        return new AddMyFollowingsTransaction(clearPrevious, users);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addMyFollowingsAsync$20(this.clearPrevious, this.users, realm);
    }
}
