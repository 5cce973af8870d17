/*
 * Captures a FragmentEventDetails, two Uris and a Runnable, then replays them as one Runnable. On
 * run, the two Uris and the inner Runnable go, in the order given to the factory, to
 * _lambda$initEventLogoAppearing$16.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.net.Uri;

final class FragmentEventDetails$$Lambda$17 implements Runnable {
    private final FragmentEventDetails arg$1;
    private final Uri arg$2;
    private final Uri arg$3;
    private final Runnable arg$4;

    /**
     * Only references are stored. Whether and when the inner Runnable executes is left entirely to
     * the fragment method.
     */
    private FragmentEventDetails$$Lambda$17(FragmentEventDetails fragmentEventDetails, Uri uri, Uri uri2, Runnable runnable) {
        this.arg$1 = fragmentEventDetails;
        this.arg$2 = uri;
        this.arg$3 = uri2;
        this.arg$4 = runnable;
    }

    public static Runnable lambdaFactory$(FragmentEventDetails fragmentEventDetails, Uri uri, Uri uri2, Runnable runnable) {
        return new FragmentEventDetails$$Lambda$17(fragmentEventDetails, uri, uri2, runnable);
    }

    @Override
    public void run() {
        this.arg$1._lambda$initEventLogoAppearing$16(this.arg$2, this.arg$3, this.arg$4);
    }
}
