/*
 * Common contract for social wrappers: forward activity results, fetch a normalized profile
 * Observable, log out, check token validity.
 */
package com.lorvotix.intouch.common.socials.base;

import android.content.Intent;

import com.lorvotix.intouch.common.socials.RxSocialResult;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;

import rx.Observable;

public interface RxSocial {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    Observable<RxSocialResult<CommonSocialProfile>> getProfile();

    void logOut();

    boolean hasValidToken();
}
