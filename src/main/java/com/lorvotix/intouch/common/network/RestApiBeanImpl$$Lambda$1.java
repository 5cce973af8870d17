/*
 * Holds a RestApiBeanImpl and a RequestRegister, and when RxJava calls call it hands the
 * subscriber to that instance's _lambda$register$0 along with the request.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestRegister;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$1 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final RequestRegister arg$2;

    private RestApiBeanImpl$$Lambda$1(RestApiBeanImpl restApiBeanImpl, RequestRegister requestRegister) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = requestRegister;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; the same captured
     * request is reused for every subscription.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, RequestRegister requestRegister) {
        return new RestApiBeanImpl$$Lambda$1(restApiBeanImpl, requestRegister);
    }

    @Override
    public void call(Object subscriber) {
        // The raw Object is cast to Subscriber, so any other type throws ClassCastException before
        // the target method runs.
        this.arg$1._lambda$register$0(this.arg$2, (Subscriber) subscriber);
    }
}
