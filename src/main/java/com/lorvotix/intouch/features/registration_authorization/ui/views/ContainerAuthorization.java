/*
 * Callbacks that a host of the authorization screens implements: requests to log in, sign up or
 * open the forgotten-password flow, plus success notices, two of which carry the user.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.views;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.sdk.social.base.SocialType;

public interface ContainerAuthorization {

    void logIn();

    void signUp();

    void forgotPassword();

    void onSocialSignUpSuccessful(SocialType socialType, ModelUser user);

    void onEmailSignUpSuccessful(ModelUser user);

    void onLoginSuccessful();
}
