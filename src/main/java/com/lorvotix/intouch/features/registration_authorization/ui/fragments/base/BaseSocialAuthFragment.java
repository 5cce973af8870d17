/*
 * Signs the user in through Facebook, Twitter or VK from button clicks. Each network's token and
 * profile go to a PresenterSocialAuth, and the outcome goes to the hosting activity when it
 * implements ContainerAuthorization. Each connect method runs one Rx chain: SDK login, save the
 * token through prefsUtils, hand it to the presenter, fetch the social profile, log in through the
 * presenter, then patch the server profile with social data in fillProfile. A first-time login
 * stores a per-network user state and reports sign-up. A returning login stores state 16 and
 * reports a plain login.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.models.ModelSocialLoginResult;
import com.lorvotix.intouch.common.models.enums.Gender;
import com.lorvotix.intouch.common.models.mapper.user.GenderMapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.socials.RxSocialResult;
import com.lorvotix.intouch.common.socials.SocialRx;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;
import com.lorvotix.intouch.features.registration_authorization.presenter.PresenterSocialAuth;
import com.lorvotix.intouch.features.registration_authorization.ui.views.ContainerAuthorization;
import com.lorvotix.sdk.social.base.SocialType;

import javax.inject.Inject;

import dagger.Lazy;

import rx.schedulers.Schedulers;

public abstract class BaseSocialAuthFragment extends BaseRegistrationFragment implements PresenterSocialAuth.View {
    /**
     * Dagger's Lazy defers building SocialRx until the first get() call; later calls return that
     * same instance.
     */
    @Inject
    Lazy<SocialRx> socialRx;

    /**
     * Built in the constructor so getPresenter can hand it out at any time, but it only gets this
     * view in onViewCreated.
     */
    private final PresenterSocialAuth presenter;
    private ContainerAuthorization container;
    /**
     * Set in each chain's doOnNext and read by the later fillProfile step, because the server
     * login result does not carry the social profile.
     */
    private CommonSocialProfile socialProfile;

    public BaseSocialAuthFragment() {
        presenter = new PresenterSocialAuth();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs before the superclass's onViewCreated, so the injected fields are already
        // set when that method runs.
        InTouchApp.getInstance().getGraph().inject(this);
        super.onViewCreated(view, savedInstanceState);

        presenter.attachView(this);
    }

    private void onSocialSignUpSuccessful(SocialType socialType, ModelUser socialProfile) {
        // If the activity does not implement ContainerAuthorization, or the fragment is detached,
        // the sign-up result is dropped without notice.
        if (container() != null) {
            container().onSocialSignUpSuccessful(socialType, socialProfile);
        }
    }

    public void onLoginSuccessful() {
        if (container() != null)
            container().onLoginSuccessful();
    }

    @OnClick(R.id.btn_fb)
    protected void connectFacebook() {
        showProgressDialog(2131231379);
        // Each filter lets through only successful SDK results, so a failed or cancelled login or
        // profile fetch emits nothing further down the chain. Here the profile request is
        // subscribed on the io scheduler.
        socialRx.get().rxLoginWithFacebook(getActivity())
                .filter(RxSocialResult::isSuccessful)
                .map(response -> response.data)
                .flatMap(accessToken -> prefsUtils.saveFacebookToken(accessToken).toObservable())
                .doOnNext(presenter::setSocialAuthToken)
                .flatMap(o -> socialRx.get().rxGetFacebookProfile().subscribeOn(Schedulers.io()))
                .filter(RxSocialResult::isSuccessful)
                .map(response -> response.data)
                .doOnNext(commonSocialProfile -> {
                    // The profile is stored before rxSocialLogIn runs so that fillProfile, two
                    // steps later, can read it from the field.
                    presenter.saveFacebookSocialProfile(commonSocialProfile);
                    socialProfile = commonSocialProfile;
                })
                .flatMap(commonSocialProfile -> presenter.rxSocialLogIn(SocialType.FACEBOOK, commonSocialProfile.getName(), null))
                .map(modelSocialLoginResult -> fillProfile(socialProfile, modelSocialLoginResult))
                .compose(RxUtils.applySchedulers())
                .subscribe(socialLoginResponse -> {
                           onFacebookResult(socialLoginResponse);
                       },
                        error -> {
                            hideProgress();
                            toast("FB login error: " + error, true);
                        },
                        () -> hideProgress());

        // Reported as soon as the chain is started, whether or not the login later succeeds.
        analytics.reportAuthWithFB();
    }

    @SuppressWarnings("WeakerAccess")
    final void onFacebookResult(ModelSocialLoginResult socialLoginResponse) {
        // For example, a first Facebook login stores user state 2 and reports sign-up with the
        // server profile; a repeat login stores 16 instead.
        if (socialLoginResponse.isFirstTimeLogin) {
            setLoginState(SocialType.FACEBOOK);
            onSocialSignUpSuccessful(SocialType.FACEBOOK, socialLoginResponse.userProfile);
        } else {
            prefsUtils.setUserState(16);
            onLoginSuccessful();
        }
    }

    @OnClick(R.id.btn_tw)
    protected void connectTwitter() {
        showProgressDialog(2131231380);
        // The SDK yields a token and secret pair, and both halves are saved in a single prefsUtils
        // call.
        socialRx.get().rxLoginWithTwitter(getActivity())
                .filter(RxSocialResult::isSuccessful)
                .map(response -> response.data)
                .flatMap(tokenSecretPair -> prefsUtils.saveTwitterToken(tokenSecretPair.first,
                        tokenSecretPair.second).toObservable())
                .doOnNext(presenter::setSocialAuthToken)
                .flatMap(o -> socialRx.get().rxGetTwitterProfile())
                .filter(RxSocialResult::isSuccessful)
                .map(response -> response.data)
                .doOnNext(commonSocialProfile -> {
                    presenter.saveTwitterSocialProfile(commonSocialProfile);
                    socialProfile = commonSocialProfile;
                })
                .flatMap(commonSocialProfile -> presenter.rxSocialLogIn(SocialType.TWITTER, commonSocialProfile.getName(), null))
                .map(modelSocialLoginResult -> fillProfile(socialProfile, modelSocialLoginResult))
                .compose(RxUtils.applySchedulers())
                .subscribe(socialLoginResponse -> {
                               onTwitterResult(socialLoginResponse);
                           },
                        error -> {
                            hideProgress();
                            toast("Twitter login error", true);
                        },
                        () -> hideProgress());

        analytics.reportAuthWithTW();
    }

    @SuppressWarnings("WeakerAccess")
    final void onTwitterResult(ModelSocialLoginResult socialLoginResponse) {
        if (socialLoginResponse.isFirstTimeLogin) {
            setLoginState(SocialType.TWITTER);
            onSocialSignUpSuccessful(SocialType.TWITTER, socialLoginResponse.userProfile);
        } else {
            prefsUtils.setUserState(16);
            onLoginSuccessful();
        }
    }

    @OnClick(R.id.btn_vk)
    protected void connectVk() {
        showProgressDialog(2131231381);
        socialRx.get().rxLoginWithVk(getActivity())
                .filter(RxSocialResult::isSuccessful)
                .map(response -> response.data)
                .flatMap(accessToken -> prefsUtils.saveVkToken(accessToken).toObservable())
                .doOnNext(presenter::setSocialAuthToken)
                .flatMap(o -> socialRx.get().rxGetVKProfile())
                .filter(RxSocialResult::isSuccessful)
                .map(response -> response.data)
                .doOnNext(commonSocialProfile -> {
                    presenter.saveVkSocialProfile(commonSocialProfile);
                    socialProfile = commonSocialProfile;
                })
                .flatMap(vkProfile -> presenter.rxSocialLogIn(SocialType.VK, vkProfile.getName(), null))
                .map(modelSocialLoginResult -> fillProfile(socialProfile, modelSocialLoginResult))
                .subscribe(socialLoginResponse -> {
                               onVkResult(socialLoginResponse);
                           },
                        error -> {
                            hideProgress();
                            toast("VK login error", true);
                        },
                        () -> hideProgress());

        analytics.reportAuthWithVK();
    }

    @SuppressWarnings("WeakerAccess")
    final void onVkResult(ModelSocialLoginResult socialLoginResponse) {
        if (socialLoginResponse.isFirstTimeLogin) {
            setLoginState(SocialType.VK);
            onSocialSignUpSuccessful(SocialType.VK, socialLoginResponse.userProfile);
        } else {
            prefsUtils.setUserState(16);
            onLoginSuccessful();
        }
    }

    // Fills fields missing in the server profile from the social network profile
    private static ModelSocialLoginResult fillProfile(CommonSocialProfile profile, ModelSocialLoginResult result) {
        // When the server has no avatar, the social picture becomes both the full and the
        // thumbnail path. Text fields count as missing when null or empty.
        if (result.userProfile.getAvatarUri() == null)
            result.userProfile.setAvatarAccessPath(profile.getPicture());

        if (result.userProfile.getAvatarPreviewUri() == null)
            result.userProfile.setAvatarThumbnailPath(profile.getPicture());

        if (TextUtils.isEmpty(result.userProfile.getLink()))
            result.userProfile.setLink(profile.getLink());

        if (TextUtils.isEmpty(result.userProfile.getCity()))
            result.userProfile.setCity(profile.getLocation());

        if (TextUtils.isEmpty(result.userProfile.getAbout()))
            result.userProfile.setAbout(profile.getDescription());

        // The server birthday is filled only when the social birthday exists, and it is converted
        // to milliseconds with getTime().
        if ((result.userProfile.getBirthday() == null) && (profile.getBirthday() != null))
            result.userProfile.setBirthday(profile.getBirthday().getTime());

        // Only Gender.OTHER is overwritten, so any other server gender is kept even when the
        // social one differs.
        if (result.userProfile.getGender() == Gender.OTHER)
            result.userProfile.setGender(GenderMapper.fromSocial(profile.getGender()));

        // The result is changed in place and returned as the same object, so this fits directly
        // into a map step.
        return result;
    }

    private void setLoginState(SocialType socialNetworkType) {
        // The value 1 stays only for a network outside the three cases. The others map as FACEBOOK
        // 2, TWITTER 4 and VK 8, matching the first-time branches of the result handlers.
        int sessionType = 1;
        switch (socialNetworkType) {
            case FACEBOOK:
                sessionType = 2;
                break;
            case VK:
                sessionType = 8;
                break;
            case TWITTER:
                sessionType = 4;
                break;
        }
        prefsUtils.setUserState(sessionType);
    }

    private ContainerAuthorization container() {
        // The activity is cached once it is found to be a ContainerAuthorization. Until then,
        // including while getActivity returns null, the method returns null and checks again on
        // the next call.
        if (container == null && getActivity() instanceof ContainerAuthorization)
            container = (ContainerAuthorization) getActivity();

        return container;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result, after the superclass sees it, so that results from the
        // login screens opened by the connect methods reach SocialRx. This get() creates SocialRx
        // if no click has done so yet.
        socialRx.get().onActivityResult(requestCode, resultCode, data);
    }
}
