/*
 * Deletes one comment over the REST API and reports the response as a ResponseWrapper with code
 * 167. setRequestData must be called first: it stores the three ids and sets hasRequestData.
 * buildUseCaseObservable wraps asObservable and applies the base schedulers.
 */
package com.lorvotix.intouch.features.comments.interactors;

import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.response.ResponseDeleteComment;

import rx.Observable;
import rx.functions.Func1;

public class UseCaseDeleteComment extends UseCase {
    private String eventUuid;
    private String resourceUuid;
    private String commentUuid;

    public void setRequestData(String eventUuid, String resourceUuid, String commentUuid) {
        this.eventUuid = eventUuid;
        this.resourceUuid = resourceUuid;
        this.commentUuid = commentUuid;
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return asObservable()
                .map(new Func1<ResponseDeleteComment, ResponseWrapper>() {
                    @Override
                    public ResponseWrapper call(ResponseDeleteComment responseDeleteComment) {
                        return new ResponseWrapper(responseDeleteComment, 167);
                    }
                })
                .compose(this.<ResponseWrapper>applySchedulers());
    }

    public Observable<ResponseDeleteComment> asObservable() {
        // With no resource id, or one equal to the event id, the event-level endpoint is used. For
        // example, event "a" with resource "a" calls deleteComment(event, comment), while resource
        // "b" uses the three-argument call. TextUtils.equals also treats two nulls as equal.
        // asObservable itself applies no schedulers.
        return (this.resourceUuid == null || TextUtils.equals(this.eventUuid, this.resourceUuid)) ?
                this.restApiBean.deleteComment(this.eventUuid, this.commentUuid) :
                this.restApiBean.deleteComment(this.eventUuid, this.resourceUuid, this.commentUuid);
    }
}
