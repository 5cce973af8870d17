/*
 * Captures a user id, a token, a page and a page size for a RestApiBeanImpl. On each subscription
 * it forwards all four, in that order, with the subscriber to _lambda$getOtherUserSubscribers$69.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetOtherUserSubscribersOnSubscribe implements Observable.OnSubscribe {
    private final String userId;
    private final String token;
    private final int page;
    private final int pageSize;
    private final RestApiBeanImpl impl;

    private GetOtherUserSubscribersOnSubscribe(RestApiBeanImpl impl, String userId, String token, int page,
                                               int pageSize) {
        this.impl = impl;
        this.userId = userId;
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * The argument order here matches the constructor and the impl call. Swapping userId and token
     * would still compile, since both are String.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String userId, String token, int page,
                                                        int pageSize) {
        return new GetOtherUserSubscribersOnSubscribe(impl, userId, token, page, pageSize);
    }

    @Override
    public void call(Object o) {
        impl._lambda$getOtherUserSubscribers$69(userId, token, page, pageSize, (Subscriber) o);
    }
}
