/*
 * Turns a FragmentEventDetails and a List into a DialogInterface.OnClickListener. Each click
 * passes the list, the dialog and the int that Android supplies for the clicked button or item to
 * _lambda$showPhonesDialog$7.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.content.DialogInterface;

import java.util.List;

final class FragmentEventDetails$$Lambda$8 implements DialogInterface.OnClickListener {
    private final FragmentEventDetails arg$1;
    private final List arg$2;

    /**
     * The list is held by reference rather than copied.
     */
    private FragmentEventDetails$$Lambda$8(FragmentEventDetails fragmentEventDetails, List list) {
        this.arg$1 = fragmentEventDetails;
        this.arg$2 = list;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(FragmentEventDetails fragmentEventDetails, List list) {
        return new FragmentEventDetails$$Lambda$8(fragmentEventDetails, list);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.arg$1._lambda$showPhonesDialog$7(this.arg$2, dialogInterface, i);
    }
}
