/*
 * Defers a Realm write for a single user id, which execute passes with the Realm to a static
 * DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class AddUserToHistoryTransaction implements Realm.Transaction {

    private final String userId;

    private AddUserToHistoryTransaction(String userId) {
        this.userId = userId;
    }

    /**
     * A new instance per call; no validation of the id happens here.
     */
    public static Realm.Transaction create(String userId) {
        return new AddUserToHistoryTransaction(userId);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addUserToHistoryAsync$1(this.userId, realm);
    }

}
