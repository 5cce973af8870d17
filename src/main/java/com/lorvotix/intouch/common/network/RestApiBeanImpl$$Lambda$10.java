/*
 * Binds a RestApiBeanImpl to one String and, on each call from RxJava, forwards that String plus
 * the subscriber to _lambda$deleteEvent$9.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$10 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final String arg$2;

    private RestApiBeanImpl$$Lambda$10(RestApiBeanImpl restApiBeanImpl, String str) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = str;
    }

    /**
     * Both values are fixed at creation, so each subscription sends the same String.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, String str) {
        return new RestApiBeanImpl$$Lambda$10(restApiBeanImpl, str);
    }

    @Override
    public void call(Object subscriber) {
        this.arg$1._lambda$deleteEvent$9(this.arg$2, (Subscriber) subscriber);
    }
}
