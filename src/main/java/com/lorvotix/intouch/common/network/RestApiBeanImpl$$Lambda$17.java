/*
 * Pairs a RestApiBeanImpl with a RequestAddSocialNetwork and forwards the request and each
 * subscriber to _lambda$addSocialNetwork$16.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestAddSocialNetwork;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$17 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final RequestAddSocialNetwork arg$2;

    private RestApiBeanImpl$$Lambda$17(RestApiBeanImpl restApiBeanImpl, RequestAddSocialNetwork requestAddSocialNetwork) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = requestAddSocialNetwork;
    }

    /**
     * The private constructor leaves this factory as the only entry point, and the captured
     * request cannot be replaced later.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, RequestAddSocialNetwork requestAddSocialNetwork) {
        return new RestApiBeanImpl$$Lambda$17(restApiBeanImpl, requestAddSocialNetwork);
    }

    @Override
    public void call(Object subscriber) {
        // The subscriber is cast from Object before the instance method is called.
        this.arg$1._lambda$addSocialNetwork$16(this.arg$2, (Subscriber) subscriber);
    }
}
