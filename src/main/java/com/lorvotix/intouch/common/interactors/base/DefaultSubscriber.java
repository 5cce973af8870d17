package com.lorvotix.intouch.common.interactors.base;

import rx.Subscriber;

/**
 * Subscriber whose callbacks do nothing, so callers override only the ones they care about.
 * Subclasses may call super in every callback.
 *
 * @param <T> type of the items received
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        // no-op by default
    }

    @Override
    public void onError(Throwable e) {
        // no-op by default
    }

    @Override
    public void onNext(T t) {
        // no-op by default
    }
}
