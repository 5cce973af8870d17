/*
 * Holds a RestApiBeanImpl, two doubles, a string and two ints, and on each subscription passes
 * them with the subscriber to _lambda$getCitiesNearby$91. Instances come only from lambdaFactory$,
 * since the constructor is private.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class RestApiBeanImpl$$Lambda$92 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final double arg$2;
    private final double arg$3;
    private final String arg$4;
    private final int arg$5;
    private final int arg$6;

    private RestApiBeanImpl$$Lambda$92(RestApiBeanImpl restApiBeanImpl, double d, double d2, String str, int i, int i2) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = d;
        this.arg$3 = d2;
        this.arg$4 = str;
        this.arg$5 = i;
        this.arg$6 = i2;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, double d, double d2, String str, int i, int i2) {
        return new RestApiBeanImpl$$Lambda$92(restApiBeanImpl, d, d2, str, i, i2);
    }

    @Override
    public void call(Object obj) {
        // The subscriber arrives untyped and is cast to rx Subscriber before it is forwarded.
        this.arg$1._lambda$getCitiesNearby$91(this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, (Subscriber) obj);
    }
}
