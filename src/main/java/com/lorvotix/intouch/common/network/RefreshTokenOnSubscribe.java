/*
 * Holds a RequestRefreshTokens object for a RestApiBeanImpl and, on each subscription, passes it
 * and the subscriber to _lambda$refreshToken$80.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestRefreshTokens;

import rx.Observable;
import rx.Subscriber;

final class RefreshTokenOnSubscribe implements Observable.OnSubscribe {
    /**
     * The same request object is reused across subscriptions, so resubscribing hands impl the
     * identical object.
     */
    private final RequestRefreshTokens tokens;
    private final RestApiBeanImpl impl;

    private RefreshTokenOnSubscribe(RestApiBeanImpl impl, RequestRefreshTokens tokens) {
        this.impl = impl;
        this.tokens = tokens;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, RequestRefreshTokens tokens) {
        return new RefreshTokenOnSubscribe(impl, tokens);
    }

    @Override
    public void call(Object o) {
        impl._lambda$refreshToken$80(tokens, (Subscriber) o);
    }
}
