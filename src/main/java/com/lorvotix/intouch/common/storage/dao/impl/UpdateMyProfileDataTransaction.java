/*
 * Carries one ModelUser into a Realm write performed by a static DaoUserImpl method when execute
 * is called.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;

import io.realm.Realm;

final class UpdateMyProfileDataTransaction implements Realm.Transaction {

    private final ModelUser user;

    private UpdateMyProfileDataTransaction(ModelUser user) {
        this.user = user;
    }

    /**
     * The ModelUser reference is stored as given; no check is made here for null.
     */
    public static Realm.Transaction create(ModelUser user) {
        return new UpdateMyProfileDataTransaction(user);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$updateMyProfileDataAsync$18(this.user, realm);
    }
}
