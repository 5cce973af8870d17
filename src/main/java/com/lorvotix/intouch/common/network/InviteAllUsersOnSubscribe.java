/*
 * Defers an invite-all action for an event, forwarding the event id, the Long id and the
 * subscriber to RestApiBeanImpl._lambda$inviteAllUsers$43 on each subscription.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class InviteAllUsersOnSubscribe implements Observable.OnSubscribe{
    private final RestApiBeanImpl restApiBean;
    private final String eventId;
    /**
     * Boxed, so it may be null; it is forwarded unchanged and is not unboxed here.
     */
    private final Long id;
    private InviteAllUsersOnSubscribe(RestApiBeanImpl restApiBean, String eventId, Long id) {
        this.restApiBean = restApiBean;
        this.eventId = eventId;
        this.id = id;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String eventId, Long id){
        return new InviteAllUsersOnSubscribe(restApiBean, eventId, id);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$inviteAllUsers$43(eventId, id, (Subscriber) o);
    }
}
