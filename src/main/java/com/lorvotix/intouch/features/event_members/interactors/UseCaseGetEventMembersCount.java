/*
 * Fetches the member counters of one event from the REST API, maps them, queues them into the user
 * cache under that event, and emits them wrapped with operation code 27, which the members
 * container presenter dispatches on.
 */
package com.lorvotix.intouch.features.event_members.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.MapperEventMembersCount;

import rx.Observable;

public class UseCaseGetEventMembersCount extends UseCase {
    private final MapperEventMembersCount mapperCount;
    private String eventUuid;

    public UseCaseGetEventMembersCount() {
        super();
        this.mapperCount = new MapperEventMembersCount();
    }

    /**
     * Must run before execute; the stored uuid is read when the observable is built.
     */
    public void setRequestData(String eventUuid) {
        this.eventUuid = eventUuid;
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getEventMembersCount(eventUuid)
                .map(response -> mapperCount.mapTo(response.getData()))
                .compose(applySchedulers())
                .doOnNext(counters -> daoUser.addEventMembersCount(eventUuid, counters))
                .map(count -> new ResponseWrapper(count, 27));
    }
}
