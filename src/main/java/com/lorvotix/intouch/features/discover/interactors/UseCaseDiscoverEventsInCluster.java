/*
 * Fetches the events for a list of uids from the REST API and maps them with a mapper bound to the
 * current user's id. It stores the mapped events under the cluster id via daoEvent and emits the
 * result wrapped with code 126. setRequestData stores clusterId and uids and sets hasRequestData.
 */
package com.lorvotix.intouch.features.discover.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.EventMappingResult;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;

import java.util.List;

import rx.Observable;

public class UseCaseDiscoverEventsInCluster extends UseCase {
    private String clusterId;
    private List<String> uids;
    private final MapperEvent mapper;

    public UseCaseDiscoverEventsInCluster() {
        // The user id is read once, here, and kept for every later mapping.
        mapper = new MapperEvent(daoUser.getMyUuid());
    }

    public void setRequestData(String clusterId, List<String> uids) {
        this.clusterId = clusterId;
        this.uids = uids;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // Only uids go into the request; clusterId is used solely as the key for the DAO write
        // that follows the scheduler change.
        return restApiBean.getEventsInCluster(uids)
                .map(responceEvents -> mapper.map(responceEvents.getData()))
                .compose(applySchedulers())
                .doOnNext(eventMappingResult -> daoEvent.addEventsInCluster(clusterId, eventMappingResult.events))
                .map(eventMappingResult -> new ResponseWrapper(eventMappingResult, 126));
    }
}
