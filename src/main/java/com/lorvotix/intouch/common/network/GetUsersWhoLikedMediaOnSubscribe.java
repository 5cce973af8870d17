/*
 * Captures a media id, a user id, a token, a page and a page size for a RestApiBeanImpl. On each
 * subscription it forwards all five, in that order, with the subscriber to
 * _lambda$getUsersWhoLikedMedia$88.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class GetUsersWhoLikedMediaOnSubscribe implements Observable.OnSubscribe {
    private final String mediaId;
    private final String userId;
    private final String token;
    private final int page;
    private final int pageSize;
    private final RestApiBeanImpl impl;

    private GetUsersWhoLikedMediaOnSubscribe(RestApiBeanImpl impl, String mediaId, String userId, String token,
                                             int page, int pageSize) {
        this.impl = impl;
        this.mediaId = mediaId;
        this.userId = userId;
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * The three String parameters in a row (mediaId, userId, token) must be given in this order. A
     * swap still compiles and reaches impl with the values in the wrong positions.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String mediaId, String userId,
                                                        String token, int page, int pageSize) {
        return new GetUsersWhoLikedMediaOnSubscribe(impl, mediaId, userId, token, page, pageSize);
    }

    @Override
    public void call(Object o) {
        impl._lambda$getUsersWhoLikedMedia$88(mediaId, userId, token, page, pageSize, (Subscriber) o);
    }
}
