/*
 * Loads one page of accounts for the settings screen as a user list wrapped in a ResponseWrapper
 * tagged 105. setRequestData must run first to store the page and page size.
 * buildUseCaseObservable then reads the stored guest from preferences and returns either that
 * single guest or the server page mapped through the user mapper.
 */
package com.lorvotix.intouch.features.settings.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserRealm;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class UseCaseSettingsGetAllowedAccounts extends UseCase {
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
        Observable<ResponseWrapper> trustedObservable = restApiBean
                .getAllowedAccountsList(page, pageSize)
                .map(response -> mapperUser.mapTo(response.getData()))
                .compose(applySchedulers())
                .map(response -> new ResponseWrapper(response, 105));

        // A stored guest replaces the server list with a single entry
        return prefsUtils
                .getGuestInfo()
                .flatMap(guest -> {
                    Observable<ResponseWrapper> o = trustedObservable;

                    // A null guest falls through to the server request. Both branches carry code
                    // 105, so a subscriber cannot tell them apart by code.
                    if (guest != null) {
                        List<ModelUser> guestList = new ArrayList<>(1);
                        guestList.add(guest);
                        o = Observable.just(new ResponseWrapper(guestList, 105));
                    }

                    return o;
                });
    }
}
