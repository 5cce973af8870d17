/*
 * Records hashtags in a short history. Each write happens in an async Realm transaction, and
 * success or failure goes back through the supplied callbacks.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.tags.ModelHashTag;
import com.lorvotix.intouch.common.storage.dao.AbstractDao;
import com.lorvotix.intouch.common.storage.dao.DaoHashTag;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class DaoHashTagImpl extends AbstractDao implements DaoHashTag {

    @Override
    public void addHashTagToHistoryAsync(final ModelHashTag hashTag,
                                         final Realm.Transaction.OnSuccess onSuccess,
                                         final Realm.Transaction.OnError onError) {

        // The text is read once on the calling thread, so the background transaction only has to
        // compare against a captured String.
        final String tagText = hashTag.realmGet$text();
        defaultRealm().executeTransactionAsync(realm -> {
            final ModelHashTag dbModelHashTag = realm.where(ModelHashTag.class)
                    .equalTo("text", tagText)
                    .findFirst();

            // If a tag with the same text is already stored, only its timestamp is refreshed, so
            // re-adding a tag moves it to the front without creating a second row.
            if (dbModelHashTag != null) {
                dbModelHashTag.realmSet$timestampAdded(System.currentTimeMillis());
            } else {
                hashTag.realmSet$timestampAdded(System.currentTimeMillis());
                realm.insertOrUpdate(hashTag);
                // history keeps only the five most recently added tags
                final RealmResults<ModelHashTag> all = realm.where(ModelHashTag.class)
                        .findAllSorted("timestampAdded", Sort.DESCENDING);
                // Only one row is removed per call. For example, with five stored tags, a new
                // sixth one gives six results sorted newest first, and deleteLastFromRealm drops
                // the oldest, which leaves five.
                if (all.size() > 5) {
                    all.deleteLastFromRealm();
                }
            }
        }, onSuccess, onError);
    }
}
