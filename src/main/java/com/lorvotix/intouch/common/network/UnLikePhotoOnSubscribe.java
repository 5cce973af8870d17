/*
 * Stores a media id and a user id for a RestApiBeanImpl; each subscription passes both and the
 * subscriber to _lambda$unLikePhoto$87.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class UnLikePhotoOnSubscribe implements Observable.OnSubscribe {
    private final String mediaId;
    private final String userId;
    private final RestApiBeanImpl impl;

    private UnLikePhotoOnSubscribe(RestApiBeanImpl impl, String mediaId, String userId) {
        this.impl = impl;
        this.mediaId = mediaId;
        this.userId = userId;
    }

    /**
     * The parameter order is mediaId then userId, both String, so a swap compiles and reaches impl
     * reversed.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String mediaId, String userId) {
        return new UnLikePhotoOnSubscribe(impl, mediaId, userId);
    }

    @Override
    public void call(Object o) {
        impl._lambda$unLikePhoto$87(mediaId, userId, (Subscriber) o);
    }
}
