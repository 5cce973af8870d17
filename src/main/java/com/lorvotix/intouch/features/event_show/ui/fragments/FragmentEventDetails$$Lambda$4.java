/*
 * Exposes a FragmentEventDetails as a FragmentManagerProvider. Each request returns the fragment's
 * child FragmentManager.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.support.v4.app.FragmentManager;

import com.lorvotix.intouch.features.event_translation.ui.views.FragmentManagerProvider;

final class FragmentEventDetails$$Lambda$4 implements FragmentManagerProvider {
    private final FragmentEventDetails arg$1;

    private FragmentEventDetails$$Lambda$4(FragmentEventDetails fragmentEventDetails) {
        this.arg$1 = fragmentEventDetails;
    }

    public static FragmentManagerProvider lambdaFactory$(FragmentEventDetails fragmentEventDetails) {
        return new FragmentEventDetails$$Lambda$4(fragmentEventDetails);
    }

    /**
     * The child manager is fetched anew on every call rather than cached. Callers therefore get
     * whatever the fragment reports at that moment.
     */
    @Override
    public FragmentManager provideFragmentManager() {
        return this.arg$1.getChildFragmentManager();
    }
}
