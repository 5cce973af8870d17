/*
 * Holds one key until Realm runs this write transaction, then passes it and the Realm to a static
 * DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class RawItemAddedToTranslationTransaction implements Realm.Transaction {

    private final String key;

    private RawItemAddedToTranslationTransaction(String key) {
        this.key = key;
    }
    public static Realm.Transaction create(String key){
        return new RawItemAddedToTranslationTransaction(key);
    }

    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$rawItemAddedToTranslation$25(key,realm);
    }
}
