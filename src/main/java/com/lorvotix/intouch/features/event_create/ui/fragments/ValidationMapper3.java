/*
 * Shared function that casts an after-text-change event and passes it to
 * FragmentCreateEvent._lambda$createValidationObservables$3, returning that method's result
 * unchanged.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class ValidationMapper3 implements Func1 {
    private static final ValidationMapper3 instance = new ValidationMapper3();

    private ValidationMapper3() { }

    public static Func1 create() { return instance; }

    /**
     * Any other argument type throws ClassCastException.
     */
    @Override public Object call(Object o) {
        return FragmentCreateEvent._lambda$createValidationObservables$3((TextViewAfterTextChangeEvent) o); }
}
