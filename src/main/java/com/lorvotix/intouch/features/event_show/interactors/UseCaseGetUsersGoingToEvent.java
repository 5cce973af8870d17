/*
 * Loads the users going to one event, passing count to the API. It maps them to simple user models
 * built against the current user's uuid, caches them through the user DAO for the going widget,
 * and emits them in a ResponseWrapper tagged 55.
 */
package com.lorvotix.intouch.features.event_show.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;

import rx.Observable;

public class UseCaseGetUsersGoingToEvent extends UseCase {

    private String eventUuid;
    private int count;
    private final MapperUserSimple mapperUser;

    public UseCaseGetUsersGoingToEvent() {
        this.mapperUser = new MapperUserSimple(daoUser.getMyUuid());
    }

    public void setRequestData(String eventUuid, int count) {
        this.eventUuid = eventUuid;
        this.count = count;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getUsersGoingToEvents(eventUuid, count)
                .map(response -> mapperUser.mapTo(response.getData().getUsers()))
                .compose(applySchedulers())
                .doOnNext(modelUserSimples -> daoUser.addUsersForGoingWidgetAsync(eventUuid, modelUserSimples, true, null, null))
                .map(modelUserSimples -> new ResponseWrapper(modelUserSimples, 55));
    }
}
