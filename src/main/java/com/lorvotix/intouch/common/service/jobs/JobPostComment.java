/*
 * Uploads a locally stored comment and, on success, re-keys the local copy to the UUID the server
 * returns. onRun injects dependencies, reads the event UUID, resource UUID and body, then runs the
 * post use case and maps its response to the new UUID. updateCommentInDatabase then does four
 * things in one transaction. It swaps the old row for a copy with the new UUID and status 1, and
 * files that copy in the matching comments list. It also raises the resource's comment count.
 * Every failure goes to handleError, which rethrows it.
 */
package com.lorvotix.intouch.common.service.jobs;

import com.birbit.android.jobqueue.Params;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.models.realm.comments.ModelCommentsList;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.network.entities.EntityPostComment;
import com.lorvotix.intouch.common.storage.dao.DaoComment;
import com.lorvotix.intouch.features.comments.interactors.UseCasePostComment;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Map;

import javax.inject.Inject;

import rx.exceptions.Exceptions;

/**
 * JobPostComment class.
 */
public class JobPostComment extends BaseJobForComment {

    @Inject protected transient DaoComment daoComment;

    /**
     * Constructor.
     *
     * @param params       Job's params
     * @param commentUuid  comment UUID
     * @param nickNameMap  a Map with nick names
     */
    public JobPostComment(Params params, String commentUuid, Map<String, String> nickNameMap) {
        super(params, commentUuid, nickNameMap);
    }

    /**
     * Here is main logic in running Job
     * @throws Throwable possible throwable throws.
     */
    @Override
    public void onRun() throws Throwable {
        InTouchApp.getInstance().getGraph().inject(this);

        // These are declared outside the try so that plain strings survive the Realm being closed.
        // Managed objects cannot be read after their Realm closes.
        String eventUuid, resourceUuid, commentBody;

        try(Realm realm = daoComment.rawRealm()) {
            realm.beginTransaction();
            ModelComment comment = realm.where(ModelComment.class).equalTo("commentUuid", commentUuid).findFirst();
            eventUuid = comment.commentForEventWithUuid();
            resourceUuid = comment.commentForResourceWithUuid();
            commentBody = comment.getBody();
            realm.commitTransaction();
        }

        UseCasePostComment useCase = new UseCasePostComment();
        useCase.setRequestData(eventUuid, resourceUuid, commentBody);
        // Only the UUID from the server response is passed on.
        useCase.asObservable()
                .map(EntityPostComment::getUuid)
                .subscribe(newCommentUuid -> updateCommentInDatabase(newCommentUuid),
                        this::handleError);
    }

    /**
     * Every failure rethrows its cause, or itself when it has none; unlike deletion, nothing is
     * changed locally.
     */
    final void handleError(Throwable throwable) {
        Throwable cause = throwable.getCause();
        throw Exceptions.propagate(cause != null ? cause : throwable);
    }


    final void updateCommentInDatabase(String newCommentUuid) {
        try(Realm realm = daoComment.rawRealm()) {
            realm.executeTransaction(tr -> {
                ModelComment originComment = tr.where(ModelComment.class).equalTo("commentUuid", commentUuid).findFirst();
                // A detached copy can take a new key and be stored again after the original row is
                // deleted. This replaces the row rather than editing its key in place.
                ModelComment copyModelComment = tr.copyFromRealm(originComment);
                copyModelComment.setCommentUuid(newCommentUuid);
                // Status 1 is what a successful post writes; the delete job writes 4 instead.
                copyModelComment.setStatus(1);
                RealmObject.deleteFromRealm(originComment);

                // An event-only comment goes to the type 1 list for its event whose resourceUuid
                // is null. For example, a comment with event E and resource R goes to the type 2
                // list matching both E and R.
                if(copyModelComment.commentForResourceWithUuid() == null) {
                    ModelCommentsList commentsList = tr.where(ModelCommentsList.class)
                                    .equalTo("type", 1)
                                    .equalTo("eventUuid", copyModelComment.commentForEventWithUuid())
                                    .isNull("resourceUuid")
                                    .findFirst();

                    if (commentsList != null) {
                        // Adding the detached copy to this managed list stores it in Realm.
                        commentsList.realmGet$comments().add(copyModelComment);
                    }
                } else {
                    ModelCommentsList commentsList = tr.where(ModelCommentsList.class)
                            .equalTo("type", 2)
                            .equalTo("resourceUuid", copyModelComment.commentForResourceWithUuid())
                            .equalTo("eventUuid", copyModelComment.commentForEventWithUuid())
                            .findFirst();

                    if (commentsList != null) {
                        commentsList.realmGet$comments().add(copyModelComment);
                    }
                }

                // This mirrors the delete job, which lowers the same counter for resource
                // comments.
                if(copyModelComment.commentForResourceWithUuid() != null) {
                    ModelTranslationItemRealm translationItem = tr.where(ModelTranslationItemRealm.class)
                            .equalTo("uuid", copyModelComment.commentForResourceWithUuid()).findFirst();
                    if (translationItem != null) {
                        translationItem.incrementCommentsCount();
                    }
                }
            });
        }
    }
}
