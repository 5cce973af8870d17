/*
 * A stateless Realm.Transaction that runs a static DaoUserImpl method on the Realm it is given.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class RemoveMyProfileTransaction implements Realm.Transaction {

    private static final RemoveMyProfileTransaction instance = new RemoveMyProfileTransaction();

    private RemoveMyProfileTransaction() {

    }

    /**
     * Always returns the one shared instance, which works because the object holds no per-call
     * state.
     */
    public static Realm.Transaction create() {
        return instance;
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$removeMyProfile$16(realm);
    }
}
