/*
 * Turns a FragmentEventDetails and two strings fixed at creation into a View.OnClickListener.
 * Every click passes those same two strings and the clicked view to
 * _lambda$initBuyTicketsButtonIfEventIsFree$9.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.view.View;

final class FragmentEventDetails$$Lambda$10 implements View.OnClickListener {
    private final FragmentEventDetails arg$1;
    private final String arg$2;
    private final String arg$3;

    /**
     * The strings are stored in argument order and handed back in that order. Swapping them at the
     * factory call swaps them in the handler.
     */
    private FragmentEventDetails$$Lambda$10(FragmentEventDetails fragmentEventDetails, String str, String str2) {
        this.arg$1 = fragmentEventDetails;
        this.arg$2 = str;
        this.arg$3 = str2;
    }

    public static View.OnClickListener lambdaFactory$(FragmentEventDetails fragmentEventDetails, String str, String str2) {
        return new FragmentEventDetails$$Lambda$10(fragmentEventDetails, str, str2);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$initBuyTicketsButtonIfEventIsFree$9(this.arg$2, this.arg$3, view);
    }
}
