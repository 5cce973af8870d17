/*
 * Wraps the backend call that registers a push token. setRequestData builds the request body and
 * marks the use case as having request data. asObservable sends that body through the REST API
 * bean, and buildUseCaseObservable wraps each response's data in a ResponseWrapper tagged 202 on
 * the base class schedulers.
 */
package com.lorvotix.intouch.features.gcm.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestSendGcmTokenToBackend;
import com.lorvotix.intouch.common.network.api.response.ResponseSendGcmTokenToBackend;

import rx.Observable;

public class UseCaseSendGcmTokenToBackend extends UseCase {

    private RequestSendGcmTokenToBackend request;

    public UseCaseSendGcmTokenToBackend() {
        super();
    }

    /**
     * Must be called first; until then request is null and asObservable would send a null body.
     */
    public void setRequestData(String gcmToken) {
        this.request = new RequestSendGcmTokenToBackend(gcmToken);
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return asObservable()
                .map(response -> new ResponseWrapper(response.getData(), 202))
                .compose(this.applySchedulers());
    }

    /**
     * Gives the unwrapped response with no schedulers applied, which is what the jobs subscribe to
     * directly.
     */
    public Observable<ResponseSendGcmTokenToBackend> asObservable(){
        return this.restApiBean.sendGcmTokenToBackend(this.request);
    }
}
