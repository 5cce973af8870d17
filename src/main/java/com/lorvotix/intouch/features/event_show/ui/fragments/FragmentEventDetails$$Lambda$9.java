/*
 * Stateless DialogInterface.OnClickListener shared through one static instance. Each click
 * forwards the dialog and the clicked button or item int to the static _lambda$showPhonesDialog$8.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.content.DialogInterface;

final class FragmentEventDetails$$Lambda$9 implements DialogInterface.OnClickListener {
    private static final FragmentEventDetails$$Lambda$9 instance = new FragmentEventDetails$$Lambda$9();

    private FragmentEventDetails$$Lambda$9() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FragmentEventDetails._lambda$showPhonesDialog$8(dialogInterface, i);
    }
}
