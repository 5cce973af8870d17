/*
 * Holds a RestApiBeanImpl and a RequestResetPassword, and on each call from RxJava passes the
 * request and the subscriber to _lambda$resetPassword$2.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestResetPassword;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$3 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final RequestResetPassword arg$2;

    private RestApiBeanImpl$$Lambda$3(RestApiBeanImpl restApiBeanImpl, RequestResetPassword requestResetPassword) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = requestResetPassword;
    }

    /**
     * Instances come only from this factory, and the request is stored by reference and reused for
     * every subscription.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, RequestResetPassword requestResetPassword) {
        return new RestApiBeanImpl$$Lambda$3(restApiBeanImpl, requestResetPassword);
    }

    @Override
    public void call(Object subscriber) {
        // The subscriber is cast from Object; any other argument type throws ClassCastException
        // before the target runs.
        this.arg$1._lambda$resetPassword$2(this.arg$2, (Subscriber) subscriber);
    }
}
