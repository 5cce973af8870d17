/*
 * Files a complaint against one event through the REST API, sending the chosen reason as its enum
 * constant name. The server's reply is dropped: each response becomes a ResponseWrapper with null
 * data and code 200.
 */
package com.lorvotix.intouch.features.event_show.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.enums.ComplainReason;
import com.lorvotix.intouch.common.network.api.request.RequestComplain;

import rx.Observable;

public class UseCaseComplainToEvent extends UseCase {

    private String eventUuid;
    private RequestComplain request;

    public void setRequestData(String eventUuid, ComplainReason reason) {
        this.eventUuid = eventUuid;
        // A null reason throws here, before any request exists.
        request = new RequestComplain(reason.name());
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.complainToEvent(eventUuid, request)
                .map(response -> new ResponseWrapper(null, 200))
                .compose(applySchedulers());
    }
}
