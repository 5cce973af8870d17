/*
 * Sends the current user's going-to-event status for one event to the REST API and emits the
 * server's reply in a ResponseWrapper tagged 56. setRequestData must run before the observable is
 * built, because it fills both the event id and the request body.
 */
package com.lorvotix.intouch.features.event_show.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.network.api.request.RequestSetGoingToEventStatus;

import rx.Observable;

public class UseCaseChangeGoingToEventStatus extends UseCase {

    private String eventUuid;
    private RequestSetGoingToEventStatus request;

    public void setRequestData(String eventUuid, GoingToEventStatus goingToEventStatus) {
        this.eventUuid = eventUuid;
        // The body is rebuilt on every call, so a later call replaces the status that will be
        // sent.
        request = new RequestSetGoingToEventStatus(goingToEventStatus);
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.changeMyGoingToEventStatus(eventUuid, request)
                .map(responseChangeGoingToEventStatus -> new ResponseWrapper(responseChangeGoingToEventStatus, 56))
                .compose(applySchedulers());
    }
}
