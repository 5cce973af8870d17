/*
 * Loads one page of events created by a given user. setRequestData fixes the uuid and paging, and
 * buildUseCaseObservable maps the API data and saves it under that uuid through daoEvent. Unlike
 * the other event loaders here, it also returns the mapped events in the wrapper.
 */
package com.lorvotix.intouch.features.profile_show.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;

import rx.Observable;

public class UseCaseGetEventsUserCreated extends UseCase {
    private String userUuid;
    private int page, pageSize;
    private boolean refresh;
    /**
     * Built with the current user's uuid, not the profile's userUuid, and created during field
     * initialization, so daoUser must already be available then.
     */
    private final MapperEvent mapper = new MapperEvent(daoUser.getMyUuid());

    public void setRequestData(String userUuid, int page, int pageSize) {
        this.userUuid = userUuid;
        this.page = page;
        this.pageSize = pageSize;

        // The refresh flag is derived only from the page: page 0 gives true and page 4 gives
        // false. It goes to the DAO together with userUuid.
        refresh = page == 0;

        hasRequestData = true;
    }

    /**
     * The same userUuid is used both for the API call and as the DAO key, so the saved events
     * match the requested user. The events are saved in doOnNext and then also placed in the
     * ResponseWrapper.
     */
    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // 54: response code for "events created by user loaded"
        return restApiBean.getEventsUserCreated(userUuid, page, pageSize)
                .map(response -> mapper.map(response.getData())).compose(applySchedulers())
                .doOnNext(eventMappingResult -> daoEvent.addEventsCreatedByUserAsync(userUuid,
                        eventMappingResult.events, refresh, null, null))
                .map(eventMappingResult ->
                        new ResponseWrapper(
                                eventMappingResult.events, 54));
    }
}
