/*
 * Runs the same pipeline as the event variant, but asks the REST API for comments on one resource
 * of an event. With a null resourceUuid the request is still sent, yet no comments are stored and
 * only nickname pairs can be saved.
 */
package com.lorvotix.intouch.features.comments.interactors.base;

import android.support.annotation.NonNull;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.mapper.comments.CommentMappingResult;

import rx.Observable;

public abstract class UseCaseGetResourcesCommentsFromNetwork extends UseCaseGetComments {

    @NonNull
    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean
                .getComments(eventUuid, resourceUuid, count, startId, direction().value, includeInitial())
                .map(response -> mapperRealmComment.map(response.getData()))
                .compose(applySchedulers())
                .doOnNext(this::updateDatabase)
                .map(response -> new ResponseWrapper(null, opCode()));
    }

    final void updateDatabase(@NonNull CommentMappingResult mappingResult) {
        // Comments are stored only under a resource id, so a request set up with a null
        // resourceUuid saves none of them.
        if (resourceUuid != null) {
            daoComment.addCommentsForResourceAsync(eventUuid,
                                                   resourceUuid,
                                                   mappingResult.comments,
                                                   refreshDatabase,
                                                   null,
                                                   null);
        }

        // Checks only for null, so an empty map is still passed to the DAO, unlike the event
        // variant, which also skips empty maps.
        if (mappingResult.nameUuidMap != null) {
            daoNicknameUuidPair.addNicknameUuidPairsAsync(mappingResult.nameUuidMap, null, null);
        }
    }

    /**
     * Each concrete subclass decides the flag sent as the last getComments argument.
     */
    protected abstract boolean includeInitial();

}
