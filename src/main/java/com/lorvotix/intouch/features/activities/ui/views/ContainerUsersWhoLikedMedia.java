/*
 * Container for the users-who-liked-media screen. On top of the BaseLceView methods it inherits,
 * it handles the menu button, opening a profile and a popup profile preview.
 */
package com.lorvotix.intouch.features.activities.ui.views;

import android.view.View;

import com.lorvotix.intouch.common.presenter.views.BaseLceView;

public interface ContainerUsersWhoLikedMedia extends BaseLceView {
    void onMenuButtonClicked();

    void showProfile(View sharerView, String email, int requestId);

    void showProfilePopupPreview(View rootView, View sharedView, String email);
}
