/*
 * Stores a resource id, a resource type, a clear flag and users for a deferred Realm write;
 * execute forwards all four with the Realm to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddUsersWhoLikedResourceTransaction implements Realm.Transaction {

    private final String resourceId;
    /**
     * resourceId and resourceType are both plain strings, so mixing up their order at a call site
     * compiles but passes the wrong values.
     */
    private final String resourceType;
    private final boolean clearPrevious;
    private final Collection users;

    private AddUsersWhoLikedResourceTransaction(
            String resourceId, String resourceType, boolean clearPrevious, Collection users
    ) {
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        this.clearPrevious = clearPrevious;
        this.users = users;
    }

    public static Realm.Transaction create(
            String resourceId, String resourceType, boolean clearPrevious, Collection users
    ) {
        return new AddUsersWhoLikedResourceTransaction(resourceId, resourceType, clearPrevious, users);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl
                ._lambda$addUsersWhoLikedResourceAsync$23(this.resourceId, this.resourceType, this.clearPrevious,
                        this.users, realm);
    }
}
