/*
 * Defers a paged query of users going to an event, handing the stored event id and page with the
 * subscriber to RestApiBeanImpl._lambda$getUsersGoingToEvents$31 on each subscription.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class UsersGoingToEventsOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final String eventId;
    /**
     * Unlike the other paged queries here, no page size is carried; only the page number is
     * forwarded.
     */
    private final int page;

    private UsersGoingToEventsOnSubscribe(RestApiBeanImpl restApiBean, String eventId, int page) {
        this.restApiBean = restApiBean;
        this.eventId = eventId;
        this.page = page;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String eventId, int page){
        return new UsersGoingToEventsOnSubscribe(restApiBean, eventId, page);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$getUsersGoingToEvents$31(eventId, page, (Subscriber) o);
    }
}
