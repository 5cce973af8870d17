/*
 * Fetches one page of the events a given user is going to. It maps the response with a mapper
 * built from the current user's UUID, then stores the mapped events locally for that user.
 */
package com.lorvotix.intouch.features.profile_show.interactors;

import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.EventMappingResult;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;

import rx.Observable;

public class UseCaseGetEventsUserGoingTo extends UseCase {

    private final MapperEvent mapper;
    private String userUuid;
    private int page;
    private int pageSize;
    private boolean refresh;

    public UseCaseGetEventsUserGoingTo() {
        super();
        mapper = new MapperEvent(daoUser.getMyUuid());
    }

    public void setRequestData(String userUuid, int page, int pageSize) {
        this.userUuid = userUuid;
        this.page = page;
        this.pageSize = pageSize;
        // Page 0 marks the load as a refresh for the local store; page 2, for example, gives
        // false.
        refresh = page == 0;
        hasRequestData = true;
    }

    @Override
    public Observable<EventMappingResult> buildUseCaseObservable() {
        return restApiBean.getEventsUserGoingTo(userUuid, page, pageSize)
                .map(response -> mapper.map(response.getData()))
                .compose(applySchedulers())
                .doOnNext(result -> daoEvent.addEventsUserGoingToAsync(userUuid, result.events, refresh, null, null));
    }
}
