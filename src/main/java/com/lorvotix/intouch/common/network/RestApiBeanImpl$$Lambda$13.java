/*
 * Binds a String and a RequestCreateEvent to a RestApiBeanImpl and routes each RxJava call to
 * _lambda$editEvent$12 with those values and the subscriber.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$13 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final String arg$2;
    private final RequestCreateEvent arg$3;

    private RestApiBeanImpl$$Lambda$13(RestApiBeanImpl restApiBeanImpl, String str, RequestCreateEvent requestCreateEvent) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = str;
        this.arg$3 = requestCreateEvent;
    }

    /**
     * Parameter order must match the constructor and the target, String first and then the
     * request.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, String str, RequestCreateEvent requestCreateEvent) {
        return new RestApiBeanImpl$$Lambda$13(restApiBeanImpl, str, requestCreateEvent);
    }

    @Override
    public void call(Object subscriber) {
        // The same request object is passed on every subscription, so any change made to it
        // between subscriptions is visible to the next call.
        this.arg$1._lambda$editEvent$12(this.arg$2, this.arg$3, (Subscriber) subscriber);
    }
}
