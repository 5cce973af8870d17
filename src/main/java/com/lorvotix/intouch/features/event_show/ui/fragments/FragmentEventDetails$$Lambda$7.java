/*
 * Turns a FragmentEventDetails and a List into a View.OnClickListener. Each click passes that list
 * and the clicked view to _lambda$initPhonesButton$6.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.view.View;

import java.util.List;

final class FragmentEventDetails$$Lambda$7 implements View.OnClickListener {
    private final FragmentEventDetails arg$1;
    private final List arg$2;

    /**
     * The list reference itself is kept. Changes made to the list after creation are seen at click
     * time.
     */
    private FragmentEventDetails$$Lambda$7(FragmentEventDetails fragmentEventDetails, List list) {
        this.arg$1 = fragmentEventDetails;
        this.arg$2 = list;
    }

    public static View.OnClickListener lambdaFactory$(FragmentEventDetails fragmentEventDetails, List list) {
        return new FragmentEventDetails$$Lambda$7(fragmentEventDetails, list);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$initPhonesButton$6(this.arg$2, view);
    }
}
