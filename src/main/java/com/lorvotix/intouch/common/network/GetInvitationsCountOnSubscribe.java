/*
 * Wraps a RestApiBeanImpl with no other state. Each subscription calls
 * _lambda$getInvitationsCount$89 with the subscriber, so repeated subscriptions each make a
 * separate call.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetInvitationsCountOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl impl;

    private GetInvitationsCountOnSubscribe(RestApiBeanImpl impl) {
        this.impl = impl;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl) {
        return new GetInvitationsCountOnSubscribe(impl);
    }

    @Override
    public void call(Object o) {
        impl._lambda$getInvitationsCount$89((Subscriber) o);
    }
}
