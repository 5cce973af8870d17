/*
 * Binds a RestApiBeanImpl, a long and a string to an Observable.OnSubscribe. Each subscription
 * forwards them and the subscriber to _lambda$getGeoObject$92, so the lookup runs lazily, once per
 * subscriber.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class RestApiBeanImpl$$Lambda$93 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final long arg$2;
    private final String arg$3;

    private RestApiBeanImpl$$Lambda$93(RestApiBeanImpl restApiBeanImpl, long j, String str) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = j;
        this.arg$3 = str;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, long j, String str) {
        return new RestApiBeanImpl$$Lambda$93(restApiBeanImpl, j, str);
    }

    @Override
    public void call(Object obj) {
        this.arg$1._lambda$getGeoObject$92(this.arg$2, this.arg$3, (Subscriber) obj);
    }
}
