/*
 * Manages comment lists in Realm, each row holding a comment collection keyed by an event (type 1,
 * null resourceUuid) or by a resource (type 2). The add methods look up a matching list, create it
 * if missing, optionally clear it, append the new comments and stamp the update time. The create
 * methods always add a fresh row without a lookup. Reads return Realm-managed objects or async
 * results. Two methods act on comments by their sendStatus values 1 and 4.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.models.realm.comments.ModelCommentsList;
import com.lorvotix.intouch.common.storage.dao.AbstractDao;
import com.lorvotix.intouch.common.storage.dao.DaoComment;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collection;

import rx.Observable;

public final class DaoCommentsImpl extends AbstractDao implements DaoComment {

    @Override
    public ModelCommentsList createForEvent(String eventUuid) {
        // Runs synchronously on the calling thread and does not check for an existing list for
        // this event. Repeated calls add further rows, and the event lookups then use whichever
        // row findFirst returns.
        Realm realm = defaultRealm();
        realm.beginTransaction();
        ModelCommentsList comments = realm.createObject(ModelCommentsList.class);
        comments.setEventUuid(eventUuid);
        comments.setType(1);
        realm.commitTransaction();
        return comments;
    }

    @Override
    public ModelCommentsList createForResource(String eventUuid, String resourceUuid) {
        Realm realm = defaultRealm();
        realm.beginTransaction();
        ModelCommentsList comments = realm.createObject(ModelCommentsList.class);
        comments.setEventUuid(eventUuid);
        comments.setResourceUuid(resourceUuid);
        comments.setType(2);
        realm.commitTransaction();
        return comments;
    }

    @Override
    public RealmResults<ModelComment> filterNotDeletedAsync(RealmList<ModelComment> comments) {
        // Keeps comments with sendStatus 1, oldest createDate first; the results start empty and
        // fill in once the background query finishes.
        return comments.where().equalTo("sendStatus", 1).findAllSortedAsync("createDate", Sort.ASCENDING);
    }

    @Override
    public void addCommentsForEvent(String eventUuid, Collection<ModelComment> newComments, boolean replacePrevious) {
        Realm realm = defaultRealm();
        // Blocking counterpart of addCommentsForEventAsync with the same lookup: requiring type 1
        // and a null resourceUuid keeps resource lists for the same event out of the match.
        realm.executeTransaction(it -> {
            ModelCommentsList comments = it.where(ModelCommentsList.class)
                    .equalTo("type", 1)
                    .equalTo("eventUuid", eventUuid)
                    .isNull("resourceUuid")
                    .findFirst();
            if (comments == null) {
                comments = it.createObject(ModelCommentsList.class);
                comments.setEventUuid(eventUuid);
                comments.setType(1);
            } else if (replacePrevious) {
                comments.getComments().clear();
            }
            comments.getComments().addAll(newComments);
            comments.setLastUpdateTimestamp(System.currentTimeMillis());
        });
    }

    @Override
    public void addCommentsForEventAsync(String eventUuid, Collection<ModelComment> newComments, boolean replacePrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        Realm realm = defaultRealm();
        realm.executeTransactionAsync(it -> {
            ModelCommentsList comments = it.where(ModelCommentsList.class)
                    .equalTo("type", 1)
                    .equalTo("eventUuid", eventUuid)
                    .isNull("resourceUuid")
                    .findFirst();
            if (comments == null) {
                comments = it.createObject(ModelCommentsList.class);
                comments.setEventUuid(eventUuid);
                comments.setType(1);
            } else if (replacePrevious) {
                comments.getComments().clear();
            }
            comments.getComments().addAll(newComments);
            comments.setLastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    @Override
    public void addCommentsForResourceAsync(String eventUuid, String resourceUuid, Collection<ModelComment> newComments, boolean replacePrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // The match ignores eventUuid, so a resource has one list whatever event is passed;
            // eventUuid is stored only on a newly created row.
            ModelCommentsList comments = realm.where(ModelCommentsList.class)
                    .equalTo("type", 2)
                    .equalTo("resourceUuid", resourceUuid)
                    .findFirst();
            if (comments == null) {
                comments = realm.createObject(ModelCommentsList.class);
                comments.setEventUuid(eventUuid);
                comments.setResourceUuid(resourceUuid);
                comments.setType(2);
            } else if (replacePrevious) {
                comments.getComments().clear();
            }
            comments.getComments().addAll(newComments);
            comments.setLastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    @Override
    public ModelComment getComment(String commentUuid) {
        // Returns the managed row, or null when no comment has this commentUuid.
        return defaultRealm().where(ModelComment.class).equalTo("commentUuid", commentUuid).findFirst();
    }

    @Override
    public Observable<RealmResults<ModelCommentsList>> rxForEvent(String eventUuid) {
        return defaultRealm().where(ModelCommentsList.class).equalTo("type", 1).equalTo("eventUuid", eventUuid).isNull("resourceUuid").findAllAsync().asObservable();
    }

    @Override
    public Observable<RealmResults<ModelCommentsList>> rxForResource(String resourceUuid) {
        // Unlike rxForEvent, no type filter is applied, so any list with this resourceUuid is
        // emitted.
        return defaultRealm().where(ModelCommentsList.class).equalTo("resourceUuid", resourceUuid).findAllAsync().asObservable();
    }

    @Override
    public void removeDeletedCommentsAsync(Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        // Deletes every comment with sendStatus 4, across all lists, in one background
        // transaction.
        defaultRealm().executeTransactionAsync(realm -> realm.where(ModelComment.class).equalTo("sendStatus", 4).findAll().deleteAllFromRealm(), onSuccess, onError);
    }

    @Override
    public void updateCommentStatus(ModelComment comment, int status) {
        // Realm allows changes to a managed object only inside a write transaction, so comment
        // must be a managed object of this realm for setStatus to be stored.
        defaultRealm().executeTransaction(it -> comment.setStatus(status));
    }
}
