/*
 * Captures an event id and a RequestCheckin with a RestApiBeanImpl and, on every subscription,
 * hands both plus the subscriber to _lambda$checkinAtEvent$78. The request is held by reference,
 * so any change made to it before subscribing is what impl receives.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestCheckin;

import rx.Observable;
import rx.Subscriber;

final class CheckinAtEventOnSubscribe implements Observable.OnSubscribe {
    private final String eventId;
    private final RequestCheckin checkin;
    private final RestApiBeanImpl impl;

    private CheckinAtEventOnSubscribe(RestApiBeanImpl impl, String eventId, RequestCheckin checkin) {
        this.impl = impl;
        this.eventId = eventId;
        this.checkin = checkin;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String eventId, RequestCheckin checkin) {
        return new CheckinAtEventOnSubscribe(impl, eventId, checkin);
    }

    @Override
    public void call(Object o) {
        // Runs once per subscriber, always with the same stored arguments.
        impl._lambda$checkinAtEvent$78(eventId, checkin, (Subscriber) o);
    }
}
