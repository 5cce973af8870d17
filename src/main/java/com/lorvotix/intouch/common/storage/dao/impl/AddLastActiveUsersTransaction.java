/*
 * Carries a user collection, with no clear flag, into a Realm write that a static DaoUserImpl
 * method performs when execute is called.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddLastActiveUsersTransaction implements Realm.Transaction {

    private final Collection users;

    private AddLastActiveUsersTransaction(Collection users) {
        this.users = users;
    }

    public static Realm.Transaction create(Collection users) {
        return new AddLastActiveUsersTransaction(users);
    }

    /**
     * Only the users and the Realm are passed; nothing else is kept.
     */
    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addLastActiveUsersAsync$24(this.users, realm);
    }
}
