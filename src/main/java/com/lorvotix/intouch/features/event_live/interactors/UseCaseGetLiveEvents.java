/*
 * Fetches one page of live events from the REST API, maps them, stores them in the local event
 * store and emits the mapped result wrapped in a ResponseWrapper.
 */
package com.lorvotix.intouch.features.event_live.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;

import rx.Observable;

public class UseCaseGetLiveEvents extends UseCase {

    private int page;
    private int pageSize;
    private boolean refresh;
    private final MapperEvent mapperEvent = new MapperEvent(daoUser.getMyUuid(), 3);

    public void setRequestData(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        // Page 0 counts as a refresh, and this flag is passed to addLiveEventsAsync when the
        // results are stored.
        this.refresh = page == 0;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {

        // The store write runs in doOnNext after applySchedulers, so it sees each mapped result
        // before it is wrapped.
        return restApiBean.getLiveEvents(null, null, page, pageSize)
                .map(response -> mapperEvent.map(response.getData().getEvents()))
                .compose(applySchedulers())
                .doOnNext(mappingResult -> daoEvent.addLiveEventsAsync(mappingResult.events, mappingResult.topPhotos, refresh, null, null))
                .map(events -> new ResponseWrapper(events, 24));
    }

}
