/*
 * Defers a settings password change: the stored RequestSettingsChangePassword and the subscriber
 * go to RestApiBeanImpl._lambda$settingsChangePassword$49 on each subscription.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestSettingsChangePassword;

import rx.Observable;
import rx.Subscriber;

final class SettingsChangePasswordOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final RequestSettingsChangePassword request;

    /**
     * Only lambdaFactory$ can call this private constructor, and the request is kept by reference
     * rather than copied here.
     */
    private SettingsChangePasswordOnSubscribe(RestApiBeanImpl restApiBean, RequestSettingsChangePassword request) {
        this.restApiBean = restApiBean;
        this.request = request;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, RequestSettingsChangePassword request){
        return new SettingsChangePasswordOnSubscribe(restApiBean, request);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$settingsChangePassword$49(request, (Subscriber) o);
    }
}
