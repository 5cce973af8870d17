/*
 * Asks the API to delete the profile background, discards the reply and emits a ResponseWrapper
 * with null data tagged 68. It takes no input, so request data is flagged at construction.
 */
package com.lorvotix.intouch.features.profile_edit.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;

import rx.Observable;

public class UseCaseDeleteProfileBackground extends UseCase {
    public UseCaseDeleteProfileBackground() {
        super();
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.deleteProfileBackground()
            .map(f -> new ResponseWrapper(null, 68))
            .compose(applySchedulers());
    }
}
