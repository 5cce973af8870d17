/*
 * Binds one FragmentCreateEvent to an RxJava Action1, so that each Integer emitted downstream is
 * handed to that fragment's updateButtonLabel.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import rx.functions.Action1;

final class FragmentCreateEvent$$Lambda$14 implements Action1 {
    private final FragmentCreateEvent arg$1;

    private FragmentCreateEvent$$Lambda$14(FragmentCreateEvent fragmentCreateEvent) {
        this.arg$1 = fragmentCreateEvent;
    }

    public static Action1 lambdaFactory$(FragmentCreateEvent fragmentCreateEvent) {
        return new FragmentCreateEvent$$Lambda$14(fragmentCreateEvent);
    }

    @Override
    public void call(Object obj) {
        // The upstream stream must emit Integers, or this cast throws ClassCastException.
        this.arg$1.updateButtonLabel((Integer) obj);
    }
}
