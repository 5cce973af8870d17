/*
 * Captures a RestApiBeanImpl and two ints, and forwards both with each subscriber to
 * _lambda$getFeed$29 whenever RxJava calls call.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$30 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final int arg$2;
    private final int arg$3;

    private RestApiBeanImpl$$Lambda$30(RestApiBeanImpl restApiBeanImpl, int i, int i2) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = i;
        this.arg$3 = i2;
    }

    /**
     * Both parameters are ints, so the compiler cannot catch a swapped pair; the first value given
     * here is the first one _lambda$getFeed$29 receives.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, int i, int i2) {
        return new RestApiBeanImpl$$Lambda$30(restApiBeanImpl, i, i2);
    }

    @Override
    public void call(Object subscriber) {
        // The ints are passed in captured order, followed by the cast subscriber.
        this.arg$1._lambda$getFeed$29(this.arg$2, this.arg$3, (Subscriber) subscriber);
    }
}
