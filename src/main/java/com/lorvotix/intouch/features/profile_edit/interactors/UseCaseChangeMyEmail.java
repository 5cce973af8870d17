/*
 * Sends an email change request built from the new address and password, and on success saves the
 * address through applicationPreferences. setRequestData must run before the use case executes,
 * because it creates the request and keeps the address that doOnNext stores.
 */
package com.lorvotix.intouch.features.profile_edit.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestChangeEmail;

import rx.Observable;

public class UseCaseChangeMyEmail extends UseCase {
    private String newEmail;
    private RequestChangeEmail request;

    public void setRequestData(String email, String password) {
        newEmail = email;
        request = new RequestChangeEmail(email, password);
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.changeMyEmail(request)
            .map(v -> new ResponseWrapper(null, 103))
            .compose(applySchedulers())
            .doOnNext(wrapper -> applicationPreferences.addEmailAsync(newEmail, null, null));
    }
}
