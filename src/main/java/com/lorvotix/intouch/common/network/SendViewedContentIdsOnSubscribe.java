/*
 * Holds a RequestSendTranslationItemsViewsCount for a RestApiBeanImpl and, on each subscription,
 * passes it with the subscriber to _lambda$sendViewedContentIds$85.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestSendTranslationItemsViewsCount;

import rx.Observable;
import rx.Subscriber;

final class SendViewedContentIdsOnSubscribe implements Observable.OnSubscribe {
    private final RequestSendTranslationItemsViewsCount request;
    private final RestApiBeanImpl impl;

    private SendViewedContentIdsOnSubscribe(RestApiBeanImpl impl, RequestSendTranslationItemsViewsCount request) {
        this.impl = impl;
        this.request = request;
    }

    /**
     * This is the only way to build instances, since the constructor is private; no work happens
     * until the returned OnSubscribe is subscribed.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl,
                                                        RequestSendTranslationItemsViewsCount request) {
        return new SendViewedContentIdsOnSubscribe(impl, request);
    }

    @Override
    public void call(Object o) {
        // Each new subscriber triggers this call with the same request object.
        impl._lambda$sendViewedContentIds$85(request, (Subscriber) o);
    }
}
