/*
 * Captures a FragmentEventDetails and an AnimatorSet as a Runnable. Running it hands that same
 * AnimatorSet instance to _lambda$animateCoverAppearing$17.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.animation.AnimatorSet;

final class FragmentEventDetails$$Lambda$18 implements Runnable {
    private final FragmentEventDetails arg$1;
    private final AnimatorSet arg$2;

    /**
     * The set is held by reference, so changes made to it before run are what the fragment method
     * receives.
     */
    private FragmentEventDetails$$Lambda$18(FragmentEventDetails fragmentEventDetails, AnimatorSet animatorSet) {
        this.arg$1 = fragmentEventDetails;
        this.arg$2 = animatorSet;
    }

    public static Runnable lambdaFactory$(FragmentEventDetails fragmentEventDetails, AnimatorSet animatorSet) {
        return new FragmentEventDetails$$Lambda$18(fragmentEventDetails, animatorSet);
    }

    @Override
    public void run() {
        this.arg$1._lambda$animateCoverAppearing$17(this.arg$2);
    }
}
