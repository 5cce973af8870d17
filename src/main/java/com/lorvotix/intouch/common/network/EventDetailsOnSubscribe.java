/*
 * Defers an event-details lookup: the factory stores the event id, and each subscription passes it
 * with its subscriber to RestApiBeanImpl._lambda$getEventDetails$30.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class EventDetailsOnSubscribe implements Observable.OnSubscribe{
    private final RestApiBeanImpl restApiBean;
    private final String eventId;
    private EventDetailsOnSubscribe(RestApiBeanImpl restApiBean, String eventId) {
        this.restApiBean = restApiBean;
        this.eventId = eventId;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String eventId){
        return new EventDetailsOnSubscribe(restApiBean, eventId);
    }

    @Override
    public void call(Object o) {
        // Raw OnSubscribe types the parameter as Object, and the Subscriber cast recovers it.
        restApiBean._lambda$getEventDetails$30(eventId, (Subscriber) o);
    }
}
