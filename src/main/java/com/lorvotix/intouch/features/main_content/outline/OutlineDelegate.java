/*
 * Contract for installing a view's outline and later rescaling it from a percent value.
 */
package com.lorvotix.intouch.features.main_content.outline;

import android.view.View;

public interface OutlineDelegate {
    void setOutlineProvider(View view);

    void updateOutline(View view, float percent);
}
