/*
 * Defers a request for image-upload info, passing the stored RequestGetUploadImageInfo and the
 * subscriber to RestApiBeanImpl._lambda$getUploadingImageInfo$46 when subscribed.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.request.RequestGetUploadImageInfo;

import rx.Observable;
import rx.Subscriber;

final class UploadingImageInfoOnSubscribe implements Observable.OnSubscribe {
    private final RestApiBeanImpl restApiBean;
    private final RequestGetUploadImageInfo request;

    private UploadingImageInfoOnSubscribe(RestApiBeanImpl restApiBean, RequestGetUploadImageInfo request) {
        this.restApiBean = restApiBean;
        this.request = request;
    }

    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBean, RequestGetUploadImageInfo request){
        return new UploadingImageInfoOnSubscribe(restApiBean, request);
    }

    @Override
    public void call(Object o) {
        // The raw interface makes the parameter Object, so the cast fails with a
        // ClassCastException if anything other than a Subscriber is passed.
        restApiBean._lambda$getUploadingImageInfo$46(request, (Subscriber) o);
    }
}
