/*
 * Pairs a user profile with a first-time-login flag, held in two public final fields that the
 * constructor sets.
 */
package com.lorvotix.intouch.common.models;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;

public class ModelSocialLoginResult {
    public final ModelUser userProfile;
    public final boolean isFirstTimeLogin;

    public ModelSocialLoginResult(ModelUser userProfile, boolean isFirstTimeLogin) {
        this.userProfile = userProfile;
        this.isFirstTimeLogin = isFirstTimeLogin;
    }
}
