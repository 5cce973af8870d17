/*
 * Adapts eight validation results into a single call on the given fragment. Each argument is cast
 * to Boolean, and whatever the fragment's combining method returns is returned unchanged.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import rx.functions.Func8;

final class ValidationCombiner implements Func8 {
    private final FragmentCreateEvent event;

    private ValidationCombiner(FragmentCreateEvent event) { this.event = event; }

    public static Func8 create(FragmentCreateEvent event) { return new ValidationCombiner(event); }

    @Override public Object call(Object o, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7, Object o8) {
        // Any argument that is not a Boolean throws ClassCastException.
        return event._lambda$createValidationObservables$8((Boolean) o, (Boolean) o2, (Boolean) o3, (Boolean) o4, (Boolean) o5, (Boolean) o6, (Boolean) o7, (Boolean) o8); }
}
