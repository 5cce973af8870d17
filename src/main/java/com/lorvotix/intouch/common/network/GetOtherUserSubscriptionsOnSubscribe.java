/*
 * Captures a user id, a token, a page and a page size for a RestApiBeanImpl. On each subscription
 * it forwards all four, in that order, with the subscriber to
 * _lambda$getOtherUserSubscriptions$70.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetOtherUserSubscriptionsOnSubscribe implements Observable.OnSubscribe {
    private final String userId;
    /**
     * Passed to impl right after userId. Both are String, so the compiler cannot catch a swap
     * between them; page and pageSize carry the same risk as two ints.
     */
    private final String token;
    private final int page;
    private final int pageSize;
    private final RestApiBeanImpl impl;

    private GetOtherUserSubscriptionsOnSubscribe(RestApiBeanImpl impl, String userId, String token, int page,
                                                 int pageSize) {
        this.impl = impl;
        this.userId = userId;
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String userId, String token, int page,
                                                        int pageSize) {
        return new GetOtherUserSubscriptionsOnSubscribe(impl, userId, token, page, pageSize);
    }

    @Override
    public void call(Object o) {
        impl._lambda$getOtherUserSubscriptions$70(userId, token, page, pageSize, (Subscriber) o);
    }
}
