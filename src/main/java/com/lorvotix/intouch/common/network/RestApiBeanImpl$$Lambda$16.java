/*
 * Pairs a RestApiBeanImpl with a RequestSaveSettings and forwards that request and the subscriber
 * to _lambda$saveSettings$15 whenever RxJava calls call.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestSaveSettings;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$16 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final RequestSaveSettings arg$2;

    private RestApiBeanImpl$$Lambda$16(RestApiBeanImpl restApiBeanImpl, RequestSaveSettings requestSaveSettings) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = requestSaveSettings;
    }

    /**
     * The request is stored by reference and reused for every subscription.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, RequestSaveSettings requestSaveSettings) {
        return new RestApiBeanImpl$$Lambda$16(restApiBeanImpl, requestSaveSettings);
    }

    @Override
    public void call(Object subscriber) {
        // Cast first, then delegate; the subscriber is always the last argument.
        this.arg$1._lambda$saveSettings$15(this.arg$2, (Subscriber) subscriber);
    }
}
