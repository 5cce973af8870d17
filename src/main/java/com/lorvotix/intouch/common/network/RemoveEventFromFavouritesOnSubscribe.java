/*
 * Binds an event id to a RestApiBeanImpl and defers the call to
 * _lambda$removeEventFromFavourites$83 until subscription, then passes the id and the subscriber.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class RemoveEventFromFavouritesOnSubscribe implements Observable.OnSubscribe {
    private final String eventId;
    private final RestApiBeanImpl impl;

    private RemoveEventFromFavouritesOnSubscribe(RestApiBeanImpl impl, String eventId) {
        this.impl = impl;
        this.eventId = eventId;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String eventId) {
        return new RemoveEventFromFavouritesOnSubscribe(impl, eventId);
    }

    @Override
    public void call(Object o) {
        // The cast expects an rx Subscriber; any other object throws ClassCastException here.
        impl._lambda$removeEventFromFavourites$83(eventId, (Subscriber) o);
    }
}
