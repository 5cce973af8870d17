/*
 * Binds one String to a RestApiBeanImpl and passes it with each subscriber to
 * _lambda$subscribeToFriend$21.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$22 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final String arg$2;

    private RestApiBeanImpl$$Lambda$22(RestApiBeanImpl restApiBeanImpl, String str) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = str;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, String str) {
        return new RestApiBeanImpl$$Lambda$22(restApiBeanImpl, str);
    }

    @Override
    public void call(Object subscriber) {
        // The subscriber is cast from Object; the String is the value captured at creation.
        this.arg$1._lambda$subscribeToFriend$21(this.arg$2, (Subscriber) subscriber);
    }
}
