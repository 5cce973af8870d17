/*
 * Changes the account password on the server and stores the new access and refresh tokens that the
 * server returns. setRequestData must run first and marks the request data as present.
 */
package com.lorvotix.intouch.features.settings.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestSettingsChangePassword;

import rx.Observable;

public class UseCaseSettingsChangePassword extends UseCase {

    private RequestSettingsChangePassword request;

    public void setRequestData(String oldPassword, String newPassword) {
        this.request = new RequestSettingsChangePassword(oldPassword, newPassword);
        hasRequestData = true;
    }

    /**
     * Emits a ResponseWrapper with code 104 holding the token data. A failed request, or a null
     * data body that makes the token read throw, ends the chain with an error before any tokens
     * are saved.
     */
    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // The tokens are saved before wrapping, so subscribers are notified only after the stored
        // tokens are replaced.
        return restApiBean.settingsChangePassword(request)
                .map(response -> response.getData())
                .doOnNext(tokens -> prefsUtils.saveTokens(tokens.getAccessToken(), tokens.getRefreshToken()))
                .map(response -> new ResponseWrapper(response, 104))
                .compose(applySchedulers());
    }
}
