/*
 * Fetches the newest page of an event's comments from the network, with no start id and the
 * FROM_BOTTOM direction. It maps the page, stores the comments and any nickname-to-uuid pairs, and
 * then emits the result wrapped with code 162, the same value opCode returns.
 */
package com.lorvotix.intouch.features.comments.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.ContentDirection;
import com.lorvotix.intouch.features.comments.interactors.base.UseCaseGetComments;
import com.lorvotix.intouch.utils.CommonUtils;

import rx.Observable;

public class UseCaseGetLastEventComments extends UseCaseGetComments {

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getComments(eventUuid, count, null, direction().value, false)
                .map(responseGetComments -> mapperRealmComment.map(responseGetComments.getData()))
                .compose(applySchedulers())
                .doOnNext(commentMappingResult -> {
                    // This runs after applySchedulers, so both stores are done before the wrapped
                    // result reaches subscribers.
                    daoComment.addCommentsForEvent(eventUuid, commentMappingResult.comments, true);

                    // The nickname store is skipped when the map is null or empty.
                    if (!CommonUtils.isNullOrEmpty(commentMappingResult.nameUuidMap)) {
                        daoNicknameUuidPair.addNicknameUuidPairsAsync(commentMappingResult.nameUuidMap, null, null);
                    }
                })
                .map(commentMappingResult -> new ResponseWrapper(commentMappingResult, 162));
    }

    @Override
    protected int opCode() {
        return 162;
    }

    @Override
    protected ContentDirection direction() {
        return ContentDirection.FROM_BOTTOM;
    }
}
