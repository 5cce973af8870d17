/*
 * Defers posting a comment under a parent id on an item, forwarding the item id, parent id,
 * request and subscriber to RestApiBeanImpl._lambda$postComment$36 each time it is subscribed.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestPostComment;

import rx.Observable;
import rx.Subscriber;

final class PostCommentToItemOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final String itemId;
    private final String parentId;
    private final RequestPostComment request;
    private PostCommentToItemOnSubscribe(RestApiBeanImpl restApiBean, String itemId, String parentId, RequestPostComment request) {
        this.restApiBean = restApiBean;
        this.itemId = itemId;
        this.parentId = parentId;
        this.request = request;
    }

    /**
     * The argument order is item id, then parent id; both are Strings, so a swap compiles and
     * reaches the bean unnoticed.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String itemId, String parentId, RequestPostComment request){
        return new PostCommentToItemOnSubscribe(restApiBean, itemId, parentId, request);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$postComment$36(itemId, parentId, request, (Subscriber) o);
    }
}
