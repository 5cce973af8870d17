/*
 * Fetches one page of another user's followings from the REST API, maps the response data into
 * ModelUserSimple objects and passes each mapped list to daoUser for asynchronous saving before
 * emitting it. setRequestData must be called first, because both observables read the values it
 * stores. buildUseCaseObservable wraps the list in a ResponseWrapper for the base UseCase, and
 * asObservable emits the bare list.
 */
package com.lorvotix.intouch.features.subscriptions_subscribers.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UseCaseGetOtherUserFollowings extends UseCase {

    private String userUuid;

    private String query;
    private boolean refresh;
    private int page;
    private int pageSize;

    /**
     * Initialised during construction, after the base constructor has run, so daoUser must already
     * be set by then; the uuid passed in stays fixed for this instance.
     */
    private final MapperUserSimple mapperUser = new MapperUserSimple(daoUser.getMyUuid());

    public void setRequestData(String userUuid, int page, int pageSize, String query) {
        this.userUuid = userUuid;
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        // Page 0 counts as a refresh and any later page does not; for example, page 0 gives true
        // and page 3 gives false.
        this.refresh = page == 0;
        // Flag held by the base UseCase to record that request data was supplied.
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {

        // applySchedulers is composed before doOnNext, so the DAO save runs on the thread those
        // schedulers deliver to.
        return restApiBean.getOtherUserSubscriptions(userUuid, query, page, pageSize)
                .map(response -> this.mapperUser.mapTo(response.getData()))
                .compose(applySchedulers())
                .doOnNext(modelUserSimples -> daoUser.addUserFollowingsAsync(userUuid, modelUserSimples, query, refresh, null, null))
                .map(modelUserSimples -> new ResponseWrapper(modelUserSimples, 66));
    }

    public Observable<List<ModelUserSimple>> asObservable() {
        // Unlike buildUseCaseObservable, only observeOn is applied here, so results and the DAO
        // save move to the main thread.
        return restApiBean.getOtherUserSubscriptions(userUuid, query, page, pageSize)
                .map(response -> this.mapperUser.mapTo(response.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(modelUserSimples -> daoUser.addUserFollowingsAsync(userUuid, modelUserSimples, query, refresh, null, null));
    }

}
