/*
 * Fetches the profile of every user uuid in a list, maps each response to a simple user model,
 * collects them into one list, stores that list as the last active users and emits it wrapped with
 * code 141. Profile requests run on the io scheduler, while the save and the wrap run on the
 * Android main thread.
 */
package com.lorvotix.intouch.features.activities.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UseCaseGetLastActiveUsersList extends UseCase {

    private List<String> userUuids;

    private final MapperUserSimple mapperUser;

    public UseCaseGetLastActiveUsersList() {
        super();
        // daoUser must already be set when super() returns, because the current user's uuid is
        // read here and fixed in the mapper for this instance's lifetime.
        mapperUser = new MapperUserSimple(daoUser.getMyUuid());
    }

    public void setRequestData(List<String> userUuids) {
        this.userUuids = userUuids;
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return asObservable(userUuids)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(realmUserChats -> daoUser.addLastActiveUsersAsync(realmUserChats, null, null))
                .map(realmUserChats -> new ResponseWrapper(realmUserChats, 141));
    }

    private Observable<List<ModelUserSimple>> asObservable(Iterable<String> userUuids) {
        // flatMap merges the parallel requests, so the list follows response completion order, not
        // input order; an empty uuid list completes at once and toList emits an empty list.
        return Observable.from(userUuids)
                .flatMap(uuid -> restApiBean.getUserProfile(uuid).subscribeOn(Schedulers.io()))
                .map(realmUserInfoResponse -> mapperUser.mapTo(realmUserInfoResponse.getData()))
                .toList();
    }
}
