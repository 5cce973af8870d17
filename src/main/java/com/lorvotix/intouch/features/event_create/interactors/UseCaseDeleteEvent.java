/*
 * Deletes an event on the server by uuid and then removes it from local storage. setRequestData
 * must set the uuid first.
 */
package com.lorvotix.intouch.features.event_create.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.response.ResponseDeleteEvent;

import rx.Observable;

public class UseCaseDeleteEvent extends UseCase {

    private String eventUuid;

    public void setRequestData(String eventUuid){
        this.eventUuid = eventUuid;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.deleteEvent(eventUuid)
                .compose(applySchedulers())
                .map((ResponseDeleteEvent response) -> new ResponseWrapper(eventUuid, 31))
                .doOnNext(response -> daoEvent.deleteMyEventAsyncAndUpdateRelatedData(eventUuid,
                        null,
                        null));
    }
}
