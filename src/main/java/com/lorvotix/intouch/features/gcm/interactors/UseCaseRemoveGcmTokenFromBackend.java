/*
 * Wraps the backend call that unregisters a push token. setRequestData stores the access token and
 * the push token, and asObservable passes both to the REST API bean. buildUseCaseObservable wraps
 * each response's data in a ResponseWrapper tagged 203 and applies the base class schedulers.
 */
package com.lorvotix.intouch.features.gcm.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.response.ResponseRemoveGcmTokenFromBackend;

import rx.Observable;

public class UseCaseRemoveGcmTokenFromBackend extends UseCase {

    private String gcmToken;
    private String accessToken;

    public UseCaseRemoveGcmTokenFromBackend() {
        super();
    }

    /**
     * Must run before asObservable or buildUseCaseObservable, because both read these fields when
     * called and would otherwise pass null.
     */
    public void setRequestData(String accessToken, String gcmToken) {
        this.accessToken = accessToken;
        this.gcmToken = gcmToken;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return asObservable()
                .map(response -> new ResponseWrapper(response.getData(), 203))
                .compose(this.applySchedulers());
    }

    /**
     * Returns the raw response stream without the wrapper or schedulers, so the caller decides
     * threading and result handling.
     */
    public Observable<ResponseRemoveGcmTokenFromBackend> asObservable(){
        return this.restApiBean.removeGcmTokenFromBackend(this.accessToken, this.gcmToken);
    }

}
