/*
 * Screen contract for inviting friends: open a profile or its popup preview, and handle the menu
 * button.
 */
package com.lorvotix.intouch.features.invitations.ui.views;

import android.view.View;

public interface ContainerInviteFriends {
    void showProfile(View v, String viewTransitionName, int userId);

    void showProfilePopupPreview(View container, View profileImage, String userId);

    void onMenuButtonClicked();
}
