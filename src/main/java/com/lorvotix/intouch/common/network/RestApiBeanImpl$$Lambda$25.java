/*
 * Pairs a RestApiBeanImpl with a RequestChangeEmail and forwards the request and each subscriber
 * to _lambda$changeMyEmail$24.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestChangeEmail;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$25 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final RequestChangeEmail arg$2;

    private RestApiBeanImpl$$Lambda$25(RestApiBeanImpl restApiBeanImpl, RequestChangeEmail requestChangeEmail) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = requestChangeEmail;
    }

    /**
     * The private constructor makes this factory the only entry point, and the captured request is
     * reused for every subscription.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, RequestChangeEmail requestChangeEmail) {
        return new RestApiBeanImpl$$Lambda$25(restApiBeanImpl, requestChangeEmail);
    }

    @Override
    public void call(Object subscriber) {
        // The subscriber is cast from Object before delegating.
        this.arg$1._lambda$changeMyEmail$24(this.arg$2, (Subscriber) subscriber);
    }
}
