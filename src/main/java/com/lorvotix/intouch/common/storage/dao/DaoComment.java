/*
 * Declares storage of comments attached to an event or to a resource given by type and id. Comment
 * lists can be observed as RxJava Observables of Realm results, created, and filled from
 * collections synchronously or asynchronously, the async writes reporting through Realm success
 * and error callbacks. Single comments can be looked up and have their status changed, and deleted
 * ones can be purged or filtered out of a list.
 */
package com.lorvotix.intouch.common.storage.dao;

import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.models.realm.comments.ModelCommentsList;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Collection;

import rx.Observable;

public interface  DaoComment extends Destroyable, RawRealm {
    @Override
    Realm rawRealm();

    Observable<RealmResults<ModelCommentsList>> rxForEvent(String eventId);

    Observable<RealmResults<ModelCommentsList>> rxForResource(String resourceId);

    ModelCommentsList createForEvent(String eventId);

    ModelCommentsList createForResource(String resourceType, String resourceId);

    ModelComment getComment(String commentId);

    void addCommentsForEvent(String eventId, Collection<ModelComment> contexts, boolean updateAll);

    void updateCommentStatus(ModelComment comment, int status);

    void removeDeletedCommentsAsync(Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    RealmResults<ModelComment> filterNotDeletedAsync(RealmList<ModelComment> list);

    void addCommentsForResourceAsync(String resourceType, String resourceId, Collection<ModelComment> contexts, boolean updateAll,
            Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addCommentsForEventAsync(String eventId, Collection<ModelComment> contexts, boolean updateAll,
                             Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);
}
