/*
 * Pairs a RestApiBeanImpl with a RequestSettingsAddEmail and forwards the request plus each
 * subscriber to _lambda$connectEmail$18.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestSettingsAddEmail;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$19 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final RequestSettingsAddEmail arg$2;

    private RestApiBeanImpl$$Lambda$19(RestApiBeanImpl restApiBeanImpl, RequestSettingsAddEmail requestSettingsAddEmail) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = requestSettingsAddEmail;
    }

    /**
     * The request is captured once, so later subscriptions send the same object.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, RequestSettingsAddEmail requestSettingsAddEmail) {
        return new RestApiBeanImpl$$Lambda$19(restApiBeanImpl, requestSettingsAddEmail);
    }

    @Override
    public void call(Object subscriber) {
        // The subscriber is cast from Object; a wrong type throws ClassCastException before the
        // target runs.
        this.arg$1._lambda$connectEmail$18(this.arg$2, (Subscriber) subscriber);
    }
}
