/*
 * Wraps a FragmentEventDetails as a Runnable for deferred execution. Each run calls the fragment's
 * openGpsSettings, and every factory call returns a new wrapper.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

final class FragmentEventDetails$$Lambda$22 implements Runnable {
    private final FragmentEventDetails arg$1;

    private FragmentEventDetails$$Lambda$22(FragmentEventDetails fragmentEventDetails) {
        this.arg$1 = fragmentEventDetails;
    }

    public static Runnable lambdaFactory$(FragmentEventDetails fragmentEventDetails) {
        return new FragmentEventDetails$$Lambda$22(fragmentEventDetails);
    }

    @Override
    public void run() {
        this.arg$1.openGpsSettings();
    }
}
