/*
 * Edit-profile container that also handles a newly connected social type and updates its action
 * button from an int title id.
 */
package com.lorvotix.intouch.features.profile_edit.ui.views;

import com.lorvotix.sdk.social.base.SocialType;

public interface ContainerCreateProfile extends ContainerEditProfile{
    void onNewSocialNetworkConnected(SocialType type);

    void updateActionButtonLabel(int titleRes);
}
