/*
 * Captures a RestApiBeanImpl and two ints, and forwards them with each subscriber to
 * _lambda$getEventsGoingTo$26.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$27 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final int arg$2;
    private final int arg$3;

    private RestApiBeanImpl$$Lambda$27(RestApiBeanImpl restApiBeanImpl, int i, int i2) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = i;
        this.arg$3 = i2;
    }

    /**
     * The two int parameters are interchangeable to the compiler, so their order must match what
     * _lambda$getEventsGoingTo$26 expects, or the values arrive swapped.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, int i, int i2) {
        return new RestApiBeanImpl$$Lambda$27(restApiBeanImpl, i, i2);
    }

    @Override
    public void call(Object subscriber) {
        // The subscriber is cast from Object and passed after both ints.
        this.arg$1._lambda$getEventsGoingTo$26(this.arg$2, this.arg$3, (Subscriber) subscriber);
    }
}
