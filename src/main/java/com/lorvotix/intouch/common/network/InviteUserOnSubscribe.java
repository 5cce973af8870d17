/*
 * Defers inviting one user to an event: call passes the stored event id and user id, plus the
 * subscriber, to RestApiBeanImpl._lambda$inviteUser$42.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class InviteUserOnSubscribe implements Observable.OnSubscribe{
    private final RestApiBeanImpl restApiBean;
    private final String eventId;
    private final String userId;

    /**
     * Both ids are Strings; eventId must come first, since a swapped pair would still compile.
     */
    private InviteUserOnSubscribe(RestApiBeanImpl restApiBean, String eventId, String userId) {
        this.restApiBean = restApiBean;
        this.eventId = eventId;
        this.userId = userId;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String eventId, String userId){
        return new InviteUserOnSubscribe(restApiBean, eventId, userId);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$inviteUser$42(eventId, userId, (Subscriber) o);
    }
}
