/*
 * Fetches one page of an event's comments from the REST API and maps them. It then stores the
 * comments and any nickname pairs asynchronously and emits only a ResponseWrapper carrying the
 * subclass's operation code. Subclasses choose the direction, the op code and the includeInitial
 * flag.
 */
package com.lorvotix.intouch.features.comments.interactors.base;

import android.support.annotation.NonNull;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.mapper.comments.CommentMappingResult;
import com.lorvotix.intouch.utils.CommonUtils;

import rx.Observable;

public abstract class UseCaseGetEventCommentsFromNetwork extends UseCaseGetComments {

    @NonNull
    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // The final map drops the mapped comments, so subscribers learn only that the request
        // finished, tagged with opCode.
        return restApiBean
                .getComments(eventUuid, count, startId, direction().value, includeInitial())
                .map(response -> mapperRealmComment.map(response.getData()))
                .compose(applySchedulers())
                .doOnNext(this::updateDatabase)
                .map(response -> new ResponseWrapper(null, opCode()));
    }

    /**
     * refreshDatabase is passed to the DAO as is, and nickname pairs are written only when the map
     * is non-null and has entries.
     */
    final void updateDatabase(@NonNull CommentMappingResult mappingResult) {
        daoComment.addCommentsForEventAsync(eventUuid, mappingResult.comments, refreshDatabase, null, null);

        if (!CommonUtils.isNullOrEmpty(mappingResult.nameUuidMap)) {
            daoNicknameUuidPair.addNicknameUuidPairsAsync(mappingResult.nameUuidMap, null, null);
        }
    }

    protected abstract boolean includeInitial();

}
