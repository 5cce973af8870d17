/*
 * Captures a language, a flag and a collection and, inside a Realm write transaction, hands them
 * and the Realm to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.Collection;

final class AddTranslationItemsAsyncTransaction implements Realm.Transaction {

    private final String language;
    private final boolean isAll;
    private final Collection list;

    private AddTranslationItemsAsyncTransaction(String language, boolean isAll, Collection list) {
        this.language = language;
        this.isAll = isAll;
        this.list = list;
    }

    public static Realm.Transaction create(String language, boolean isAll, Collection list){
        return new AddTranslationItemsAsyncTransaction(language, isAll, list);
    }
    @Override
    public void execute(Realm realm) {
        // If the handler throws, Realm cancels the whole write.
        DaoEventsImpl._lambda$addTranslationItemsAsync$24(language,isAll,list,realm);
    }
}
