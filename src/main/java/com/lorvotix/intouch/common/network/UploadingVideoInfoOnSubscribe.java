/*
 * Counterpart of the image-info wrapper for video: it stores a RequestGetUploadVideoInfo and
 * forwards it with the subscriber to RestApiBeanImpl._lambda$getUploadingVideoInfo$47 on each
 * subscription.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestGetUploadVideoInfo;

import rx.Observable;
import rx.Subscriber;

final class UploadingVideoInfoOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final RequestGetUploadVideoInfo request;

    /**
     * Nothing is checked here, so a null request is stored and forwarded as is.
     */
    private UploadingVideoInfoOnSubscribe(RestApiBeanImpl restApiBean, RequestGetUploadVideoInfo request) {
        this.restApiBean = restApiBean;
        this.request = request;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, RequestGetUploadVideoInfo request){
        return new UploadingVideoInfoOnSubscribe(restApiBean, request);
    }

    @Override
    public void call(Object o) {
        restApiBean._lambda$getUploadingVideoInfo$47(request, (Subscriber) o);
    }
}
