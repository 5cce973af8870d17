/*
 * Stores a latitude, a longitude and a radius for a RestApiBeanImpl and, per subscription,
 * forwards them with the subscriber to _lambda$getEventsForCheckin$77.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetEventsForCheckinOnSubscribe implements Observable.OnSubscribe {
    private final double latitude;
    private final double longitude;
    /**
     * Kept as an int and passed through unchanged; there is no range or sign check here, so zero
     * or negative values reach impl as they are.
     */
    private final int radius;
    private final RestApiBeanImpl impl;

    private GetEventsForCheckinOnSubscribe(RestApiBeanImpl impl, double latitude, double longitude, int radius) {
        this.impl = impl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, double latitude, double longitude,
                                                        int radius) {
        return new GetEventsForCheckinOnSubscribe(impl, latitude, longitude, radius);
    }

    @Override
    public void call(Object o) {
        impl._lambda$getEventsForCheckin$77(latitude, longitude, radius, (Subscriber) o);
    }
}
