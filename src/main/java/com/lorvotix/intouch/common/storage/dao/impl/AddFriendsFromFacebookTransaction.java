/*
 * Defers a Realm write of users supplied with a clear flag; when Realm calls execute, the captured
 * values and the Realm go to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddFriendsFromFacebookTransaction implements Realm.Transaction {

    private final boolean clearPrevious;
    private final Collection users;

    private AddFriendsFromFacebookTransaction(boolean clearPrevious, Collection users) {
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    public static Realm.Transaction create(boolean clearPrevious, Collection users) {
        return new AddFriendsFromFacebookTransaction(clearPrevious, users);
    }

    @Override
    public void execute(Realm realm) {
        // No null checks happen here, so a null collection reaches that method unchanged.
        DaoUserImpl._lambda$addFriendsFromFacebookAsync$25(this.clearPrevious, this.users, realm);
    }
}
