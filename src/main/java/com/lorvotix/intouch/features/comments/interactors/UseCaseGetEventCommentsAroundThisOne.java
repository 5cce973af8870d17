/*
 * Loads a window of event comments around startId. Two requests run through zip: one fetches count
 * comments in the FROM_BOTTOM direction and one in FROM_TOP. Each maps the response with
 * mapperRealmComment, applies the base schedulers and hands its nickname/uuid pairs to the DAO.
 * The zipper concatenates the first page with the second and wraps the list and a selected index
 * in a ResponseWrapper with code 164, matching opCode. zip emits only once both sides have
 * emitted, and an error on either side fails the whole result.
 */
package com.lorvotix.intouch.features.comments.interactors;

import android.util.Pair;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.ContentDirection;
import com.lorvotix.intouch.common.models.mapper.comments.CommentMappingResult;
import com.lorvotix.intouch.common.network.api.response.ResponseGetComments;
import com.lorvotix.intouch.features.comments.interactors.base.UseCaseGetComments;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class UseCaseGetEventCommentsAroundThisOne extends UseCaseGetComments {
    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return Observable
                .zip(commentsBefore(this.startId), commentsAfter(this.startId),
                        new Func2<CommentMappingResult, CommentMappingResult,
                                ResponseWrapper>() {
                            @Override
                            public ResponseWrapper call(CommentMappingResult result,
                                                        CommentMappingResult result2) {
                                // Index of the last comment of the first page, where the two pages
                                // meet. For example, 5 earlier comments give 4, and the merged
                                // list continues at 5. An empty first page gives 0.
                                int selectedPosition = result.comments.isEmpty() ? 0 :
                                        result.comments.size() - 1;

                                // Mutates the first result's list in place. The merged list keeps
                                // first-page order followed by second-page order.
                                result.comments.addAll(result2.comments);

                                return new ResponseWrapper(new Pair<>(result.comments,
                                        selectedPosition), 164);
                            }
                        });
    }

    private Observable<CommentMappingResult> commentsBefore(String startId) {
        return restApiBean.getComments(eventUuid, count, startId,
                ContentDirection.FROM_BOTTOM.value, true)
                .map(new Func1<ResponseGetComments, CommentMappingResult>() {
                    @Override
                    public CommentMappingResult call(ResponseGetComments response) {
                        return mapperRealmComment.map(response.getData());
                    }
                })
                .compose(this.<CommentMappingResult>applySchedulers())
                .doOnNext(new Action1<CommentMappingResult>() {
                    @Override
                    public void call(CommentMappingResult result) {
                        // Each page's nickname/uuid map goes to the DAO as a side effect before
                        // the result reaches the zipper.
                        daoNicknameUuidPair.addNicknameUuidPairsAsync(result.nameUuidMap, null, null);
                    }
                });
    }

    private Observable<CommentMappingResult> commentsAfter(String startId) {
        // Same as commentsBefore except for the FROM_TOP direction and the false flag, so the two
        // requests differ only in which side of startId they read.
        return restApiBean.getComments(eventUuid, count, startId,
                ContentDirection.FROM_TOP.value, false)
                .map(new Func1<ResponseGetComments, CommentMappingResult>() {
                    @Override
                    public CommentMappingResult call(ResponseGetComments response) {
                        return mapperRealmComment.map(response.getData());
                    }
                })
                .compose(this.<CommentMappingResult>applySchedulers())
                .doOnNext(new Action1<CommentMappingResult>() {
                    @Override
                    public void call(CommentMappingResult result) {
                        daoNicknameUuidPair.addNicknameUuidPairsAsync(result.nameUuidMap, null, null);
                    }
                });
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
