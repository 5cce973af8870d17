/*
 * Holds a RestApiBeanImpl and a RequestLogin, and on each call from RxJava passes the request and
 * the subscriber to _lambda$logIn$1.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestLogin;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$2 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final RequestLogin arg$2;

    private RestApiBeanImpl$$Lambda$2(RestApiBeanImpl restApiBeanImpl, RequestLogin requestLogin) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = requestLogin;
    }

    /**
     * Since the constructor is private, instances come only from here, and the captured request
     * stays fixed.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, RequestLogin requestLogin) {
        return new RestApiBeanImpl$$Lambda$2(restApiBeanImpl, requestLogin);
    }

    @Override
    public void call(Object subscriber) {
        // The subscriber is cast from Object before delegating.
        this.arg$1._lambda$logIn$1(this.arg$2, (Subscriber) subscriber);
    }
}
