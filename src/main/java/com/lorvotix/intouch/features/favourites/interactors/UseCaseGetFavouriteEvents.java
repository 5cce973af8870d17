/*
 * Fetches one page of the user's favourite events, maps it with MapperEvent and saves the events
 * through daoEvent. The emitted ResponseWrapper has a null payload and code 36, so the events
 * reach callers only through storage.
 */
package com.lorvotix.intouch.features.favourites.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;

import rx.Observable;

public class UseCaseGetFavouriteEvents extends UseCase {

    private int page;
    private int pageSize;
    /**
     * Built once per instance from the uuid that daoUser returns while the object is being
     * created.
     */
    private final MapperEvent mapper = new MapperEvent(daoUser.getMyUuid());
    private boolean refresh;

    public void setRequestData(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        // Page 0 sets refresh to true and page 2 sets it to false; the flag is passed on to
        // daoEvent with the saved events.
        this.refresh = page==0;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getFavouriteEvents(page, pageSize)
                .map(response -> mapper.map(response.getData()))
                .compose(applySchedulers())
                .doOnNext(mappedEventsData -> daoEvent.addFavouritesEventsAsync(
                        mappedEventsData.events, refresh, null, null))
                .map(events -> new ResponseWrapper(null, 36));
    }
}
