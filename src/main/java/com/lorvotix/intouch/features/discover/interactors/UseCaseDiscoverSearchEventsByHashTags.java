/*
 * Searches events tagged with a single hashtag, always sorted by DISTANCE, and stores them under
 * that hashtag. setRequestData must run first, because it builds the request that
 * buildUseCaseObservable sends. The emitted ResponseWrapper carries the whole mapping result with
 * the fixed value 124, not only the event list.
 */
package com.lorvotix.intouch.features.discover.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;
import com.lorvotix.intouch.common.network.api.request.RequestSearchEventsByHashTags;

import java.util.Collections;

import rx.Observable;

public class UseCaseDiscoverSearchEventsByHashTags extends UseCase {

    private final MapperEvent mapper = new MapperEvent(daoUser.getMyUuid());

    private int page;
    private int pageSize;
    private boolean refresh;
    private String hashTag;

    private RequestSearchEventsByHashTags request;

    public void setRequestData(String hashTag, int page, int pageSize, boolean refresh) {
        this.page = page;
        this.pageSize = pageSize;
        this.hashTag = hashTag;
        this.refresh = refresh;
        // A new request is built on each call and holds just the one tag, so earlier tags never
        // carry over.
        request = new RequestSearchEventsByHashTags();
        request.setTags(Collections.singletonList(hashTag));
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // The refresh flag from setRequestData is handed to the store together with the hashtag
        // the events are filed under.
        return restApiBean.searchEventsByHashTags(request, "DISTANCE", page, pageSize)
                .map(response -> mapper.map(response.getData()))
                .compose(applySchedulers())
                .doOnNext(eventMappingResult ->
                        daoEvent.addEventsWithHashTagAsync(hashTag, eventMappingResult.events, refresh, null, null))
                .map(response -> new ResponseWrapper(response, 124));
    }
}
