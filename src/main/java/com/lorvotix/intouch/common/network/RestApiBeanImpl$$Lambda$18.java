/*
 * Binds one String to a RestApiBeanImpl and sends it with the subscriber to
 * _lambda$removeSocialNetwork$17 on every call from RxJava.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$18 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final String arg$2;

    private RestApiBeanImpl$$Lambda$18(RestApiBeanImpl restApiBeanImpl, String str) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = str;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, String str) {
        return new RestApiBeanImpl$$Lambda$18(restApiBeanImpl, str);
    }

    @Override
    public void call(Object subscriber) {
        // The same String is forwarded on every subscription, and a non-Subscriber argument fails
        // at the cast.
        this.arg$1._lambda$removeSocialNetwork$17(this.arg$2, (Subscriber) subscriber);
    }
}
