/*
 * View contract extending BaseLceView that adds opening a user's profile at a list position, a
 * popup profile preview, and menu-button handling.
 */
package com.lorvotix.intouch.features.subscriptions_subscribers.ui.views;

import android.view.View;

import com.lorvotix.intouch.common.presenter.views.BaseLceView;

public interface ContainerFollowingsFollowers extends BaseLceView {
    void showProfile(View view, String userId, int position);

    void showProfilePopupPreview(View view, View parentView, String userId);

    void onMenuButtonClicked();
}
