/*
 * Stateless View.OnTouchListener shared through one static instance. Each touch goes to the static
 * _lambda$initEventMapImage$5, whose boolean tells Android whether the touch was consumed.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

final class FragmentEventDetails$$Lambda$6 implements View.OnTouchListener {
    private static final FragmentEventDetails$$Lambda$6 instance = new FragmentEventDetails$$Lambda$6();

    private FragmentEventDetails$$Lambda$6() {
    }

    public static View.OnTouchListener lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return FragmentEventDetails._lambda$initEventMapImage$5(view, motionEvent);
    }
}
