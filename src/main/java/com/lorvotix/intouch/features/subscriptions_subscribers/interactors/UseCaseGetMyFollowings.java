package com.lorvotix.intouch.features.subscriptions_subscribers.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Use case that returns a list of users that are followed by me.
 */
public class UseCaseGetMyFollowings extends UseCase
{
    /**
     * Mapper.
     */
    private final MapperUserSimple mapperUser;

    /**
     * Search query string.
     */
    private String query;

    /**
     * Page index.
     */
    private int page;

    /**
     * Page size.
     */
    private int pageSize;

    /**
     * Refresh flag, if true - updates the data,
     * otherwise - adds new data.
     */
    private boolean refresh;

    /**
     * Sets the request data for fetching a list of users followed by me.
     * @param page Paging page index.
     * @param pageSize Paging page size.
     * @param query Search query.
     */
    public void setRequestData(int page, int pageSize, final String query)
    {
        this.page = page;
        this.pageSize = pageSize;
        this.query = query;
        // Page 0 replaces the stored followings and any later page is appended. For example, page
        // 1 gives refresh false.
        this.refresh = page == 0;
        this.hasRequestData = true;
    }

    /**
     * Constructor.
     */
    public UseCaseGetMyFollowings()
    {
        // The mapper is given the current user's uuid only once. An instance made before that uuid
        // is known keeps whatever value it had then.
        mapperUser = new MapperUserSimple(daoUser.getMyUuid());
    }

    @Override protected Observable<ResponseWrapper> buildUseCaseObservable()
    {
        // The store call sits between mapping and wrapping, so it receives the plain mapped list
        // rather than the ResponseWrapper.
        return restApiBean.getMySubscriptions(page, pageSize, query)
                .map(response -> mapperUser.mapTo(response.getData()))
                .compose(applySchedulers())
                .doOnNext(listUsers -> daoUser.addMyFollowingsAsync(listUsers, query, refresh, null, null))
                .map(response -> new ResponseWrapper(response, 64));
    }

    /**
     * Fetches a list of followings, stores them in realm and emits them on the main thread.
     * @return Observable.
     */
    public Observable<List<ModelUserSimple>> asObservable()
    {
        // This path skips applySchedulers and only moves delivery to the main thread. The store
        // call therefore runs there too, before subscribers see the list.
        return restApiBean.getMySubscriptions(page, pageSize, query)
                .map(response -> mapperUser.mapTo(response.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(listUsers -> daoUser.addMyFollowingsAsync(listUsers, query, refresh, null, null));
    }
}
