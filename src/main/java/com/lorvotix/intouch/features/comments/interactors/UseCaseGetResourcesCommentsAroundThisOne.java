/*
 * Loads a resource's comments on both sides of startId. One request runs FROM_BOTTOM and one
 * FROM_TOP, and their lists are joined into one. The result is a Pair of the joined list and the
 * index of the last earlier comment, wrapped with code 164. Only the nickname-to-uuid pairs are
 * stored; the comments go straight to the subscriber.
 */
package com.lorvotix.intouch.features.comments.interactors;

import android.util.Pair;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.ContentDirection;
import com.lorvotix.intouch.common.models.mapper.comments.CommentMappingResult;
import com.lorvotix.intouch.features.comments.interactors.base.UseCaseGetComments;

import rx.Observable;

public class UseCaseGetResourcesCommentsAroundThisOne extends UseCaseGetComments {

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // zip emits once both requests have emitted, and an error from either one fails the whole
        // result.
        return Observable.zip(
                commentsBefore(startId),
                commentsAfter(startId),
                (commentsBeforeResult, commentsAfterResult) -> {
                    // For example, 5 earlier and 3 later comments give an 8-item list with index
                    // 4. With no earlier comments the index stays 0.
                    int index = 0;

                    if (!commentsBeforeResult.comments.isEmpty()) {
                        index = commentsBeforeResult.comments.size() - 1;
                    }

                    // The later comments are appended to the earlier result's own list, so that
                    // list object is changed and then returned.
                    commentsBeforeResult.comments.addAll(commentsAfterResult.comments);

                    return new ResponseWrapper(new Pair<>(commentsBeforeResult.comments, index), 164);
                });
    }

    private Observable<CommentMappingResult> commentsBefore(final String startId) {
        return restApiBean.getComments(eventUuid, resourceUuid, count, startId, ContentDirection.FROM_BOTTOM.value, true)
                .map(responseGetComments -> mapperRealmComment.map(responseGetComments.getData()))
                .compose(applySchedulers())
                .doOnNext(result -> daoNicknameUuidPair.addNicknameUuidPairsAsync(result.nameUuidMap, null, null));
    }

    private Observable<CommentMappingResult> commentsAfter(final String startId) {
        return restApiBean.getComments(eventUuid, resourceUuid, count, startId, ContentDirection.FROM_TOP.value, false)
                .map(responseGetComments -> mapperRealmComment.map(responseGetComments.getData()))
                .compose(applySchedulers())
                .doOnNext(result -> daoNicknameUuidPair.addNicknameUuidPairsAsync(result.nameUuidMap, null, null));
    }

    @Override
    protected int opCode() {
        return 164;
    }

    @Override
    protected ContentDirection direction() {
        return ContentDirection.NONE;
    }
}
