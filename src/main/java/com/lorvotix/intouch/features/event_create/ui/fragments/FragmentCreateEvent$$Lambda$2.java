/*
 * Offers one shared Func1 that passes each RxBinding TextViewAfterTextChangeEvent to the static
 * FragmentCreateEvent._lambda$createValidationObservables$1 and returns its result.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class FragmentCreateEvent$$Lambda$2 implements Func1 {
    private static final FragmentCreateEvent$$Lambda$2 instance = new FragmentCreateEvent$$Lambda$2();

    private FragmentCreateEvent$$Lambda$2() {
    }

    /**
     * It carries no state, so the single static instance is returned each time.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return FragmentCreateEvent._lambda$createValidationObservables$1((TextViewAfterTextChangeEvent) obj);
    }
}
