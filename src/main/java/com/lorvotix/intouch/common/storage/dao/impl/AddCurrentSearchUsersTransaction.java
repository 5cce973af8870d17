/*
 * Captures a clear flag, a search query and a user collection so a Realm write can run later;
 * execute hands them, plus the Realm it receives, to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddCurrentSearchUsersTransaction implements Realm.Transaction {

    private final boolean clearPrevious;
    private final String searchQuery;
    private final Collection users;

    private AddCurrentSearchUsersTransaction(boolean clearPrevious, String searchQuery, Collection users) {
        this.clearPrevious = clearPrevious;
        this.searchQuery = searchQuery;
        this.users = users;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Realm.Transaction create(boolean clearPrevious, String searchQuery, Collection users) {
        return new AddCurrentSearchUsersTransaction(clearPrevious, searchQuery, users);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$addCurrentSearchUsersAsync$3(this.clearPrevious, this.searchQuery, this.users, realm);
    }

}
