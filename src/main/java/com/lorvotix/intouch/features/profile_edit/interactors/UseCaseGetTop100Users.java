/*
 * Fetches the top users and maps them with a mapper built from daoUser.getMyUuid(). It then stores
 * them asynchronously through daoUser and emits the mapped list in a ResponseWrapper tagged 60.
 */
package com.lorvotix.intouch.features.profile_edit.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;

import rx.Observable;

/**
 * Loads top 100 users within app and caches them in database.
 */
public class UseCaseGetTop100Users extends UseCase {
    private final MapperUserSimple mapper = new MapperUserSimple(daoUser.getMyUuid());
    private boolean isRefreshing;

    public void setRequestData(boolean isRefreshing) {
        // The flag is read only when results arrive and is handed to addTop100UsersAsync, so it
        // must be set before the use case runs.
        this.isRefreshing = isRefreshing;
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getTopUsers()
            .map(response -> mapper.mapTo(response.getData()))
            .compose(applySchedulers())
            .doOnNext(f -> daoUser.addTop100UsersAsync(f, isRefreshing, null, null))
            .map(f -> new ResponseWrapper(f, 60));
    }
}
