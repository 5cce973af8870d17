/*
 * Holds a user id and a subscribed flag until Realm runs this transaction, then forwards both with
 * the Realm to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class SetUserSubscriptionStatusTransaction implements Realm.Transaction {

    private final String userId;
    private final boolean subscribed;

    private SetUserSubscriptionStatusTransaction(String userId, boolean subscribed) {
        this.userId = userId;
        this.subscribed = subscribed;
    }

    public static Realm.Transaction create(String userId, boolean subscribed) {
        return new SetUserSubscriptionStatusTransaction(userId, subscribed);
    }

    @Override
    public void execute(Realm realm) {
        // A new instance is made on each create call; no null check is done on the id.
        DaoUserImpl._lambda$setUserSubscriptionStatus$13(this.userId, this.subscribed, realm);
    }
}
