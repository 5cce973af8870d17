/*
 * Changes the password with an email, a restore code and a new password, then stores the access
 * and refresh tokens the server returns. setRequestData must run before the observable is built,
 * because it creates the request and sets the inherited hasRequestData flag.
 */
package com.lorvotix.intouch.features.registration_authorization.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestChangePassword;
import com.lorvotix.intouch.common.network.api.response.ResponseChangePassword;

import rx.Observable;

public class UseCaseChangePassword extends UseCase {

    private RequestChangePassword request;

    /**
     * Each call replaces the previous request, so only the latest values are sent.
     */
    public void setRequestData(String email, String restoreCode, String password) {
        request = new RequestChangePassword(email, restoreCode, password);
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {

        // The response data is read as a token pair and saved before the wrapper with code 4 is
        // emitted, so a subscriber reacting to it finds the tokens already stored.
        return restApiBean.changePassword(request)
                .map(ResponseChangePassword::getData)
                // сохраняем токены во внутреннем хранилище
                .doOnNext(tokenPair -> prefsUtils.saveTokens(tokenPair.getAccessToken(), tokenPair.getRefreshToken()))
                .map(tokenPair -> new ResponseWrapper(tokenPair, 4))
                .compose(applySchedulers());
    }
}
