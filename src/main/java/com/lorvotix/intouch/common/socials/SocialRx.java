package com.lorvotix.intouch.common.socials;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import com.lorvotix.intouch.common.socials.base.RxFacebook;
import com.lorvotix.intouch.common.socials.base.RxTwitter;
import com.lorvotix.intouch.common.socials.base.RxVk;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;

import rx.Observable;

/**
 * Facade over the three networks. An implementation is created lazily on its first login unless
 * one was injected.
 */
public class SocialRx {

    private RxFacebook rxFacebook;
    private RxVk rxVk;
    private RxTwitter rxTwitter;

    /**
     * Constructor with ability to inject social implementation.
     */
    public SocialRx(RxFacebook rxFacebook, RxVk rxVk, RxTwitter rxTwitter) {
        this.rxFacebook = rxFacebook;
        this.rxVk = rxVk;
        this.rxTwitter = rxTwitter;
    }

    /**
     * Removes current token if any and login again
     *
     * @param activity - Activity that will be used to open token dialog {@See android.app.Activity}
     * @return Observable that emits current Facebook token
     */
    public Observable<RxSocialResult<String>> rxLoginWithFacebook(final Activity activity) {
        if (rxFacebook == null) {
            rxFacebook = new RxFacebookImpl(activity.getApplicationContext());
        }
        rxFacebook.logOut();
        return rxFacebook.login(activity, RxFacebookImpl.DEFAULT_READ_PERMISSIONS, null);
    }

    /**
     * @return Facebook related profile
     * @see com.lorvotix.intouch.common.socials.profile.CommonSocialProfile
     */
    public Observable<RxSocialResult<CommonSocialProfile>> rxGetFacebookProfile() {
        // rxFacebook is null unless it was injected or a login ran first, and then this call
        // throws NullPointerException.
        return rxFacebook.getProfile();
    }

    public Observable<RxSocialResult<Pair<String, String>>> rxLoginWithTwitter(final Activity activity) {
        if (rxTwitter == null) {
            rxTwitter = new RxTwitterImpl();
        }
        rxTwitter.logOut();
        return rxTwitter.login(activity);
    }

    public Observable<RxSocialResult<CommonSocialProfile>> rxGetTwitterProfile() {
        // Needs rxTwitter to be injected or created by a login first.
        return rxTwitter.getProfile();
    }

    /**
     * Removes current token if any and login again
     *
     * @param activity - Activity that will be used to open token dialog {@See android.app.Activity}
     * @return Observable that emits current VK token
     */
    public Observable<RxSocialResult<String>> rxLoginWithVk(final Activity activity) {
        if (rxVk == null) {
            rxVk = new RxVkImpl();
        }
        // Without this logout, RxVkImpl.login would emit the stored token and skip the dialog.
        rxVk.logOut();
        return rxVk.login(activity);
    }

    /**
     * @return VK related profile
     * @see com.lorvotix.intouch.common.socials.profile.CommonSocialProfile
     */
    public Observable<RxSocialResult<CommonSocialProfile>> rxGetVKProfile() {
        // Needs rxVk to be injected or created by a login first.
        return rxVk.getProfile();
    }

    /**
     * Needs to be called in any Activity onActivityResult method to make SDK posses callbacks correctly
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every existing implementation receives every result and filters by request code itself.
        if (rxFacebook != null) {
            rxFacebook.onActivityResult(requestCode, resultCode, data);
        }
        if (rxTwitter != null) {
            rxTwitter.onActivityResult(requestCode, resultCode, data);
        }
        if (rxVk != null) {
            rxVk.onActivityResult(requestCode, resultCode, data);
        }
    }
}
