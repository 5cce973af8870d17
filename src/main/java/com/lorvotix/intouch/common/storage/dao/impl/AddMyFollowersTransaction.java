/*
 * Captures a clear flag, a view string and users for a Realm write, forwarding all three with the
 * Realm to a static DaoUserImpl method when execute runs.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddMyFollowersTransaction implements Realm.Transaction {

    private final boolean clearPrevious;
    /**
     * Passed on as given; its meaning is decided by the DaoUserImpl method, not here.
     */
    private final String view;
    private final Collection users;

    private AddMyFollowersTransaction(boolean clearPrevious, String view, Collection users) {
        this.clearPrevious = clearPrevious;
        this.view = view;
        this.users = users;
    }

    public static Realm.Transaction create(boolean clearPrevious, String view, Collection users) {
        return new AddMyFollowersTransaction(clearPrevious, view, users);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addMyFollowersAsync$19(this.clearPrevious, this.view, this.users, realm);
    }
}
