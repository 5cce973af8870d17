/*
 * Lollipop-and-later delegate that installs a rounded-corner outline provider on a view with
 * clipping turned on. It changes the corner radius by setting the provider's percent and asking
 * the view to recompute its outline.
 */
package com.lorvotix.intouch.features.main_content.outline;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DelegateApi21 implements OutlineDelegate {
    /**
     * One provider per delegate. If several views share it, a percent update reaches all of them
     * at their next outline pass, but only the view passed in is invalidated here.
     */
    private final RoundCornerOutlineProvider roundCornerProvider = new RoundCornerOutlineProvider();

    @Override
    public void setOutlineProvider(View view) {
        view.setOutlineProvider(roundCornerProvider);
        view.setClipToOutline(true);
    }

    @Override
    public void updateOutline(View view, float percent) {
        roundCornerProvider.percent = percent;
        view.invalidateOutline();
    }
}
