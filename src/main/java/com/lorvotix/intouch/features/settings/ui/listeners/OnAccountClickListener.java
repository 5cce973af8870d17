package com.lorvotix.intouch.features.settings.ui.listeners;

import android.view.View;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;

/**
 * Row actions of the multi-access account lists (allowed and trusted accounts).
 */
public interface OnAccountClickListener {

    /**
     * The row was tapped; sharedView is the avatar, for the profile transition.
     */
    void onAccountClick(View sharedView, String userUuid);

    /**
     * The row was long-pressed; content is the whole row, the popup's anchor.
     */
    void onAccountLongClick(View content, View sharedView, String userUuid);

    /**
     * The row's button was tapped. For trusted accounts allow says whether the user now has access
     * to my account; for allowed accounts user is the account to act as, or null to stop acting as
     * another account.
     */
    void onButtonClicked(ModelUser user, boolean allow);
}
