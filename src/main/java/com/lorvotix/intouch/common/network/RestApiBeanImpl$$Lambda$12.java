/*
 * Keeps a RestApiBeanImpl and a String, and on each call from RxJava passes them with the
 * subscriber to _lambda$getEventStatus$11.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$12 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final String arg$2;

    private RestApiBeanImpl$$Lambda$12(RestApiBeanImpl restApiBeanImpl, String str) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = str;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, String str) {
        return new RestApiBeanImpl$$Lambda$12(restApiBeanImpl, str);
    }

    @Override
    public void call(Object subscriber) {
        // The subscriber is cast from Object; a non-Subscriber argument fails here with
        // ClassCastException.
        this.arg$1._lambda$getEventStatus$11(this.arg$2, (Subscriber) subscriber);
    }
}
