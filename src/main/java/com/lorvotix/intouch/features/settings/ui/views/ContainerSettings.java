package com.lorvotix.intouch.features.settings.ui.views;

import android.view.View;

import com.lorvotix.sdk.social.base.SocialType;

/**
 * What the settings screens ask of their host: the settings sub-screens, profiles of listed
 * users, log out and the reload after a new language was picked. Every "from" is the calling
 * screen's navigation id.
 */
public interface ContainerSettings {
    void onMenuButtonClicked();

    void showProfile(View sharedView, String userUuid, int from);

    void showProfilePopupPreview(View content, View avatar, String userUuid);

    void showAccounts(int from);

    void connectSocialNetwork();

    void showSocialNetworkFriendsSelectionView(SocialType socialType);

    void showLocaleSelection(int from);

    /**
     * The language screen reports the chosen locale here, so the host can reload its resources.
     */
    void onNewLocaleWasChosen();

    void makeLogOut();
}
