/*
 * Defers posting a comment on an item: call sends the stored item id and RequestPostComment, along
 * with the subscriber, to RestApiBeanImpl._lambda$postComment$35.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestPostComment;

import rx.Observable;
import rx.Subscriber;

final class PostCommentOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final String itemId;
    private final RequestPostComment request;
    private PostCommentOnSubscribe(RestApiBeanImpl restApiBean, String itemId, RequestPostComment request) {
        this.restApiBean = restApiBean;
        this.itemId = itemId;
        this.request = request;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String itemId, RequestPostComment request){
        return new PostCommentOnSubscribe(restApiBean, itemId, request);
    }

    @Override
    public void call(Object o) {
        // Runs once per subscription, so subscribing twice invokes the post method twice with the
        // same request.
        restApiBean._lambda$postComment$35(itemId, request, (Subscriber) o);
    }
}
