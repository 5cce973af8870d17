/*
 * Binds an event id to a RestApiBeanImpl and, on each subscription, hands the id and the
 * subscriber to _lambda$addEventToFavourites$82, so nothing runs before subscribe.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class AddEventToFavouritesOnSubscribe implements Observable.OnSubscribe {
    private final String eventId;
    private final RestApiBeanImpl impl;

    private AddEventToFavouritesOnSubscribe(RestApiBeanImpl impl, String eventId) {
        this.impl = impl;
        this.eventId = eventId;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String eventId) {
        return new AddEventToFavouritesOnSubscribe(impl, eventId);
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe type gives an Object here, and the cast throws ClassCastException if
        // it is not a Subscriber.
        impl._lambda$addEventToFavourites$82(eventId, (Subscriber) o);
    }
}
