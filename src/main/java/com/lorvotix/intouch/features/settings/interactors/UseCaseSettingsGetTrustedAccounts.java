/*
 * Fetches one page of trusted accounts from the server and maps it into users with a mapper keyed
 * on the current user's uuid. buildUseCaseObservable wraps the list with code 106 for the UseCase
 * pipeline, while getObservable hands back the bare list. Both read the page and pageSize stored
 * by setRequestData.
 */
package com.lorvotix.intouch.features.settings.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserRealm;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;

import java.util.List;

import rx.Observable;

public class UseCaseSettingsGetTrustedAccounts extends UseCase {
    // data variable
    private final MapperUserRealm mapperUser = new MapperUserRealm(daoUser.getMyUuid());
    private int page;
    private int pageSize;

    // methods
    public void setRequestData(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;

        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean
                .getTrustedAccountsList(page, pageSize)
                .map(response -> mapperUser.mapTo(response.getData()))
                .compose(applySchedulers())
                .map(response -> new ResponseWrapper(response, 106));
    }

    /**
     * Builds a new request on each call, using whatever page values were stored last.
     */
    public Observable<List<ModelUser>> getObservable() {
        return restApiBean
                .getTrustedAccountsList(page, pageSize)
                .map(response -> mapperUser.mapTo(response.getData()))
                .compose(applySchedulers());
    }
}
