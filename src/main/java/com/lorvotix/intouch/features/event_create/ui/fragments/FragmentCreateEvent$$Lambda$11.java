/*
 * Supplies one shared Action1 that passes each Throwable it receives to L.eDebug, which suits it
 * to be the error handler of an RxJava subscription.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import com.lorvotix.intouch.utils.logging.L;

import rx.functions.Action1;

final class FragmentCreateEvent$$Lambda$11 implements Action1 {
    private static final FragmentCreateEvent$$Lambda$11 instance = new FragmentCreateEvent$$Lambda$11();

    private FragmentCreateEvent$$Lambda$11() {
    }

    /**
     * Holds no state, so every call returns the same instance.
     */
    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        L.eDebug((Throwable) obj);
    }
}
