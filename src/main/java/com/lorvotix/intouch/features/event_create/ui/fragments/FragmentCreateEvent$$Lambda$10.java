/*
 * Adapts a FragmentCreateEvent method to an RxJava Action1, so that one bound fragment's
 * _lambda$createValidationObservables$9 receives each Boolean a stream emits.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import rx.functions.Action1;

final class FragmentCreateEvent$$Lambda$10 implements Action1 {
    private final FragmentCreateEvent arg$1;

    private FragmentCreateEvent$$Lambda$10(FragmentCreateEvent fragmentCreateEvent) {
        this.arg$1 = fragmentCreateEvent;
    }

    public static Action1 lambdaFactory$(FragmentCreateEvent fragmentCreateEvent) {
        return new FragmentCreateEvent$$Lambda$10(fragmentCreateEvent);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Boolean throws ClassCastException here.
        this.arg$1._lambda$createValidationObservables$9((Boolean) obj);
    }
}
