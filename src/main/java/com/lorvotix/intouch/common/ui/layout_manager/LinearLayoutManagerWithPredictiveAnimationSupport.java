package com.lorvotix.intouch.common.ui.layout_manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager that always asks the RecyclerView for predictive item animations, so items
 * that move in from off screen or leave the screen animate too, including right after a state
 * restore, when LinearLayoutManager turns them off.
 */
public class LinearLayoutManagerWithPredictiveAnimationSupport extends LinearLayoutManager {

    public LinearLayoutManagerWithPredictiveAnimationSupport(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }
}
