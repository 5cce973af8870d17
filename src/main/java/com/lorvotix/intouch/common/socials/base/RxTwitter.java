/*
 * Twitter variant of RxSocial whose login emits a pair of strings instead of one token.
 */
package com.lorvotix.intouch.common.socials.base;

import android.app.Activity;
import android.util.Pair;

import com.lorvotix.intouch.common.socials.RxSocialResult;

import rx.Observable;

public interface RxTwitter extends RxSocial {

    Observable<RxSocialResult<Pair<String, String>>> login(final Activity activity);

}
