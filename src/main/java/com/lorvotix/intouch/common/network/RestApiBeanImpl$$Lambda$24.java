/*
 * Binds one String to a RestApiBeanImpl and forwards it with the subscriber to
 * _lambda$getUserProfile$23 on each call from RxJava.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$24 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final String arg$2;

    private RestApiBeanImpl$$Lambda$24(RestApiBeanImpl restApiBeanImpl, String str) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = str;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, String str) {
        return new RestApiBeanImpl$$Lambda$24(restApiBeanImpl, str);
    }

    @Override
    public void call(Object subscriber) {
        // The same String is sent on every subscription, and a non-Subscriber argument throws at
        // the cast.
        this.arg$1._lambda$getUserProfile$23(this.arg$2, (Subscriber) subscriber);
    }
}
