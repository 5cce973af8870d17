/*
 * Carries one page request for an event's members, and on each subscription hands the event id,
 * type, page and page size with the subscriber to RestApiBeanImpl._lambda$getEventMembers$39.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class EventMembersOnSubscribe implements Observable.OnSubscribe{
    private final RestApiBeanImpl restApiBean;
    private final String eventId;
    private final String type;
    private final int page;
    private final int pageSize;

    private EventMembersOnSubscribe(RestApiBeanImpl restApiBean, String eventId, String type, int page, int pageSize) {
        this.restApiBean = restApiBean;
        this.eventId = eventId;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * page and pageSize are stored as given, with no range check; for example, page 2 with
     * pageSize 20 reaches the bean exactly as 2 and 20.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String eventId, String type, int page, int pageSize){
        return new EventMembersOnSubscribe(restApiBean, eventId, type, page, pageSize);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$getEventMembers$39(eventId, type, page, pageSize, (Subscriber) o);
    }
}
