/*
 * Sends a password-reset request for one email address and reports only that it finished, with no
 * response data.
 */
package com.lorvotix.intouch.features.registration_authorization.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestResetPassword;

import rx.Observable;

public class UseCaseResetPassword extends UseCase {

    private RequestResetPassword request;

    /**
     * Builds the request from the email and sets the inherited hasRequestData flag.
     */
    public void setRequestData(String email) {
        this.request = new RequestResetPassword(email);
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // The server response is dropped; subscribers get a wrapper with null data and code 3.
        return restApiBean.resetPassword(request)
                .map(response -> new ResponseWrapper(null, 3))
                .compose(applySchedulers());
    }
}
