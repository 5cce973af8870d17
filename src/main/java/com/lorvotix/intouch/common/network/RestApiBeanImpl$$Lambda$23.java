/*
 * Captures only a RestApiBeanImpl and hands each subscriber to _lambda$getMyProfile$22, so every
 * subscription makes the same call with no arguments.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$23 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;

    private RestApiBeanImpl$$Lambda$23(RestApiBeanImpl restApiBeanImpl) {
        this.arg$1 = restApiBeanImpl;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl) {
        return new RestApiBeanImpl$$Lambda$23(restApiBeanImpl);
    }

    @Override
    public void call(Object subscriber) {
        // The Object argument is cast to Subscriber before the call.
        this.arg$1._lambda$getMyProfile$22((Subscriber) subscriber);
    }
}
