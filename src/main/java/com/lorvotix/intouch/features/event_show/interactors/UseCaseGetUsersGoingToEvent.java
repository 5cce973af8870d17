package com.lorvotix.intouch.features.event_show.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.network.api.response.ResponseEventDetailsUsers;

import rx.Observable;

public class UseCaseGetUsersGoingToEvent extends UseCase {

    private String eventUuid;
    private int count;
    private final MapperUserSimple mapperUser;

    public UseCaseGetUsersGoingToEvent() {
        // The mapper keeps the user uuid read at construction, not at request time.
        this.mapperUser = new MapperUserSimple(daoUser.getMyUuid());
    }

    public void setRequestData(String eventUuid, int count) {
        this.eventUuid = eventUuid;
        this.count = count;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // getData is cast to InnerData; any other payload type throws ClassCastException inside
        // the stream.
        return restApiBean.getUsersGoingToEvents(eventUuid, count)
                .map(response -> mapperUser.mapTo(((ResponseEventDetailsUsers.InnerData) response.getData()).getUsers()))
                .compose(applySchedulers())
                .doOnNext(modelUserSimples -> daoUser.addUsersForGoingWidgetAsync(eventUuid, modelUserSimples, true, null, null))
                .map(modelUserSimples -> new ResponseWrapper(modelUserSimples, 55));
    }
}
