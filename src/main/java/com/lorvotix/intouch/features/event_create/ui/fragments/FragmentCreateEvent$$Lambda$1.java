/*
 * Packages a FragmentCreateEvent and a ModelCreateEventData into a Runnable, so that running it
 * later hands that same data to the fragment's _lambda$onEventDataLoaded$0 method.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;

final class FragmentCreateEvent$$Lambda$1 implements Runnable {
    private final FragmentCreateEvent arg$1;
    private final ModelCreateEventData arg$2;

    private FragmentCreateEvent$$Lambda$1(FragmentCreateEvent fragmentCreateEvent, ModelCreateEventData modelCreateEventData) {
        this.arg$1 = fragmentCreateEvent;
        this.arg$2 = modelCreateEventData;
    }

    /**
     * Both references are fixed when this is built, so every run passes the same data object,
     * whatever changes it has seen in the meantime.
     */
    public static Runnable lambdaFactory$(FragmentCreateEvent fragmentCreateEvent, ModelCreateEventData modelCreateEventData) {
        return new FragmentCreateEvent$$Lambda$1(fragmentCreateEvent, modelCreateEventData);
    }

    @Override
    public void run() {
        this.arg$1._lambda$onEventDataLoaded$0(this.arg$2);
    }
}
