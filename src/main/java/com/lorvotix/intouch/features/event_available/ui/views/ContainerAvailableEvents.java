/*
 * Declares two callbacks for a host: one takes a clicked view, three strings and a list position,
 * and the other reports a menu button press.
 */
package com.lorvotix.intouch.features.event_available.ui.views;

import android.view.View;

public interface ContainerAvailableEvents {
    void showEventDetails(View v, String title,String batgUrl,String Background,int position);
    void onMenuButtonClicked();
}
