/*
 * Pairs an event id and a RequestComplain with a RestApiBeanImpl so that subscribing forwards
 * them, with the subscriber, to _lambda$complainToEvent$71.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestComplain;

import rx.Observable;
import rx.Subscriber;

final class ComplainToEventOnSubscribe implements Observable.OnSubscribe {
    private final String eventId;
    private final RequestComplain complain;
    private final RestApiBeanImpl impl;

    private ComplainToEventOnSubscribe(RestApiBeanImpl impl, String eventId, RequestComplain complain) {
        this.impl = impl;
        this.eventId = eventId;
        this.complain = complain;
    }

    /**
     * This is the only way to build instances, because the constructor is private. It returns the
     * interface type, so callers see only an Observable.OnSubscribe.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String eventId,
                                                        RequestComplain complain) {
        return new ComplainToEventOnSubscribe(impl, eventId, complain);
    }

    @Override
    public void call(Object o) {
        impl._lambda$complainToEvent$71(eventId, complain, (Subscriber) o);
    }
}
