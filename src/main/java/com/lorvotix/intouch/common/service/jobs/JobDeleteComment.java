/*
 * Deletes a comment on the server, then records the deletion locally. onRun injects dependencies,
 * loads the stored comment and subscribes to the delete use case. Success leads to
 * updateCommentInDatabase, and so does a failure on the last allowed run. That method sets the
 * comment's status to 4 and lowers the linked translation item's comment count in one Realm
 * transaction. Failures on earlier runs are rethrown instead.
 */
package com.lorvotix.intouch.common.service.jobs;

import com.birbit.android.jobqueue.Params;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.storage.dao.DaoComment;
import com.lorvotix.intouch.features.comments.interactors.UseCaseDeleteComment;

import io.realm.Realm;

import javax.inject.Inject;

import rx.exceptions.Exceptions;

/**
 * JobDeleteComment class.
 */
public class JobDeleteComment extends BaseJobForComment {

    /**
     * Being transient keeps the field out of Java serialization of the job. It stays null until
     * onRun injects it, so it is never usable from the constructor.
     */
    @Inject protected transient DaoComment daoComment;

    /**
     * Constructor.
     *
     * @param params Job's params
     * @param commentUuid comment UUID need to delete
     */
    public JobDeleteComment(Params params, String commentUuid) {
        super(params, commentUuid, null);
    }

    /**
     * Here is main logic in running Job
     * @throws Throwable possible throwable throws.
     */
    @Override
    public void onRun() throws Throwable {
        // This must come before any use of daoComment.
        InTouchApp.getInstance().getGraph().inject(this);

        ModelComment comment = daoComment.getComment(commentUuid);
        // If the comment is not stored locally, the run ends without a request or any local
        // change.
        if(comment != null) {
            UseCaseDeleteComment useCase = new UseCaseDeleteComment();
            useCase.setRequestData(comment.commentForEventWithUuid(), comment.commentForResourceWithUuid(), commentUuid);

            useCase.asObservable()
                    .subscribe(ignored -> updateCommentInDatabase(),
                            this::handleError);
        }
    }

    /**
     * Either rethrows the cause of the failure (or the failure itself when it has none) or applies
     * the local deletion anyway.
     */
    final void handleError(Throwable throwable) {
        // With a retry limit of 3, run counts below 3 rethrow the failure. A run count of 3 gives
        // up on the server and applies the local deletion anyway.
        if (getCurrentRunCount() < getRetryLimit()) {
            Throwable cause = throwable.getCause();
            throw Exceptions.propagate(cause != null ? cause : throwable);
        } else {
            updateCommentInDatabase();
        }
    }

    private void updateCommentInDatabase() {
        // The try-with-resources closes this Realm instance once the transaction ends.
        try(Realm realm = daoComment.rawRealm()) {
            realm.executeTransaction(tr -> {
                ModelComment localComment = tr.where(ModelComment.class).equalTo("commentUuid", commentUuid).findFirst();
                if (localComment != null) {
                    // The row is kept and only its status changes.
                    localComment.setStatus(4);
                    // Only comments tied to a resource have a counter to lower. Event-level
                    // comments change nothing else.
                    if(localComment.commentForResourceWithUuid() != null) {
                        ModelTranslationItemRealm translationItem = tr.where(ModelTranslationItemRealm.class)
                                .equalTo("uuid", localComment.commentForResourceWithUuid()).findFirst();
                        if (translationItem != null) {
                            translationItem.decrementCommentsCount();
                        }
                    }
                }
            });
        }
    }
}
