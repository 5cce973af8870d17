package com.lorvotix.intouch.common.ui.transitions;

import android.transition.Transition;
import android.view.View;

/**
 *         Helper class for creating transitions.
 */
public class TransitionHelper {

    /**
     * Create a new transition and set targets to it
     *
     * @param transition A transition instance to add targets to
     * @param to         A target view to add
     * @param and        Optional parameter for creating a transition with multiple targets
     * @return the same @transition passed as first parameter (useful for fluent style)
     */
    public static Transition createFor(Transition transition, View to, View... and) {
        transition.addTarget(to);
        // A null varargs array and null entries are both skipped, so optional views can be passed
        // straight in.
        if (and != null) {
            for (View one : and) {
                if (one != null) {
                    transition.addTarget(one);
                }
            }
        }
        // Returns the same instance it changed, which allows chaining.
        return transition;
    }
}
