/*
 * Fetches one page of an event's members for a single attendance status from the REST API, maps
 * the response into simple user models, queues them into the local user cache, and emits them
 * wrapped with operation code 28. setRequestData must be called before each execute, since
 * buildUseCaseObservable reads the fields it stores.
 */
package com.lorvotix.intouch.features.event_members.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;

import java.util.List;

import rx.Observable;

public class UseCaseGetEventMembers extends UseCase {
    private final MapperUserSimple mapperUsers;
    private String eventUuid;

    private GoingToEventStatus usersStatus;
    private int page;
    private int pageSize;

    private boolean refresh;

    public UseCaseGetEventMembers() {
        super();
        mapperUsers = new MapperUserSimple(daoUser.getMyUuid());
    }

    public void setRequestData(String eventUuid, GoingToEventStatus usersStatus, int page, int pageSize) {
        this.eventUuid = eventUuid;
        this.usersStatus = usersStatus;
        this.page = page;
        this.pageSize = pageSize;
        // Page 0 is the first page, so only it is flagged as a refresh for the cache write; page 2
        // gives refresh false.
        this.refresh = (page == 0);
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // The cache write in doOnNext runs before the wrapper is emitted, so subscribers receive
        // users that have already been handed to the cache.
        return restApiBean.getEventMembers(eventUuid, usersStatus.value, page, pageSize)
                .map(response -> mapperUsers.mapTo(response.getData()))
                .compose(applySchedulers())
                .doOnNext(this::putUsersToCache)
                .map(users -> new ResponseWrapper(users, 28));
    }

    /**
     * Routes the users to the cache list matching the stored status; a status outside these three
     * cases writes nothing.
     */
    final void putUsersToCache(List<ModelUserSimple> users) {
        switch (usersStatus) {
            case GOING:
                daoUser.addUsersGoingToEventAsync(eventUuid, users, refresh, null, null);
                break;
            case NOT_GOING:
                daoUser.addUsersNotGoingToEventAsync(eventUuid, users, refresh, null, null);
                break;
            case INVITED:
                daoUser.addUsersInvitedToEventAsync(eventUuid, users, refresh, null, null);
                break;
        }
    }
}
