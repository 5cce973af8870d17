/*
 * Captures a RestApiBeanImpl and two ints, and on each call from RxJava passes both ints and the
 * subscriber to _lambda$getCreatedEvents$25.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$26 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final int arg$2;
    private final int arg$3;

    private RestApiBeanImpl$$Lambda$26(RestApiBeanImpl restApiBeanImpl, int i, int i2) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = i;
        this.arg$3 = i2;
    }

    /**
     * Both ints have the same type, so swapping them still compiles; for example, passing (5, 0)
     * where (0, 5) is meant reaches the target reversed.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, int i, int i2) {
        return new RestApiBeanImpl$$Lambda$26(restApiBeanImpl, i, i2);
    }

    @Override
    public void call(Object subscriber) {
        // The ints are forwarded in constructor order, with the subscriber last.
        this.arg$1._lambda$getCreatedEvents$25(this.arg$2, this.arg$3, (Subscriber) subscriber);
    }
}
