package com.lorvotix.intouch.features.profile_edit.ui.views;

import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.sdk.social.base.SocialType;

/*
* View to update profile after social account was connected
*/
public interface ViewAfterSocialsConnected extends BaseLceView {
    /**
     * Called with the type of the social account just connected.
     */
    void onNewSocialNetworkConnected(SocialType type);
}
