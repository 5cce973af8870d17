/*
 * Holds a RequestCreateEvent for a RestApiBeanImpl and defers using it until subscription, when
 * the request and the subscriber go to _lambda$createEvent$8.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;

import rx.Observable;
import rx.Subscriber;

final class CreateEventOnSubscribe implements Observable.OnSubscribe {
    private final RequestCreateEvent event;
    private final RestApiBeanImpl impl;

    private CreateEventOnSubscribe(RestApiBeanImpl impl, RequestCreateEvent event) {
        this.impl = impl;
        this.event = event;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, RequestCreateEvent event) {
        return new CreateEventOnSubscribe(impl, event);
    }

    @Override
    public void call(Object o) {
        // Each subscription repeats this call, so subscribing twice calls impl twice with the same
        // request object.
        impl._lambda$createEvent$8(event, (Subscriber) o);
    }
}
