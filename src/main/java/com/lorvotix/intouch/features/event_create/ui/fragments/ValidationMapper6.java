/*
 * Shared function that casts an after-text-change event and passes it to
 * FragmentCreateEvent._lambda$createValidationObservables$6, returning that method's result
 * unchanged.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class ValidationMapper6 implements Func1 {
    private static final ValidationMapper6 instance = new ValidationMapper6();

    private ValidationMapper6() { }

    public static Func1 create() { return instance; }

    /**
     * Any other argument type throws ClassCastException.
     */
    @Override public Object call(Object o) {
        return FragmentCreateEvent._lambda$createValidationObservables$6((TextViewAfterTextChangeEvent) o); }
}
