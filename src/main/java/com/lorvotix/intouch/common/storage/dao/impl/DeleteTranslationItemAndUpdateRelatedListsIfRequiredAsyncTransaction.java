/*
 * Captures an id and a language and forwards both, with the active Realm, to a static
 * DaoEventsImpl handler when Realm executes this write transaction.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class DeleteTranslationItemAndUpdateRelatedListsIfRequiredAsyncTransaction implements Realm.Transaction {

    private final String id;
    private final String language;

    private DeleteTranslationItemAndUpdateRelatedListsIfRequiredAsyncTransaction(String id, String language) {
        this.id = id;
        this.language = language;
    }

    public static Realm.Transaction create(String id, String language){
        return new DeleteTranslationItemAndUpdateRelatedListsIfRequiredAsyncTransaction(id, language);
    }

    @Override
    public void execute(Realm realm) {
        // Both values are Strings, so passing them in the other order would still compile; the
        // order id then language must match the handler's parameters.
        DaoEventsImpl._lambda$deleteTranslationItemAndUpdateRelatedListsIfRequiredAsync$29(id, language,realm);
    }
}
