/*
 * Binds a String and two ints to a RestApiBeanImpl and forwards them with each subscriber to
 * _lambda$getEventsUserGoingTo$28.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$29 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final String arg$2;
    private final int arg$3;
    private final int arg$4;

    private RestApiBeanImpl$$Lambda$29(RestApiBeanImpl restApiBeanImpl, String str, int i, int i2) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = str;
        this.arg$3 = i;
        this.arg$4 = i2;
    }

    /**
     * Argument order must match the target, String first and then the two ints; swapping the ints
     * still compiles and silently reverses them.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, String str, int i, int i2) {
        return new RestApiBeanImpl$$Lambda$29(restApiBeanImpl, str, i, i2);
    }

    @Override
    public void call(Object subscriber) {
        // The subscriber is cast from Object and passed after the captured values.
        this.arg$1._lambda$getEventsUserGoingTo$28(this.arg$2, this.arg$3, this.arg$4, (Subscriber) subscriber);
    }
}
