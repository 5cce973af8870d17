/*
 * Container callbacks for the last-active-users screen: popup profile preview, full profile and
 * menu button.
 */
package com.lorvotix.intouch.features.activities.ui.views;

import android.view.View;

public interface ContainerLastActiveUsers {
    void showProfilePopupPreview(View sharedView, View anchorView, String email);

    void showProfile(View sharedView, String email, int requestId);

    void onMenuButtonClicked();
}
