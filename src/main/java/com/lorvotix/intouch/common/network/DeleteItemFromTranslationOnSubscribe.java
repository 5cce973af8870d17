/*
 * Captures a translation id and an item id, and when subscribed passes them together with the
 * subscriber to RestApiBeanImpl._lambda$deleteItemFromTranslation$48.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class DeleteItemFromTranslationOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final String translationId;
    private final String itemId;
    private DeleteItemFromTranslationOnSubscribe(RestApiBeanImpl restApiBean, String translationId, String itemId) {
        this.restApiBean = restApiBean;
        this.translationId = translationId;
        this.itemId = itemId;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String translationId, String itemId){
        return new DeleteItemFromTranslationOnSubscribe(restApiBean, translationId, itemId);
    }

    @Override
    public void call(Object o) {
        // translationId goes first and itemId second, matching the constructor; because both are
        // Strings, the compiler will not catch a swap.
        restApiBean._lambda$deleteItemFromTranslation$48(translationId, itemId, (Subscriber) o);
    }
}
