/*
 * Defers the confirmation call for one translation: lambdaFactory$ captures the translation id and
 * request, and every subscription forwards them with its subscriber to
 * RestApiBeanImpl._lambda$confirmMediaUploadedToTranslation$45.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestConfirmUploadingToTranslation;

import rx.Observable;
import rx.Subscriber;

final class ConfirmMediaUploadedToTranslationOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final String translationId;
    private final RequestConfirmUploadingToTranslation request;

    /**
     * No arguments are validated; a null restApiBean shows up as a NullPointerException only when
     * call runs, not at construction.
     */
    private ConfirmMediaUploadedToTranslationOnSubscribe(RestApiBeanImpl restApiBean, String translationId, RequestConfirmUploadingToTranslation request) {
        this.restApiBean = restApiBean;
        this.translationId = translationId;
        this.request = request;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, String translationId, RequestConfirmUploadingToTranslation request){
        return new ConfirmMediaUploadedToTranslationOnSubscribe(restApiBean, translationId, request);
    }

    @Override
    public void call(Object o) {
        // Runs once per subscription, so subscribing twice calls the bean method twice with the
        // same arguments.
        restApiBean._lambda$confirmMediaUploadedToTranslation$45(translationId, request, (Subscriber) o);
    }
}
