/*
 * Carries one page query of invited users for an event, and when subscribed passes the event id,
 * type, page and page size with the subscriber to RestApiBeanImpl._lambda$getInvitedUsers$41.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class InvitedUsersOnSubscribe implements Observable.OnSubscribe{
    private final RestApiBeanImpl restApiBean;
    private final String eventId;
    private final String type;
    private final int page;
    private final int pageSize;

    /**
     * Has the same field shape as the members query, but call targets a different bean method;
     * nothing here checks that page or pageSize is positive.
     */
    private InvitedUsersOnSubscribe(RestApiBeanImpl restApiBean, String eventId, String type, int page, int pageSize) {
        this.restApiBean = restApiBean;
        this.eventId = eventId;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String eventId, String type, int page, int pageSize){
        return new InvitedUsersOnSubscribe(restApiBean, eventId, type, page, pageSize);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$getInvitedUsers$41(eventId, type, page, pageSize, (Subscriber) o);
    }
}
