/*
 * No-op outline delegate that OutlineDelegateImpl picks on devices before Lollipop, so views keep
 * their default outline and are never clipped.
 */
package com.lorvotix.intouch.features.main_content.outline;

import android.view.View;

public class DelegateApi19 implements OutlineDelegate {
    @Override
    public void setOutlineProvider(View view) {
        /*Do nothing*/
    }

    @Override
    public void updateOutline(View view, float percent) {
        /*Do nothing*/
    }
}
