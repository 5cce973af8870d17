/*
 * Holds a uuids string and a type string for a RestApiBeanImpl and hands both to
 * _lambda$getResourcesByUuids$81 together with each subscriber.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetResourcesByUuidsOnSubscribe implements Observable.OnSubscribe {
    /**
     * A single String passed through as given; this class neither splits nor checks it.
     */
    private final String uuids;
    private final String type;
    private final RestApiBeanImpl impl;

    private GetResourcesByUuidsOnSubscribe(RestApiBeanImpl impl, String uuids, String type) {
        this.impl = impl;
        this.uuids = uuids;
        this.type = type;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String uuids, String type) {
        return new GetResourcesByUuidsOnSubscribe(impl, uuids, type);
    }

    @Override
    public void call(Object o) {
        impl._lambda$getResourcesByUuids$81(uuids, type, (Subscriber) o);
    }
}
