/*
 * Captures only a RestApiBeanImpl and passes each subscriber to its _lambda$getSettings$14, so
 * every subscription makes the same call.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$15 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;

    private RestApiBeanImpl$$Lambda$15(RestApiBeanImpl restApiBeanImpl) {
        this.arg$1 = restApiBeanImpl;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl) {
        return new RestApiBeanImpl$$Lambda$15(restApiBeanImpl);
    }

    @Override
    public void call(Object subscriber) {
        // The Object argument is cast to Subscriber; any other type throws ClassCastException.
        this.arg$1._lambda$getSettings$14((Subscriber) subscriber);
    }
}
