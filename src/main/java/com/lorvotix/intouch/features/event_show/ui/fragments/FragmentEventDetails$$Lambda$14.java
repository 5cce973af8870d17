/*
 * Wraps a FragmentEventDetails as a Runnable so that its _lambda$showBroadcastArrowIfRequired$13
 * can be posted or scheduled. Each run calls that method on the captured fragment with no
 * arguments.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

final class FragmentEventDetails$$Lambda$14 implements Runnable {
    private final FragmentEventDetails arg$1;

    private FragmentEventDetails$$Lambda$14(FragmentEventDetails fragmentEventDetails) {
        this.arg$1 = fragmentEventDetails;
    }

    public static Runnable lambdaFactory$(FragmentEventDetails fragmentEventDetails) {
        return new FragmentEventDetails$$Lambda$14(fragmentEventDetails);
    }

    @Override
    public void run() {
        this.arg$1._lambda$showBroadcastArrowIfRequired$13();
    }
}
