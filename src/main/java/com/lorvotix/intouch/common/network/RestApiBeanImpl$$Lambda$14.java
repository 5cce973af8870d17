/*
 * Captures only a RestApiBeanImpl and hands each subscriber to its _lambda$getTopUsers$13, so
 * every subscription makes an identical call with no arguments.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$14 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;

    private RestApiBeanImpl$$Lambda$14(RestApiBeanImpl restApiBeanImpl) {
        this.arg$1 = restApiBeanImpl;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl) {
        return new RestApiBeanImpl$$Lambda$14(restApiBeanImpl);
    }

    @Override
    public void call(Object subscriber) {
        // The Object argument is cast to Subscriber before delegating.
        this.arg$1._lambda$getTopUsers$13((Subscriber) subscriber);
    }
}
