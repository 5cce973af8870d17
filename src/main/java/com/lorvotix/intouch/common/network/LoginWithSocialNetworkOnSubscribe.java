/*
 * Defers a social-network login: the factory keeps the authorization request, and every
 * subscription forwards it with its subscriber to
 * RestApiBeanImpl._lambda$loginWithSocialNetwork$4.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestAuthorizationSocial;

import rx.Observable;
import rx.Subscriber;

final class LoginWithSocialNetworkOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    /**
     * Held by reference, so changes made to the request object after construction are seen by
     * later subscriptions.
     */
    private final RequestAuthorizationSocial request;

    private LoginWithSocialNetworkOnSubscribe(RestApiBeanImpl restApiBean, RequestAuthorizationSocial request) {
        this.restApiBean = restApiBean;
        this.request = request;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, RequestAuthorizationSocial request){
        return new LoginWithSocialNetworkOnSubscribe(restApiBean, request);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$loginWithSocialNetwork$4(request, (Subscriber) o);
    }
}
