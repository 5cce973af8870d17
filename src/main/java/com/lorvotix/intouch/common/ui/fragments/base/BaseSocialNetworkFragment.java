/*
 * Gives a fragment lazily created login clients for Facebook, Twitter and VK, exposing each login
 * as an Observable and each token check as a boolean. A client is created the first time either
 * its login or its token check is called, and is then reused. onActivityResult hands the result of
 * an external login screen to every client created so far.
 */
package com.lorvotix.intouch.common.ui.fragments.base;

import android.content.Intent;
import android.util.Pair;

import com.lorvotix.intouch.common.socials.RxFacebookImpl;
import com.lorvotix.intouch.common.socials.RxSocialResult;
import com.lorvotix.intouch.common.socials.RxTwitterImpl;
import com.lorvotix.intouch.common.socials.RxVkImpl;
import com.lorvotix.intouch.common.socials.base.RxFacebook;
import com.lorvotix.intouch.common.socials.base.RxTwitter;
import com.lorvotix.intouch.common.socials.base.RxVk;

import rx.Observable;

public abstract class BaseSocialNetworkFragment extends BaseFragment {

    protected RxFacebook rxFacebook;
    protected RxTwitter rxTwitter;
    protected RxVk rxVk;

    public Observable<RxSocialResult<String>> rxLoginWithFacebook() {
        if (rxFacebook == null) {
            rxFacebook = new RxFacebookImpl(getActivity().getApplicationContext());
        }
        rxFacebook.logOut(); //Forces reauth
        // Requests the default read permissions. The client was built with the application
        // context, while the current activity is passed for this call.
        return rxFacebook.login(getActivity(), RxFacebookImpl.DEFAULT_READ_PERMISSIONS, null);
    }

    public Observable<RxSocialResult<Pair<String, String>>> rxLoginWithTwitter() {
        if (rxTwitter == null) {
            rxTwitter = new RxTwitterImpl();
        }
        rxTwitter.logOut(); //Forces reauth
        return rxTwitter.login(getActivity());
    }

    public Observable<RxSocialResult<String>> rxLoginWithVk() {
        if (rxVk == null) {
            rxVk = new RxVkImpl();
        }
        rxVk.logOut(); //Forces reauth
        return rxVk.login(getActivity());
    }

    /**
     * Creating the client here too means a token check alone is enough for later activity results
     * to be forwarded to it.
     */
    public boolean hasFbLogined() {
        if (rxFacebook == null) {
            rxFacebook = new RxFacebookImpl(appContext());
        }
        return rxFacebook.hasValidToken();
    }

    public boolean hasTwitterLogined() {
        if (rxTwitter == null) {
            rxTwitter = new RxTwitterImpl();
        }
        return rxTwitter.hasValidToken();
    }

    public boolean hasVkLogined() {
        if (rxVk == null) {
            rxVk = new RxVkImpl();
        }
        return rxVk.hasValidToken();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to every client that exists, with no filtering by request code at this level.
        // A null client is skipped because that network was never used from this fragment.
        super.onActivityResult(requestCode, resultCode, data);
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
