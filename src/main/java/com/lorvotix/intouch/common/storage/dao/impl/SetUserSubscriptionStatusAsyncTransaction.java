/*
 * Stores a user id and a subscribed flag for a deferred Realm write; execute passes them and the
 * Realm to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class SetUserSubscriptionStatusAsyncTransaction implements Realm.Transaction {

    private final String userId;
    private final boolean subscribed;

    private SetUserSubscriptionStatusAsyncTransaction(String userId, boolean subscribed) {
        this.userId = userId;
        this.subscribed = subscribed;
    }

    public static Realm.Transaction create(String userId, boolean subscribed) {
        return new SetUserSubscriptionStatusAsyncTransaction(userId, subscribed);
    }

    @Override
    public void execute(Realm realm) {
        // The target differs from the one SetUserSubscriptionStatusTransaction calls, though both
        // classes capture the same two values.
        DaoUserImpl._lambda$setUserSubscriptionStatusAsync$14(this.userId, this.subscribed, realm);
    }
}
