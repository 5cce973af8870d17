/*
 * Posts a comment body to an event or to one of its resources and emits the response data wrapped
 * with code 163. setRequestData must run first to fill the fields and set hasRequestData.
 */
package com.lorvotix.intouch.features.comments.interactors;

import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestPostComment;
import com.lorvotix.intouch.common.network.entities.EntityPostComment;

import rx.Observable;

public class UseCasePostComment extends UseCase {

    private String eventUuid;
    private String resourceUuid;
    private RequestPostComment request;


    public void setRequestData(String eventUuid,
                               String resourceUuid,
                               String commentBody) {
        this.eventUuid = eventUuid;
        this.resourceUuid = resourceUuid;
        this.request = new RequestPostComment(commentBody);
        hasRequestData = true;
    }


    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // asObservable itself adds no schedulers, so callers who use it directly must pick their
        // own threads.
        return asObservable()
                .map(entityPostComment -> new ResponseWrapper(entityPostComment, 163))
                .compose(applySchedulers());
    }

    public Observable<EntityPostComment> asObservable() {
        // Uses the event-level call when resourceUuid is null or equals eventUuid, so resource
        // "e1" under event "e1" posts to the event. Any other resource uses the resource-level
        // call.
        return resourceUuid == null || TextUtils.equals(eventUuid, resourceUuid)
                ? restApiBean.postComment(eventUuid, request)
                .map(responsePostComment -> responsePostComment.getData())
                : restApiBean.postComment(eventUuid, resourceUuid, request)
                .map(responsePostComment -> responsePostComment.getData());
    }
}
