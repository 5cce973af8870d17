package com.lorvotix.intouch.features.event_members.ui.views;

import android.view.View;

/**
 * What the event members screen and its member list pages ask of their host: going back through
 * the menu button, and a member's profile or profile preview.
 */
public interface ContainerEventMembers {
    void onMenuButtonClicked();

    void showProfile(View sharedView, String userUuid, int from);

    void showProfilePopupPreview(View content, View avatar, String userUuid);
}
