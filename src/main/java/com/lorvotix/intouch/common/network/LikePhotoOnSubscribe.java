/*
 * Stores a media id and a user id for a RestApiBeanImpl; subscribing passes both and the
 * subscriber to _lambda$likePhoto$86.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class LikePhotoOnSubscribe implements Observable.OnSubscribe {
    private final String mediaId;
    private final String userId;
    private final RestApiBeanImpl impl;

    private LikePhotoOnSubscribe(RestApiBeanImpl impl, String mediaId, String userId) {
        this.impl = impl;
        this.mediaId = mediaId;
        this.userId = userId;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String mediaId, String userId) {
        return new LikePhotoOnSubscribe(impl, mediaId, userId);
    }

    @Override
    public void call(Object o) {
        // Runs again for each subscriber, with the same two ids every time.
        impl._lambda$likePhoto$86(mediaId, userId, (Subscriber) o);
    }
}
