/*
 * Wraps a FragmentCreateEvent as an RxJava Func1 that maps each Boolean through the fragment's
 * _lambda$createValidationObservables$10 and returns that method's result unchanged.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import rx.functions.Func1;

final class FragmentCreateEvent$$Lambda$12 implements Func1 {
    private final FragmentCreateEvent arg$1;

    private FragmentCreateEvent$$Lambda$12(FragmentCreateEvent fragmentCreateEvent) {
        this.arg$1 = fragmentCreateEvent;
    }

    public static Func1 lambdaFactory$(FragmentCreateEvent fragmentCreateEvent) {
        return new FragmentCreateEvent$$Lambda$12(fragmentCreateEvent);
    }

    @Override
    public Object call(Object obj) {
        // A value that is not a Boolean throws ClassCastException at this cast.
        return this.arg$1._lambda$createValidationObservables$10((Boolean) obj);
    }
}
