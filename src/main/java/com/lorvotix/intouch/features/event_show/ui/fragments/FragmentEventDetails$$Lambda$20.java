/*
 * Stateless RxJava Func1 that maps each incoming Result to its resultCode(). It is shared through
 * one static instance.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import rx.functions.Func1;

import prinevio.activity_result.Result;

final class FragmentEventDetails$$Lambda$20 implements Func1 {
    private static final FragmentEventDetails$$Lambda$20 instance = new FragmentEventDetails$$Lambda$20();

    private FragmentEventDetails$$Lambda$20() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    /**
     * A non-Result input fails the cast with ClassCastException.
     */
    @Override
    public Object call(Object obj) {
        return ((Result) obj).resultCode();
    }
}
