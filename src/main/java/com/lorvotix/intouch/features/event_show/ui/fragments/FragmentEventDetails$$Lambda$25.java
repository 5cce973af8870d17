/*
 * Captures a FragmentEventDetails and an int as a Runnable. Each run passes that same int to the
 * fragment's _lambda$null$3. The value is fixed at factory time, so later changes elsewhere do not
 * reach it.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

final class FragmentEventDetails$$Lambda$25 implements Runnable {
    private final FragmentEventDetails arg$1;
    private final int arg$2;

    private FragmentEventDetails$$Lambda$25(FragmentEventDetails fragmentEventDetails, int i) {
        this.arg$1 = fragmentEventDetails;
        this.arg$2 = i;
    }

    public static Runnable lambdaFactory$(FragmentEventDetails fragmentEventDetails, int i) {
        return new FragmentEventDetails$$Lambda$25(fragmentEventDetails, i);
    }

    @Override
    public void run() {
        this.arg$1._lambda$null$3(this.arg$2);
    }
}
