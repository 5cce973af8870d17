/*
 * Facebook login contract that takes separate read and publish permission arrays.
 */
package com.lorvotix.intouch.common.socials.base;

import android.app.Activity;

import com.lorvotix.intouch.common.socials.RxSocialResult;

import rx.Observable;

public interface RxFacebook extends RxSocial {
    Observable<RxSocialResult<String>> login(Activity activity, String[] readPermissions, String[] publishPermissions);
}
