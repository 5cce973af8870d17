package com.lorvotix.intouch.features.subscriptions_subscribers.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Use case that returns a list of followers of some user.
 */
public class UseCaseGetOtherUserFollowers extends UseCase
{
    /**
     * Mapper.
     */
    private final MapperUserSimple mapperUser;

    /**
     * String that identifies some user.
     */
    private String userUuid;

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
     * Sets the request data for fetching the followers of some user.
     * @param userUuid The UUID of the user, whose followers list will be fetched.
     * @param page Paging page index.
     * @param pageSize Paging page size.
     * @param query Search query.
     */
    public void setRequestData(final String userUuid, int page, int pageSize, final String query)
    {
        this.userUuid = userUuid;
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        // refresh depends only on page, so a new query that starts at page 0 replaces the stored
        // list. For example, setRequestData(uuid, 0, 20, "a") replaces it, and (uuid, 1, 20, "a")
        // appends.
        this.refresh = page == 0;
        this.hasRequestData = true;
    }

    /**
     * Constructor.
     */
    public UseCaseGetOtherUserFollowers()
    {
        // The mapper gets the signed-in user's uuid, not userUuid, even though this list belongs
        // to another user.
        mapperUser = new MapperUserSimple(daoUser.getMyUuid());
    }

    @Override protected Observable<ResponseWrapper> buildUseCaseObservable()
    {
        // The argument order differs from the "my" requests: query comes before page and pageSize
        // here. userUuid is also passed to the store, so lists of different users are kept apart
        // by that key.
        return restApiBean.getOtherUserSubscribers(userUuid, query, page, pageSize)
                .map(response -> mapperUser.mapTo(response.getData()))
                .compose(applySchedulers())
                .doOnNext(listUsers -> daoUser.addUserFollowersAsync(userUuid, listUsers, query, refresh, null, null))
                .map(response -> new ResponseWrapper(response, 65));
    }

    /**
     * Fetches list of users that are followers of some user, stores them in realm
     * and emits them on the main thread.
     * @return Observable.
     */
    public Observable<List<ModelUserSimple>> asObservable()
    {
        // Delivery moves to the main thread before doOnNext, so the store call for userUuid is
        // made on the main thread.
        return restApiBean.getOtherUserSubscribers(userUuid, query, page, pageSize)
                .map(response -> mapperUser.mapTo(response.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(listUsers -> daoUser.addUserFollowersAsync(userUuid, listUsers, query, refresh, null, null));
    }
}
