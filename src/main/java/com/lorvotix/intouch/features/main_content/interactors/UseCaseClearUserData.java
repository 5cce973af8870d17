/*
 * Deletes locally cached data from the Realm database in one transaction when the returned
 * Observable is subscribed. It removes every hashtag, the user lists whose type field equals 10
 * and the event lists whose type field equals 3. It then emits a wrapper with a null payload and
 * operation code 89.
 */
package com.lorvotix.intouch.features.main_content.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.models.tags.ModelHashTag;

import io.realm.Realm;

import rx.Observable;

public class UseCaseClearUserData extends UseCase {
    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return Observable.fromCallable(() -> {
            // Try-with-resources closes the Realm instance whether the transaction commits or
            // throws. fromCallable sends a thrown exception to the subscriber's error path, so no
            // wrapper is emitted in that case.
            try (Realm realmDb = daoEvent.rawRealm()) {
                // The transaction is synchronous, so the wrapper below is emitted only after the
                // deletions commit.
                realmDb.executeTransaction(realm -> {
                    realm.where(ModelHashTag.class).findAll().deleteAllFromRealm();
                    realm.where(ModelUserSimpleList.class).equalTo("type", 10).findAll().deleteAllFromRealm();
                    realm.where(ModelEventsList.class).equalTo("type", 3).findAll().deleteAllFromRealm();
                });

            }
            return new ResponseWrapper(null, 89);
        });
    }
}
