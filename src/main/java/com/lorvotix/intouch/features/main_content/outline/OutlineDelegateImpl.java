/*
 * Chooses the platform-specific outline delegate once, at construction, and forwards both calls to
 * it, so callers need no API-level checks.
 */
package com.lorvotix.intouch.features.main_content.outline;

import android.view.View;

import com.lorvotix.intouch.utils.CommonUtils;

public class OutlineDelegateImpl implements OutlineDelegate {
    private final OutlineDelegate delegate;

    public OutlineDelegateImpl() {
        // The choice is fixed for this object's life, and on pre-Lollipop devices both calls do
        // nothing.
        delegate = CommonUtils.isLollipop() ? new DelegateApi21() : new DelegateApi19();
    }

    @Override
    public void setOutlineProvider(View view) {
        delegate.setOutlineProvider(view);
    }

    @Override
    public void updateOutline(View view, float percent) {
        delegate.updateOutline(view, percent);
    }
}
