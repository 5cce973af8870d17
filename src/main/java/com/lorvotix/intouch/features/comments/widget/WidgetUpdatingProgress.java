/*
 * Keeps a progress row on screen for at least 600 ms once it is shown. setVisibility records when
 * the row became visible and postpones any hide that comes within 600 ms. hide works the same way
 * but also runs a callback just before hiding. Showing the row again cancels every pending delayed
 * hide on the handler.
 */
package com.lorvotix.intouch.features.comments.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WidgetUpdatingProgress extends LinearLayout {
    private final Handler delayHandler = new Handler();
    private long visibilityTimestamp;

    public WidgetUpdatingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Hiding within 600 ms of becoming visible is postponed by 600 ms.
    @Override
    public void setVisibility(final int visibility) {
        // For example, if the row is shown at t=0 and hidden at t=200, it goes away at t=800,
        // because the full 600 ms is waited rather than the remainder.
        if (visibility == VISIBLE) {
            visibilityTimestamp = System.currentTimeMillis();
            super.setVisibility(visibility);
            delayHandler.removeCallbacksAndMessages(null);
        } else {
            // visibilityTimestamp starts at 0, so a hide before any show is applied at once.
            long diff = System.currentTimeMillis() - visibilityTimestamp;
            if (Math.abs(diff) > 600) {
                super.setVisibility(visibility);
            } else {
                delayHandler.postDelayed(() -> {
                    try {
                        super.setVisibility(visibility);
                    } catch (Exception ignored) {}
                }, 600);
            }
        }
    }

    public void hide(final Runnable runBefore) {
        long diff = System.currentTimeMillis() - visibilityTimestamp;
        if (Math.abs(diff) > 600) {
            runBefore.run();
            // This call passes the check in setVisibility, since more than 600 ms have already
            // gone by, and hides at once.
            setVisibility(GONE);
        } else {
            // The callback and the hide run together later. If the row is shown again first, the
            // VISIBLE branch removes this pending run, so runBefore never runs.
            delayHandler.postDelayed(() -> {
                try {
                    runBefore.run();
                    setVisibility(GONE);
                } catch (Exception ignored) {}
            }, 600);
        }
    }
}
