/*
 * Defers a member-count request for one event, forwarding the stored event id and the subscriber
 * to RestApiBeanImpl._lambda$getEventMembersCount$40 each time it is subscribed.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class EventMembersCountOnSubscribe implements Observable.OnSubscribe{
    private final RestApiBeanImpl restApiBean;
    private final String eventId;

    /**
     * A null eventId is accepted here and passed through as is.
     */
    private EventMembersCountOnSubscribe(RestApiBeanImpl restApiBean, String eventId) {
        this.restApiBean = restApiBean;
        this.eventId = eventId;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String eventId){
        return new EventMembersCountOnSubscribe(restApiBean, eventId);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$getEventMembersCount$40(eventId, (Subscriber) o);
    }
}
