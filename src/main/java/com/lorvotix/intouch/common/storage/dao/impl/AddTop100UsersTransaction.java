/*
 * Holds a clear flag and users until Realm runs this transaction, then calls a static DaoUserImpl
 * method with them and the Realm.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddTop100UsersTransaction implements Realm.Transaction {

    private final boolean clearPrevious;
    private final Collection users;

    private AddTop100UsersTransaction(boolean clearPrevious, Collection users) {
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    public static Realm.Transaction create(boolean clearPrevious, Collection users) {
        return new AddTop100UsersTransaction(clearPrevious, users);
    }

    /**
     * Realm calls execute inside a write transaction, so the delegated method can modify objects
     * through this Realm directly.
     */
    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addTop100UsersAsync$0(this.clearPrevious, this.users, realm);
    }
}
