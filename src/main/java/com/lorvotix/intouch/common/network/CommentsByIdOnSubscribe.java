/*
 * Holds the arguments of one comment-list query scoped by item and parent id, and on each
 * subscription passes them unchanged, in the same order, with the subscriber to
 * RestApiBeanImpl._lambda$getComments$34.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class CommentsByIdOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final String itemId;
    private final String parentId;
    private final int page;
    private final String type;
    private final String sort;
    /**
     * Forwarded as is; the receiving method decides what it means.
     */
    private final boolean flag;
    private CommentsByIdOnSubscribe(RestApiBeanImpl restApiBean, String itemId, String parentId, int page, String type, String sort, boolean flag) {
        this.restApiBean = restApiBean;
        this.itemId = itemId;
        this.parentId = parentId;
        this.page = page;
        this.type = type;
        this.sort = sort;
        this.flag = flag;
    }

    /**
     * Takes its arguments in the same order as the constructor; page, type and sort are not
     * checked, so any int or null value reaches the bean.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String itemId, String parentId, int page, String type, String sort, boolean flag) {
        return new CommentsByIdOnSubscribe(restApiBean, itemId, parentId, page, type, sort, flag);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$getComments$34(itemId, parentId, page, type, sort, flag, (Subscriber) o);
    }
}
