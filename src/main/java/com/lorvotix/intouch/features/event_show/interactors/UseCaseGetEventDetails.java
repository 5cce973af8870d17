/*
 * Fetches one event's details from the REST API, maps them to local models, stores them through
 * the event DAO and emits the first mapped event in a ResponseWrapper tagged 23. The mapper gets
 * the current user's uuid once, when the use case is constructed.
 */
package com.lorvotix.intouch.features.event_show.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.EventMappingResult;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;

import java.util.Collections;

import rx.Observable;

public class UseCaseGetEventDetails extends UseCase {

    private String eventUuid;
    private final MapperEvent mapper;

    public UseCaseGetEventDetails() {
        mapper = new MapperEvent(daoUser.getMyUuid());
    }

    public void setRequestData(String eventUuid) {
        this.eventUuid = eventUuid;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getEventDetails(eventUuid)
                .map(responseEventDetails -> mapper.map(Collections.singletonList(responseEventDetails.getData())))
                .doOnNext((EventMappingResult mappingResult) -> daoEvent.rawInsertModels(mappingResult.events, mappingResult.nameUuidMap))
                .compose(applySchedulers())
                .map(events -> new ResponseWrapper(events.events.get(0), 23));
    }
}
