/*
 * Defers deletion of a comment by item id and comment id, forwarding both with the subscriber to
 * RestApiBeanImpl._lambda$deleteComment$37 on each subscription.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class DeleteCommentOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final String itemId;
    private final String commentId;
    /**
     * Both ids are Strings, so a swapped pair compiles silently; itemId must come first.
     */
    private DeleteCommentOnSubscribe(RestApiBeanImpl restApiBean, String itemId, String commentId) {
        this.restApiBean = restApiBean;
        this.itemId = itemId;
        this.commentId = commentId;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String itemId, String commentId){
        return new DeleteCommentOnSubscribe(restApiBean, itemId, commentId);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$deleteComment$37(itemId, commentId, (Subscriber) o);
    }
}
