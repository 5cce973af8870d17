/*
 * Turns a FragmentCreateEvent into an RxJava Func1 over RxBinding text-change events, so that the
 * fragment's _lambda$createValidationObservables$12 maps each TextViewAfterTextChangeEvent to a
 * result.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class FragmentCreateEvent$$Lambda$15 implements Func1 {
    private final FragmentCreateEvent arg$1;

    private FragmentCreateEvent$$Lambda$15(FragmentCreateEvent fragmentCreateEvent) {
        this.arg$1 = fragmentCreateEvent;
    }

    public static Func1 lambdaFactory$(FragmentCreateEvent fragmentCreateEvent) {
        return new FragmentCreateEvent$$Lambda$15(fragmentCreateEvent);
    }

    @Override
    public Object call(Object obj) {
        // The result comes back as a plain Object, so its real type is fixed by the fragment
        // method, and later operators must treat it as that type.
        return this.arg$1._lambda$createValidationObservables$12((TextViewAfterTextChangeEvent) obj);
    }
}
