/*
 * Pairs a RestApiBeanImpl with a RequestFriendsFromSocial and routes each RxJava call to
 * _lambda$getFriendsFromSocialNetwork$19 with the request and subscriber.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestFriendsFromSocial;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$20 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final RequestFriendsFromSocial arg$2;

    private RestApiBeanImpl$$Lambda$20(RestApiBeanImpl restApiBeanImpl, RequestFriendsFromSocial requestFriendsFromSocial) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = requestFriendsFromSocial;
    }

    /**
     * Both references are stored as given, and every subscription reuses the same request object.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, RequestFriendsFromSocial requestFriendsFromSocial) {
        return new RestApiBeanImpl$$Lambda$20(restApiBeanImpl, requestFriendsFromSocial);
    }

    @Override
    public void call(Object subscriber) {
        // The cast to Subscriber throws ClassCastException for any other argument type.
        this.arg$1._lambda$getFriendsFromSocialNetwork$19(this.arg$2, (Subscriber) subscriber);
    }
}
