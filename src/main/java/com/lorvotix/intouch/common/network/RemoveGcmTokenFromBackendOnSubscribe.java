/*
 * Keeps a gcmToken and a deviceId for a RestApiBeanImpl; each subscription forwards both with the
 * subscriber to _lambda$removeGcmTokenFromBackend$74.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class RemoveGcmTokenFromBackendOnSubscribe implements Observable.OnSubscribe {
    private final String gcmToken;
    private final String deviceId;
    private final RestApiBeanImpl impl;

    private RemoveGcmTokenFromBackendOnSubscribe(RestApiBeanImpl impl, String gcmToken, String deviceId) {
        this.impl = impl;
        this.gcmToken = gcmToken;
        this.deviceId = deviceId;
    }

    /**
     * Both parameters are String, so gcmToken must come before deviceId. The constructor and the
     * impl call keep that same order.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl impl, String gcmToken, String deviceId) {
        return new RemoveGcmTokenFromBackendOnSubscribe(impl, gcmToken, deviceId);
    }

    @Override
    public void call(Object o) {
        impl._lambda$removeGcmTokenFromBackend$74(gcmToken, deviceId, (Subscriber) o);
    }
}
