/*
 * Defers one paged translation fetch: the factory fixes the translation id, page and page size,
 * and each subscription forwards them with the subscriber to
 * RestApiBeanImpl._lambda$getTranslation$44.
 */
package com.lorvotix.intouch.common.network;

import rx.Observable;
import rx.Subscriber;

final class TranslationOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final String translationId;
    /**
     * Fixed at construction, so fetching the next page needs a new instance from lambdaFactory$
     * rather than a resubscription.
     */
    private final int page;
    private final int pageSize;

    private TranslationOnSubscribe(RestApiBeanImpl restApiBean, String translationId, int page, int pageSize) {
        this.restApiBean = restApiBean;
        this.translationId = translationId;
        this.page = page;
        this.pageSize = pageSize;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String translationId, int page, int pageSize) {
        return new TranslationOnSubscribe(restApiBean, translationId, page, pageSize);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$getTranslation$44(translationId, page, pageSize, (Subscriber) o);
    }
}
