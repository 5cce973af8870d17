/*
 * Grants multi-access permissions to the user identified by a uuid. setRequestData stores the
 * uuid, and buildUseCaseObservable sends it, unwraps the response data and tags it with code 108.
 */
package com.lorvotix.intouch.features.settings.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.response.BaseResponse;

import rx.Observable;

public class UseCaseSettingsGrantMultiaccessPermissions extends UseCase {
    // data variable
    private String userUuid;

    // methods
    public void setRequestData(String userUuid) {
        this.userUuid = userUuid;

        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean
                .grantMultiaccessPermissions(userUuid)
                .map(BaseResponse::getData)
                .map(response -> new ResponseWrapper(response, 108))
                .compose(applySchedulers());
    }
}
