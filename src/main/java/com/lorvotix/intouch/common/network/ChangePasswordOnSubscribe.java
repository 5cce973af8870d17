/*
 * Wraps a password-change request so that it runs per subscription: call forwards the stored
 * request and the subscribing Subscriber to RestApiBeanImpl._lambda$changePassword$3.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestChangePassword;

import rx.Observable;
import rx.Subscriber;

final class ChangePasswordOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final RequestChangePassword request;

    /**
     * Both values are captured once, and every later subscription reuses this same request object.
     */
    private ChangePasswordOnSubscribe(RestApiBeanImpl restApiBean, RequestChangePassword request) {
        this.restApiBean = restApiBean;
        this.request = request;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, RequestChangePassword request){
        return new ChangePasswordOnSubscribe(restApiBean, request);
    }

    @Override
    public void call(Object o) {
        // The cast is needed because the raw interface gives call an Object parameter.
        restApiBean._lambda$changePassword$3(request, (Subscriber) o);
    }
}
