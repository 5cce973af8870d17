/*
 * Gives each of the five Transition.TransitionListener callbacks an empty body, so a subclass
 * overrides only the events it reacts to. The class is abstract, so it is only ever used through
 * such a subclass.
 */
package com.lorvotix.intouch.common.ui.listeners;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * Transition listener with empty callbacks, for listeners that want only some of them.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public abstract class TransitionListenerAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
