/*
 * Supports signing in through a social network and keeping the resulting social profiles. The
 * caller first stores the network's auth token with setSocialAuthToken, then calls rxSocialLogIn,
 * which passes that token with the social type, name and nickname to the use case and returns its
 * observable for the caller to subscribe to. Each of the three save methods writes a profile to
 * application preferences on the main thread, posting the write there when called from another
 * thread.
 */
package com.lorvotix.intouch.features.registration_authorization.presenter;

import android.os.Handler;
import android.os.Looper;

import com.lorvotix.intouch.common.models.ModelSocialLoginResult;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseSocialLogin;
import com.lorvotix.sdk.social.base.SocialType;

import rx.Observable;

public class PresenterSocialAuth extends BaseLcePresenter<PresenterSocialAuth.View> {
    private String socialAuthToken;
    private UseCaseSocialLogin socialLoginUseCase = new UseCaseSocialLogin();

    public Observable<ModelSocialLoginResult> rxSocialLogIn(SocialType type, String name, String nickName) {
        if(socialLoginUseCase == null)
            socialLoginUseCase = new UseCaseSocialLogin();

        // The token is read at this moment, so it must be set before this call; if it was never
        // set, null is passed on.
        socialLoginUseCase.setRequestData(type, socialAuthToken, name, nickName);

        return socialLoginUseCase.asObservable();
    }

    public void setSocialAuthToken(String socialAuthToken) {
        this.socialAuthToken = socialAuthToken;
    }

    public void saveFacebookSocialProfile(final CommonSocialProfile profile) {
        if (profile == null) {
            return;
        }
        // On the main thread the write is called straight away; from any other thread it is posted
        // to the main looper and runs later, after this method has returned.
        if(isUiThread()) {
            applicationPreferences.addFacebookSocialProfileAsync(profile, null, null);
        } else new Handler(Looper.getMainLooper()).post(() ->
                applicationPreferences.addFacebookSocialProfileAsync(profile, null, null));
    }

    public void saveTwitterSocialProfile(final CommonSocialProfile profile) {
        if (profile == null) {
            return;
        }
        if(isUiThread()) {
            applicationPreferences.addTwitterSocialProfileAsync(profile, null, null);
        } else new Handler(Looper.getMainLooper()).post(() ->
                applicationPreferences.addTwitterSocialProfileAsync(profile, null, null));
    }

    public void saveVkSocialProfile(final CommonSocialProfile profile) {
        if (profile == null) {
            return;
        }
        if(isUiThread()) {
            applicationPreferences.addVkSocialProfileAsync(profile, null, null);
        } else new Handler(Looper.getMainLooper()).post(() ->
                applicationPreferences.addVkSocialProfileAsync(profile, null, null));
    }

    private static boolean isUiThread() {
        // A background thread with no looper has a null myLooper, which never equals the main
        // looper, so it counts as not the UI thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(socialLoginUseCase);
    }

    public interface View extends BaseLceView {}
}
