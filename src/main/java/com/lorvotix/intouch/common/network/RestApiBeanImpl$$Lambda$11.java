/*
 * Carries the seven values that _lambda$uploadMediaToAmazon$10 needs (media type, two Strings, a
 * Bitmap, an int and a progress listener) and passes them on with the subscriber whenever RxJava
 * calls call.
 */
package com.lorvotix.intouch.common.network;

import android.graphics.Bitmap;

import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.network.progress.listener.HttpProgressListener;

import rx.Observable;
import rx.Subscriber;

final /* synthetic */ class RestApiBeanImpl$$Lambda$11 implements Observable.OnSubscribe {
    private final RestApiBeanImpl arg$1;
    private final MediaType arg$2;
    private final String arg$3;
    private final String arg$4;
    /**
     * The Bitmap is held by reference for the life of this object, so it stays reachable until the
     * object itself is released.
     */
    private final Bitmap arg$5;
    private final int arg$6;
    private final HttpProgressListener arg$7;

    private RestApiBeanImpl$$Lambda$11(RestApiBeanImpl restApiBeanImpl, MediaType mediaType, String str, String str2, Bitmap bitmap, int i, HttpProgressListener httpProgressListener) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = mediaType;
        this.arg$3 = str;
        this.arg$4 = str2;
        this.arg$5 = bitmap;
        this.arg$6 = i;
        this.arg$7 = httpProgressListener;
    }

    /**
     * The two String parameters share a type, so swapping them here or at a call site still
     * compiles but delivers them to the target in the wrong order.
     */
    public static Observable.OnSubscribe lambdaFactory$(RestApiBeanImpl restApiBeanImpl, MediaType mediaType, String str, String str2, Bitmap bitmap, int i, HttpProgressListener httpProgressListener) {
        return new RestApiBeanImpl$$Lambda$11(restApiBeanImpl, mediaType, str, str2, bitmap, i, httpProgressListener);
    }

    @Override
    public void call(Object subscriber) {
        // The arguments go out in constructor order, with the subscriber last.
        this.arg$1._lambda$uploadMediaToAmazon$10(this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, (Subscriber) subscriber);
    }
}
