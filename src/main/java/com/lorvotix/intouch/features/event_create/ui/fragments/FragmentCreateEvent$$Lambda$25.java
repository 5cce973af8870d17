/*
 * Supplies one stateless Func1 that maps an Integer through the static
 * FragmentCreateEvent._lambda$createValidationObservables$19 and returns its result.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import rx.functions.Func1;

final class FragmentCreateEvent$$Lambda$25 implements Func1 {
    private static final FragmentCreateEvent$$Lambda$25 instance = new FragmentCreateEvent$$Lambda$25();

    private FragmentCreateEvent$$Lambda$25() {
    }

    /**
     * The same instance is handed out on every call.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return FragmentCreateEvent._lambda$createValidationObservables$19((Integer) obj);
    }
}
