/*
 * Wraps one ModelUser in a Realm.Transaction so a static DaoUserImpl method can write it when
 * Realm calls execute.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;

import io.realm.Realm;

final class AddUserTransaction implements Realm.Transaction {

    private final ModelUser user;

    private AddUserTransaction(ModelUser user) {
        this.user = user;
    }

    /**
     * The ModelUser reference is kept as passed, not copied.
     */
    public static Realm.Transaction create(ModelUser user) {
        return new AddUserTransaction(user);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addUserAsync$15(this.user, realm);
    }
}
