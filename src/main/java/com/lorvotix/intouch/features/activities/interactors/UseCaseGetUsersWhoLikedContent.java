/*
 * Fetches one page of users who liked a resource within an event from the REST API, maps the
 * response data to simple user models with a mapper bound to the caller's uuid, and stores the
 * page through the user DAO. setRequestData must run first, because it fills the shared request
 * fields that both observables read. buildUseCaseObservable goes through the base class schedulers
 * and wraps the list in a ResponseWrapper. asObservable returns the bare list, observed on the
 * Android main thread.
 */
package com.lorvotix.intouch.features.activities.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;

import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UseCaseGetUsersWhoLikedContent extends UseCase {

    private final MapperUserSimple mapper;

    private String eventUuid;
    private String resourceUuid;
    private String query;
    private int page;
    private int pageSize;
    private boolean refresh;

    public UseCaseGetUsersWhoLikedContent(String myUuid) {
        // The mapper is built once from myUuid and reused for every page this instance maps.
        mapper = new MapperUserSimple(myUuid);
    }

    public void setRequestData(String eventUuid, String resourceUuid, String query, int page, int pageSize) {
        this.eventUuid = eventUuid;
        this.resourceUuid = resourceUuid;
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        // The refresh flag is derived from the page index and passed to the DAO store call: page 0
        // gives refresh=true, while page 2 gives refresh=false.
        this.refresh = (page == 0);
        // Inherited flag that records that request fields are filled. It stays true after later
        // calls, which only overwrite the fields.
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean
                .getUsersWhoLikedMedia(eventUuid, resourceUuid, query, page, pageSize)
                .map(r -> mapper.mapTo(r.getData()))
                .compose(applySchedulers())
                .doOnNext(users -> daoUser.addUsersWhoLikedResourceAsync(eventUuid, resourceUuid, users, refresh, null, null))
                .map(u -> new ResponseWrapper(u, 88));
    }

    /**
     * Only observeOn is applied here, so mapping runs on the emitting thread and the DAO store
     * runs on the main thread. Callers receive the list itself, without a ResponseWrapper.
     */
    public Observable<List<ModelUserSimple>> asObservable() {
        return restApiBean.getUsersWhoLikedMedia(eventUuid, resourceUuid, query, page, pageSize)
                .map(listWrapper -> mapper.mapTo(listWrapper.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(users -> daoUser.addUsersWhoLikedResourceAsync(eventUuid, resourceUuid, users, refresh, null, null));
    }
}
