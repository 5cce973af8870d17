/*
 * Holds a clear flag and a user collection until Realm runs the transaction, then forwards both
 * with the Realm to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddCurrentTopUsersTransaction implements Realm.Transaction {

    private final boolean clearPrevious;
    private final Collection users;

    private AddCurrentTopUsersTransaction(boolean clearPrevious, Collection users) {
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    public static Realm.Transaction create(boolean clearPrevious, Collection users) {
        return new AddCurrentTopUsersTransaction(clearPrevious, users);
    }

    @Override
    public void execute(Realm realm) {
        // The collection is stored by reference, so it is read when this runs, not when create was
        // called.
        DaoUserImpl._lambda$addCurrentTopUsersAsync$2(this.clearPrevious, this.users, realm);
    }
}
