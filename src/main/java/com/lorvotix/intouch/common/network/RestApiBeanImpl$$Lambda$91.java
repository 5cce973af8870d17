/*
 * Captures a RestApiBeanImpl, four strings and two ints so that a geo-object search runs only when
 * the rx Observable is subscribed. lambdaFactory$ builds the instance. Each subscription then
 * calls call, which passes the stored values and the subscriber to _lambda$searchGeoObject$90 in
 * the order they were captured.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class RestApiBeanImpl$$Lambda$91 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final String arg$2;
    private final String arg$3;
    private final String arg$4;
    private final String arg$5;
    private final int arg$6;
    private final int arg$7;

    private RestApiBeanImpl$$Lambda$91(RestApiBeanImpl restApiBeanImpl, String str, String str2, String str3, String str4, int i, int i2) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = str;
        this.arg$3 = str2;
        this.arg$4 = str3;
        this.arg$5 = str4;
        this.arg$6 = i;
        this.arg$7 = i2;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, String str, String str2, String str3, String str4, int i, int i2) {
        return new RestApiBeanImpl$$Lambda$91(restApiBeanImpl, str, str2, str3, str4, i, i2);
    }

    @Override
    public void call(Object obj) {
        // The captured values are fixed at construction, so every subscriber receives the same
        // query arguments.
        this.arg$1._lambda$searchGeoObject$90(this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, (Subscriber) obj);
    }
}
