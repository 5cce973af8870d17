/*
 * Loads one page of the current user's own created events. It maps the API data, saves the events
 * through daoEvent, and emits only a status code, with no event data.
 */
package com.lorvotix.intouch.features.profile_show.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;

import rx.Observable;

public class UseCaseGetCreatedEvents extends UseCase {
    private int page, pageSize;
    private boolean refresh;
    /**
     * Field initializers run after the UseCase superclass constructor, so daoUser must already be
     * usable then for the mapper to get the current uuid.
     */
    private final MapperEvent mapper = new MapperEvent(daoUser.getMyUuid());

    public void setRequestData(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;

        // Only the first page counts as a refresh: page 0 gives true, page 3 gives false. The flag
        // is passed to the DAO when the events are saved.
        refresh = page == 0;

        hasRequestData = true;
    }

    /**
     * The save is a doOnNext side effect placed before the final map, so it runs before the
     * wrapper is emitted. The events themselves do not reach the subscriber.
     */
    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // 51: response code for "my created events loaded"
        return restApiBean.getCreatedEvents(page, pageSize)
            .map(response -> mapper.map(response.getData()))
            .compose(applySchedulers())
            .doOnNext(mappedEventResult ->
                    daoEvent.addMyEventsAsync(mappedEventResult.events, refresh, null, null))
            .map(events -> new ResponseWrapper(null, 51));
    }
}
