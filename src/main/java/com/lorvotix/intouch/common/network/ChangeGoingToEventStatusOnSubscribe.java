/*
 * Defers one event-status change until subscription: the factory captures the bean, event id and
 * request, and each subscription hands them with its subscriber to
 * RestApiBeanImpl._lambda$changeMyGoingToEventStatus$32.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestSetGoingToEventStatus;

import rx.Observable;
import rx.Subscriber;

final class ChangeGoingToEventStatusOnSubscribe implements Observable.OnSubscribe{
    private final RestApiBeanImpl restApiBean;
    private final String eventId;
    private final RequestSetGoingToEventStatus request;
    /**
     * Private, so lambdaFactory$ is the only way to build one; nothing is checked, so a null bean
     * fails only later, inside call.
     */
    private ChangeGoingToEventStatusOnSubscribe(RestApiBeanImpl restApiBean, String eventId, RequestSetGoingToEventStatus request) {
        this.restApiBean = restApiBean;
        this.eventId = eventId;
        this.request = request;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String eventId, RequestSetGoingToEventStatus request){
        return new ChangeGoingToEventStatusOnSubscribe(restApiBean, eventId, request);
    }

    @Override
    public void call(Object o) {
        // Implementing the raw OnSubscribe makes the parameter Object, so the cast restores the
        // Subscriber type before forwarding.
        restApiBean._lambda$changeMyGoingToEventStatus$32(eventId, request, (Subscriber) o);
    }
}
