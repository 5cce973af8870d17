/*
 * Runs a paged user search. An empty query searches by the current user's geoname id instead of by
 * text. Results go to the top-users store when the query is empty, and otherwise to the
 * search-users store keyed by the query, with the reset flag passed along.
 */
package com.lorvotix.intouch.features.discover.interactors;

import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserWrapper;

import java.util.List;

import rx.Observable;

public class UseCaseDiscoverSearchUsers extends UseCase {

    private final MapperUserSimple mapperUser;
    private final long geonameId;

    private boolean reset;
    private String searchQuery;
    private int page;
    private int pageSize;

    public UseCaseDiscoverSearchUsers() {
        // The profile is read once, so the mapper and geonameId stay fixed for this object's life.
        // A missing profile gives a null uuid, and a missing profile or user gives geonameId 0.
        ModelUserWrapper myProfile = daoUser.getMyProfile();
        mapperUser = new MapperUserSimple(myProfile != null ? myProfile.userUuid : null);
        geonameId = myProfile != null && myProfile.user != null ? myProfile.user.getGeoNameId() : 0;
    }

    public void setRequestData(String searchQuery, int page, int pageSize) {
        // searchQuery starts as null here. A first call with null gives reset false, while a first
        // call with "" gives true, since TextUtils.equals(null, "") is false.
        reset = !TextUtils.equals(this.searchQuery, searchQuery);
        this.searchQuery = searchQuery;
        this.page = page;
        this.pageSize = pageSize;
        hasRequestData = true;
    }

    public void reset(boolean reset) {
        this.reset = reset;
    }

    @Override
    public Observable<List<ModelUserSimple>> buildUseCaseObservable() {
        boolean queryIsEmpty = TextUtils.isEmpty(searchQuery);
        // Exactly one of text and geoname id is non-null. Query "" sends (null, geonameId), and
        // query "ann" sends ("ann", null).
        return restApiBean.searchUsers(queryIsEmpty ? null : searchQuery, queryIsEmpty ? geonameId : null, page, pageSize)
                .map(response -> mapperUser.mapTo(response.getData()))
                .compose(applySchedulers())
                .doOnNext(users -> {
                    // The query is read when results arrive, so a later setRequestData call can
                    // redirect them to the other store.
                    if (TextUtils.isEmpty(searchQuery)) {
                        daoUser.addCurrentTopUsersAsync(users, reset, null, null);
                    } else {
                        daoUser.addCurrentSearchUsersAsync(users, searchQuery, reset, null, null);
                    }
                });
    }
}
