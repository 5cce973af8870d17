/*
 * Pairs an integer link code with a collection and, when Realm runs this write transaction, passes
 * both and the Realm to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddNewAddedContentItemsTransaction implements Realm.Transaction {


    /**
     * Stored as given and never changed after construction.
     */
    private final int linkCode;

    private final Collection list;

    private AddNewAddedContentItemsTransaction(int linkCode, Collection list) {
        this.linkCode = linkCode;
        this.list = list;
    }

    public static Realm.Transaction create(int linkCode, Collection list){
        return new AddNewAddedContentItemsTransaction(linkCode, list);
    }
    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$addNewAddedContentItems$26(linkCode,list,realm);
    }
}
