/*
 * Defers a comment-list query for one item until subscription: call forwards the item id, page,
 * type, sort and flag, plus the subscriber, to RestApiBeanImpl._lambda$getComments$33.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class CommentsOnSubscribe implements Observable.OnSubscribe{
    private final RestApiBeanImpl restApiBean;
    private final String itemId;
    private final int page;
    private final String type;
    private final String sort;
    private final boolean flag;

    /**
     * All fields are final, so resubscribing repeats the identical query; fetching another page
     * needs a new instance from lambdaFactory$.
     */
    private CommentsOnSubscribe(RestApiBeanImpl restApiBean, String itemId, int page, String type, String sort, boolean flag) {
        this.restApiBean = restApiBean;
        this.itemId = itemId;
        this.page = page;
        this.type = type;
        this.sort = sort;
        this.flag = flag;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String itemId, int page, String type, String sort, boolean flag){
        return new CommentsOnSubscribe(restApiBean, itemId, page, type, sort, flag);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$getComments$33(itemId, page, type, sort, flag, (Subscriber) o);
    }
}
