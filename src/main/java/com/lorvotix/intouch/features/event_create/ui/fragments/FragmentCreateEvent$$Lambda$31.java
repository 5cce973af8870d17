/*
 * Shares one Func1 that maps each Integer through the static
 * FragmentCreateEvent._lambda$createValidationObservables$23 and returns its result, with no
 * fragment held.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import rx.functions.Func1;

final class FragmentCreateEvent$$Lambda$31 implements Func1 {
    private static final FragmentCreateEvent$$Lambda$31 instance = new FragmentCreateEvent$$Lambda$31();

    private FragmentCreateEvent$$Lambda$31() {
    }

    /**
     * The same instance is returned each time.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return FragmentCreateEvent._lambda$createValidationObservables$23((Integer) obj);
    }
}
