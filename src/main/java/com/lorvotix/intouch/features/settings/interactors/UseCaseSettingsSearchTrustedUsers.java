/*
 * Searches users for multi-access by a query string, one page at a time, and maps the results into
 * users. setRequestData stores the query, page and page size. buildUseCaseObservable wraps the
 * mapped list with code 107, while createSearchObservable returns the bare list from the same
 * request.
 */
package com.lorvotix.intouch.features.settings.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserRealm;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;

import java.util.List;

import rx.Observable;

public class UseCaseSettingsSearchTrustedUsers extends UseCase {
    // data variable
    private final MapperUserRealm mapperUser = new MapperUserRealm(daoUser.getMyUuid());
    private  String query;
    private int page;
    private int pageSize;

    // methods
    public void setRequestData(String query, int page, int pageSize) {
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;

        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean
                .searchMultiaccessUser(query, page, pageSize)
                .map(response -> mapperUser.mapTo(response.getData()))
                .map(response -> new ResponseWrapper(response, 107))
                .compose(applySchedulers());
    }

    /**
     * Does not check hasRequestData, so it sends whatever query was last stored, or null if
     * setRequestData never ran.
     */
    public Observable<List<ModelUser>> createSearchObservable() {
        return restApiBean
                .searchMultiaccessUser(query, page, pageSize)
                .map(response -> mapperUser.mapTo(response.getData()))
                .compose(applySchedulers());
    }
}
