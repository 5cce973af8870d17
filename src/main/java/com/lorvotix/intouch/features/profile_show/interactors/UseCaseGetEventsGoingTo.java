/*
 * Loads one page of events the current user is going to. It maps the API response, saves the
 * events through daoEvent, and emits a wrapper that carries only a status code.
 */
package com.lorvotix.intouch.features.profile_show.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;

import rx.Observable;

public class UseCaseGetEventsGoingTo extends UseCase {
    private int page, pageSize;
    private boolean refresh;
    /**
     * Built from daoUser during field initialization, so daoUser has to be ready once the
     * superclass constructor returns.
     */
    private final MapperEvent mapper = new MapperEvent(daoUser.getMyUuid());

    public void setRequestData(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;

        // The refresh flag is true only when page is 0, for example page 0 is true and page 1 is
        // false. It is handed to addEventsIamGoingToAsync when the events are saved.
        refresh = page == 0;
        
        hasRequestData = true;
    }

    /**
     * addEventsIamGoingToAsync runs in doOnNext before the last map. The wrapper's data is null,
     * so any consumer must get these events from somewhere other than the emitted result.
     */
    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
       // 52: response code for "events I'm going to loaded"
       return restApiBean.getEventsGoingTo(page, pageSize)
                .map(response -> mapper.map(response.getData()))
                .compose(applySchedulers())
                .doOnNext(mappedEventsData ->
                    daoEvent.addEventsIamGoingToAsync(mappedEventsData.events, refresh, null, null))
                .map(events -> new ResponseWrapper(null, 52));
    }
}
