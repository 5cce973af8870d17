/*
 * Adds an email and password login to the current account on the server. After a successful
 * response, it records the email locally through an asynchronous preference write with null
 * callbacks.
 */
package com.lorvotix.intouch.features.settings.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestSettingsAddEmail;
import com.lorvotix.intouch.common.network.api.response.ResponseSettingsAddEmail;

import rx.Observable;

public class UseCaseSettingsConnectEmail extends UseCase {

    private RequestSettingsAddEmail request;
    private String email;

    public void setRequestData(String email, String password) {
        this.email = email;
        request = new RequestSettingsAddEmail(email, password);
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // The email is saved in doOnNext after applySchedulers, so only a successful response
        // triggers the save. The emitted wrapper carries no payload and code 102.
        return restApiBean.connectEmail(request)
                .map((ResponseSettingsAddEmail response) -> new ResponseWrapper(null, 102))
                .compose(applySchedulers())
                .doOnNext(response -> applicationPreferences.addEmailAsync(email, null, null));
    }
}
