/*
 * Adapts a FragmentEventDetails to View.OnKeyListener: each key event on a view goes unchanged to
 * its _lambda$setupTranslationSoundControl$0 method. That method's boolean becomes the listener's
 * result, which Android reads as whether the event was consumed.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.view.KeyEvent;
import android.view.View;

final class FragmentEventDetails$$Lambda$1 implements View.OnKeyListener {
    private final FragmentEventDetails arg$1;

    private FragmentEventDetails$$Lambda$1(FragmentEventDetails fragmentEventDetails) {
        this.arg$1 = fragmentEventDetails;
    }

    public static View.OnKeyListener lambdaFactory$(FragmentEventDetails fragmentEventDetails) {
        return new FragmentEventDetails$$Lambda$1(fragmentEventDetails);
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        return this.arg$1._lambda$setupTranslationSoundControl$0(view, i, keyEvent);
    }
}
