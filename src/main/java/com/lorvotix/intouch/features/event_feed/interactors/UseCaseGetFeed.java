/*
 * Fetches one page of the general feed from the REST API, maps its data to events, hands them to
 * the event DAO for storage and emits a ResponseWrapper carrying code 120. The page, page size and
 * refresh flag come from fields that setRequestData fills before the observable is built.
 */
package com.lorvotix.intouch.features.event_feed.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import java.util.Collection;

import rx.Observable;

public class UseCaseGetFeed extends UseCase {

    private final MapperEvent mapper = new MapperEvent(daoUser.getMyUuid());

    private int page;
    private int pageSize;
    private boolean shouldRefreshData;

    /**
     * Sets pagination settings {@code page} and {@code pageSize}. A request for the first page refreshes the stored feed.
     */
    public void setRequestData(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        // Only page 0 passes true, so the first page refreshes the stored feed, while page 1 or
        // page 2 passes false.
        this.shouldRefreshData = (page == 0);

        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getFeed(page, pageSize)
                .map(eventResponseMain -> mapper.map(eventResponseMain.getData()))
                .compose(applySchedulers())
                .doOnNext(eventMappingResult -> {
                    Collection<ModelEvent> events = eventMappingResult.events;
                    daoEvent.addFeedEventsAsync(events, shouldRefreshData, null, null);
                })
                .map(eventMappingResult -> new ResponseWrapper(
                        null,
                        120
                ));
    }
}
