/*
 * Defers deletion of one comment identified by item, parent and comment id; on subscription, call
 * passes all three and the subscriber to RestApiBeanImpl._lambda$deleteComment$38.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class DeleteCommentFromItemOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final String itemId;
    private final String parentId;
    private final String commentId;
    /**
     * The argument order here matches lambdaFactory$ and the forwarded call; swapping two String
     * ids would still compile, so keep the order in step.
     */
    private DeleteCommentFromItemOnSubscribe(RestApiBeanImpl restApiBean, String itemId, String parentId, String commentId) {
        this.restApiBean = restApiBean;
        this.itemId = itemId;
        this.parentId = parentId;
        this.commentId = commentId;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String itemId, String parentId, String commentId){
        return new DeleteCommentFromItemOnSubscribe(restApiBean, itemId, parentId, commentId);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$deleteComment$38(itemId, parentId, commentId, (Subscriber) o);
    }
}
