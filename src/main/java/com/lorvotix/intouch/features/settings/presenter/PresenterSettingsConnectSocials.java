/*
 * Presenter for a settings screen that connects and disconnects Facebook, Twitter and VK accounts.
 * On attach it reads the stored settings, starts listening for their changes, and then either
 * fetches all settings from the server behind a progress indicator or sends the cached profiles
 * straight to the view. Connecting pairs a profile fetch with a server add call, then stores the
 * profile and connected type on the main thread. Removing runs a use case whose result or failure
 * comes back through onNext or onError, which branch on operation or error codes and report the
 * type saved by the last removeSocialType call.
 */
package com.lorvotix.intouch.features.settings.presenter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.errors.BaseException;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.social.UseCaseAddSocialNetwork;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.models.realm.user.SocialProfileWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.socials.SocialRx;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;
import com.lorvotix.intouch.features.settings.interactors.UseCaseRemoveSocialNetwork;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsGetAllSettings;
import com.lorvotix.intouch.utils.RealmHelper;
import com.lorvotix.sdk.social.base.SocialType;

import javax.inject.Inject;

import io.realm.ObjectChangeSet;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PresenterSettingsConnectSocials
        extends BaseRealmContentUpdateListenerPresenter<ModelSettings, PresenterSettingsConnectSocials.View>

{
    /**
     * Filled by the graph injection in the constructor, so it is set before any rxAdd method can
     * be called.
     */
    @Inject
    SocialRx socialRx;

    /**
     * Created eagerly, unlike the add and remove use cases, which are built on first use; destroy
     * unsubscribes all three.
     */
    private final UseCaseSettingsGetAllSettings useCaseSettingsGetAllSettings = new UseCaseSettingsGetAllSettings();
    private UseCaseAddSocialNetwork useCaseAddSocialNetwork;
    private UseCaseRemoveSocialNetwork useCaseRemoveSocialNetwork;
    /**
     * Bound to the main looper so the preference writes triggered by io-thread emissions run on
     * the UI thread.
     */
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Live settings object; every isXConnected method checks it with RealmHelper.isValid before
     * reading it.
     */
    private ModelSettings settings;
    /**
     * Set only by removeSocialType and read by the add and remove callbacks in onError and onNext.
     */
    private SocialType socialType;

    public PresenterSettingsConnectSocials() {
        InTouchApp.getInstance().getGraph().inject(this);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        settings = applicationPreferences.getApplicationSettings();
        // Listening starts before any fetch, so settings written by the server fetch reach
        // onRealmObjectWasChanged.
        listenForUpdates(settings);
        if (updateIntervalChecker.shouldUpdateSocialSettings()) {
            view.showProgress();
            useCaseSettingsGetAllSettings.execute(this);
        } else {
            // Without a refresh, the view is filled at once from a copy of the stored settings.
            initWithProfiles(applicationPreferences.detachedCopy(settings));
        }
    }

    /**
     * Emits the profile only once both the profile fetch and the server add have produced a value,
     * because zipWith waits for both. The zipper ignores the SocialType side and returns the
     * profile in result.data.
     */
    public Observable<CommonSocialProfile> rxAddFacebook(String token) {
        return
                socialRx.rxGetFacebookProfile()
                        .subscribeOn(Schedulers.io())
                        .zipWith(rxAddNewConnectedSocialNetwork(SocialType.FACEBOOK, token)
                                        // 40902: the network is already connected, treat it as success
                                        .onErrorResumeNext((error) -> ((error instanceof BaseException) &&
                                                ((BaseException) error).getCode() == 40902) ? Observable.just(SocialType.FACEBOOK) : Observable.<SocialType>error(error)),
                                (result, socialType) -> result.data
                        ).doOnNext((profile) -> uiThreadHandler.post(() -> {
                            // The profile is stored before the connected type, in that order,
                            // inside the same main-thread task.
                            applicationPreferences.addFacebookSocialProfileAsync(profile, null, null);
                            applicationPreferences.addConnectedSocialTypeAsync(SocialType.FACEBOOK, null, null);
                        }));


    }

    /**
     * Same shape as rxAddFacebook: the profile and the server add are zipped, and error code 40902
     * from the add becomes a plain TWITTER value.
     */
    public Observable<CommonSocialProfile> rxAddTwitter(String token) {
        return
                socialRx.rxGetTwitterProfile()
                        .subscribeOn(Schedulers.io())
                        .zipWith(rxAddNewConnectedSocialNetwork(SocialType.TWITTER, token)
                                        .onErrorResumeNext((error) -> ((error instanceof BaseException) &&
                                                ((BaseException) error).getCode() == 40902) ? Observable.just(SocialType.TWITTER) : Observable.<SocialType>error(error)),
                                (result, socialType) -> result.data
                        ).doOnNext((profile) -> uiThreadHandler.post(() -> {
                            applicationPreferences.addTwitterSocialProfileAsync(profile, null, null);
                            applicationPreferences.addConnectedSocialTypeAsync(SocialType.TWITTER, null, null);
                        }));

    }

    /**
     * VK variant of the same zip; code 40902 from the add call is turned into SocialType.VK, so
     * the profile is still emitted and stored.
     */
    public Observable<CommonSocialProfile> rxAddVk(String token) {

        return socialRx.rxGetVKProfile()
                .subscribeOn(Schedulers.io())
                .zipWith(rxAddNewConnectedSocialNetwork(SocialType.VK, token)
                                .onErrorResumeNext((error) -> ((error instanceof BaseException) &&
                                        ((BaseException) error).getCode() == 40902) ? Observable.just(SocialType.VK) : Observable.<SocialType>error(error)),
                        (result, socialType) -> result.data
                ).doOnNext((profile) -> uiThreadHandler.post(() -> {
                    applicationPreferences.addVkSocialProfileAsync(profile, null, null);
                    applicationPreferences.addConnectedSocialTypeAsync(SocialType.VK, null, null);
                }));

    }


    public boolean isFacebookConnected() {
        // When RealmHelper.isValid rejects settings, this returns false without reading the flag;
        // the Twitter and VK checks follow the same rule.
        return RealmHelper.isValid(settings) && settings.isFacebookConnected();
    }

    public boolean isTwitterConnected() {
        return RealmHelper.isValid(settings) && settings.isTwitterConnected();
    }

    public boolean isVkConnected() {
        return RealmHelper.isValid(settings) && settings.isVkConnected();
    }

    private Observable<SocialType> rxAddNewConnectedSocialNetwork(SocialType socialType, String token) {
        // A single use case instance is reused; each call replaces its request data before the
        // observable is taken from it.
        if (useCaseAddSocialNetwork == null) {
            useCaseAddSocialNetwork = new UseCaseAddSocialNetwork();

        }
        useCaseAddSocialNetwork.setRequestData(socialType, token);
        return useCaseAddSocialNetwork.asObservable();
    }


    /**
     * Like the add path, this reuses one lazily created use case and overwrites its request data
     * on each call.
     */
    public void removeSocialType(SocialType socialType) {
        if (useCaseRemoveSocialNetwork == null) {
            useCaseRemoveSocialNetwork = new UseCaseRemoveSocialNetwork();
        }
        useCaseRemoveSocialNetwork.setRequestData(socialType);
        useCaseRemoveSocialNetwork.execute(this);
        // The type is saved so that onNext and onError can report which network the result belongs
        // to.
        this.socialType = socialType;

    }

    @Override
    public void onError(Throwable throwable) {
        // The branches are checked in a fixed order: blocked profile, connectivity,
        // re-authorisation, unsupported version, then BaseException codes. Only the first match
        // acts.
        super.onError(throwable);
        if (hasViewAttached()) {
            View view = getView();
            view.hideProgress();
            if (!checkIfIMyProfileBlocked(throwable)) {
                if (isInternetConnectionTroubles(throwable)) {
                    view.showError(getInternetConnectionErrorString());
                } else if (checkNeedReAuthorize(throwable)) {
                    view.onTokenExpired();
                } else if (checkIfApplicationIsNotSupportedAnymore(throwable)) {
                    view.unsupportedAppVersion();
                } else if (throwable instanceof BaseException) {
                    int errorCode = ((BaseException) throwable).getCode();
                    view.showError(getCommonErrorString(throwable));
                    // Code 7 reports an add failure and code 8 a remove failure, both with the
                    // saved socialType. Any other code only shows the message.
                    switch (errorCode) {
                        case 7:
                            view.onSocialNetworkAddError(socialType);
                            break;
                        case 8:
                            view.onSocialNetworkRemoveError(socialType);
                            break;

                    }
                }
            }

        }

    }

    @Override
    protected String getCommonErrorString(Throwable throwable) {
        // Code 8 gets the remove-specific message; for example code 7 or a non-BaseException falls
        // through to the base string.
        return throwable instanceof BaseException && ((BaseException) throwable).getCode() == 8 ?
                appContext.getString(R.string.error_social_network_remove) : super.getCommonErrorString(throwable);
    }

    @Override
    public void onNext(ResponseWrapper wrapper) {
        super.onNext(wrapper);
        if (hasViewAttached()) {
            View view = getView();
            view.hideProgress();
            view.hideError();
            // Operation 8 is a finished removal. Operation 100 re-reads the stored settings, such
            // as after the full settings fetch. Other codes only clear progress and error.
            switch (wrapper.operationCode) {
                case 8:
                    view.onSocialNetworkRemoved(socialType);
                    break;

                case 100:
                    initWithProfiles(applicationPreferences.detachedCopy(settings));
                    break;
            }

        }

    }

    @Override
    protected void onRealmObjectWasChanged(ModelSettings modelSettings, ObjectChangeSet changeSet) {
        // Every change to the watched settings rebuilds all three profiles from a copy, not from
        // the live object.
        initWithProfiles(applicationPreferences.detachedCopy(modelSettings));
    }

    /**
     * The parameter hides the settings field. A profile is fetched only for a connected type; for
     * example, with only VK connected, the view gets null, null, vkProfile.
     */
    private void initWithProfiles(ModelSettings settings) {
        @Nullable SocialProfileWrapper profileFb = settings.isFacebookConnected() ?
                applicationPreferences.getFacebookSocialProfile() : null;
        @Nullable SocialProfileWrapper profileTw = settings.isTwitterConnected() ?
                applicationPreferences.getTwitterSocialProfile() : null;
        @Nullable SocialProfileWrapper profileVk = settings.isVkConnected() ?
                applicationPreferences.getVkSocialProfile() : null;
        // Profiles are read before this check, but they reach the view only while one is attached.
        if (hasViewAttached()) {
            getView().onSettingsLoaded(
                    profileFb != null ? profileFb.realmGet$profile() : null,
                    profileTw != null ? profileTw.realmGet$profile() : null,
                    profileVk != null ? profileVk.realmGet$profile() : null);
        }

    }


    @Override
    public void destroy() {
        super.destroy();
        // Use cases that were never created are still passed here; the field is null in that case.
        unsubscribeFrom(useCaseAddSocialNetwork, useCaseRemoveSocialNetwork, useCaseSettingsGetAllSettings);
    }

    /**
     * Callbacks the presenter drives. onSettingsLoaded takes null for any network that is not
     * connected.
     */
    public interface View extends BaseLceView {
        void onSocialNetworkRemoved(SocialType socialType);

        void onSocialNetworkAddError(SocialType socialType);

        void onSocialNetworkRemoveError(SocialType socialType);

        void onSettingsLoaded(@Nullable CommonSocialProfile facebook, @Nullable CommonSocialProfile twitter, @Nullable CommonSocialProfile vk);
    }
}
