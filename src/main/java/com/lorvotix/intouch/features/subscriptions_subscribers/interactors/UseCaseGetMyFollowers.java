package com.lorvotix.intouch.features.subscriptions_subscribers.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Use case that returns a list of my followers and use Async Realm read/write.
 */
public class UseCaseGetMyFollowers extends UseCase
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
     * Sets the request data for fetching a list of my followers.
     * @param page Paging page index.
     * @param pageSize Paging page size.
     * @param query Search query.
     */
    public void setRequestData(int page, int pageSize, final String query)
    {
        this.page = page;
        this.pageSize = pageSize;
        this.query = query;
        // Only the first page refreshes. For example, page 0 gives refresh true and the stored
        // followers are replaced, while page 2 gives false and the page is appended.
        this.refresh = page == 0;
        this.hasRequestData = true;
    }

    /**
     * Constructor.
     */
    public UseCaseGetMyFollowers()
    {
        // The current user's uuid is read once, at construction. daoUser belongs to the superclass
        // and is already set when this body runs.
        mapperUser = new MapperUserSimple(daoUser.getMyUuid());
    }

    @Override protected Observable<ResponseWrapper> buildUseCaseObservable()
    {
        // The mapped list is stored before it is wrapped, so storage and subscribers get the same
        // list. The store call reads refresh and query when the list arrives.
        return restApiBean.getMySubscribers(page, pageSize, query)
                .map(response -> mapperUser.mapTo(response.getData()))
                .compose(applySchedulers())
                .doOnNext(listUsers -> daoUser.addMyFollowersAsync(listUsers, query, refresh, null, null))
                .map(o -> new ResponseWrapper(o, 63));
    }

    /**
     * Fetches a list of followers, stores them in realm and emits them on the main thread.
     * @return Observable.
     */
    public Observable<List<ModelUserSimple>> asObservable()
    {
        // There is no subscribeOn here. Because doOnNext follows observeOn, the store call is made
        // on the main thread.
        return restApiBean.getMySubscribers(page, pageSize, query)
                .map(response -> mapperUser.mapTo(response.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(listUsers -> daoUser.addMyFollowersAsync(listUsers, query, refresh, null, null));
    }
}
