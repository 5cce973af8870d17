/*
 * VK variant of RxSocial that adds a login emitting a string token and restates getProfile with
 * the common profile type.
 */
package com.lorvotix.intouch.common.socials.base;

import android.app.Activity;

import com.lorvotix.intouch.common.socials.RxSocialResult;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;

import rx.Observable;

public interface RxVk extends RxSocial {
    Observable<RxSocialResult<String>> login(final Activity activity);

    @Override
    Observable<RxSocialResult<CommonSocialProfile>> getProfile();
}
