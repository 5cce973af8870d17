/*
 * Wraps a RequestSendGcmTokenToBackend and a RestApiBeanImpl. On subscription the request and the
 * subscriber go to _lambda$sendGcmTokenToBackend$73, and nothing is called before that.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestSendGcmTokenToBackend;

import rx.Observable;
import rx.Subscriber;

final class SendGcmTokenToBackendOnSubscribe implements Observable.OnSubscribe {
    /**
     * Stored by reference, so any edits made to the request before subscription are what impl
     * receives.
     */
    private final RequestSendGcmTokenToBackend request;
    private final RestApiBeanImpl impl;

    private SendGcmTokenToBackendOnSubscribe(RestApiBeanImpl impl, RequestSendGcmTokenToBackend request) {
        this.impl = impl;
        this.request = request;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, RequestSendGcmTokenToBackend request) {
        return new SendGcmTokenToBackendOnSubscribe(impl, request);
    }

    @Override
    public void call(Object o) {
        impl._lambda$sendGcmTokenToBackend$73(request, (Subscriber) o);
    }
}
