/*
 * Keyed by a user id rather than an event id: each subscription passes the user id, the
 * RequestComplain and the subscriber to _lambda$complainToUser$72.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestComplain;

import rx.Observable;
import rx.Subscriber;

final class ComplainToUserOnSubscribe implements Observable.OnSubscribe {
    private final String userId;
    private final RequestComplain complain;
    private final RestApiBeanImpl impl;

    private ComplainToUserOnSubscribe(RestApiBeanImpl impl, String userId, RequestComplain complain) {
        this.impl = impl;
        this.userId = userId;
        this.complain = complain;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String userId,
                                                        RequestComplain complain) {
        return new ComplainToUserOnSubscribe(impl, userId, complain);
    }

    @Override
    public void call(Object o) {
        // There are no null checks here, so userId and complain reach impl exactly as they were
        // given to the factory.
        impl._lambda$complainToUser$72(userId, complain, (Subscriber) o);
    }
}
