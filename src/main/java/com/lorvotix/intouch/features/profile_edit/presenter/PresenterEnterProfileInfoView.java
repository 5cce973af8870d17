/*
 * Drives the profile edit and registration screen, judged by what the code does. On attach it
 * takes the user's own profile and keeps one detachedCopy as a baseline while handing the view a
 * second one. pickImageIfAvailable chains the camera, write-storage and read-storage permission
 * checks before letting the view use the camera. updateProfile compares the baseline with the
 * edited profile and starts delete use cases for a removed avatar or background. It then validates
 * the edited profile and runs the update use case with this presenter as subscriber, so results
 * come back through onNext and onError to the view and the optional progress listener.
 */
package com.lorvotix.intouch.features.profile_edit.presenter;

import com.lorvotix.intouch.common.errors.BaseException;
import com.lorvotix.intouch.common.errors.PermissionsNotGranterException;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.models.realm.user.ModelUserWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.cameramodule.camera.CameraConsumer;
import com.lorvotix.intouch.features.profile_edit.ProfileValidationHelper;
import com.lorvotix.intouch.features.profile_edit.interactors.UseCaseDeletePhoto;
import com.lorvotix.intouch.features.profile_edit.interactors.UseCaseDeleteProfileBackground;
import com.lorvotix.intouch.features.profile_edit.interactors.UseCaseUpdateProfile;
import com.lorvotix.intouch.features.profile_edit.ui.listeners.ProfileCreationProgressListener;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DataUpdateHelper;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import prinevio.RxResult;
import prinevio.permissions_result.Permission;

public class PresenterEnterProfileInfoView
        extends BaseRealmContentUpdateListenerPresenter<ModelUserWrapper, PresenterEnterProfileInfoView.View> {

    /**
     * Passed to the update use case on every update; setRegistration must be called before
     * updateProfile for the flag to take effect.
     */
    private boolean isRegistration = false;

    /**
     * Besides the profile callbacks below, the presenter relies on the CameraConsumer side for
     * allCameraPermissionsGranted and the cantAddPhoto callbacks.
     */
    public interface View extends BaseLceView, CameraConsumer {

        void onProfileLoaded(ModelUser modelUser);

        void onProfileUpdated();

        void showNicknameError(String error);

        void showUsernameError(String error);

        void showEmptyCityError(String error);

        void onProfileUpdateUnknownError();
    }

    /**
     * Baseline state: it is compared with the edited profile to detect a removed avatar or
     * background, and it is sent to the update use case as the before-state.
     */
    private ModelUser currentProfile;

    private UseCaseUpdateProfile useCaseUpdateProfile;
    private UseCaseDeletePhoto useCaseDeletePhoto;
    private UseCaseDeleteProfileBackground useCaseDeleteProfileBackground;

    private ProfileCreationProgressListener profileCreationProgressListener;

    @Override
    public void attachView(View v) {
        super.attachView(v);
        ModelUser me = getMyProfile();
        // The baseline and the view's profile come from separate detachedCopy calls instead of
        // sharing one reference.
        currentProfile = daoUser.detachedCopy(me);
        v.onProfileLoaded(daoUser.detachedCopy(me));
    }

    public void pickImageIfAvailable() {
        if (hasViewAttached()) {
            // When no runtime permission request is needed, the view is told right away that all
            // camera permissions are granted.
            if (!CommonUtils.shouldRequestPermission()) {
                getView().allCameraPermissionsGranted();
            } else {
                // Checks run strictly in the order camera, write storage, read storage; a denial
                // in either flatMap becomes a PermissionsNotGranterException, so later checks are
                // skipped and the error handler reports it. Only the read-storage result reaches
                // onNext, after a 200 ms delay and a switch to the main thread.
                RxResult
                        .checkPermissions(getView().asActivity(), PermissionHelper.forCamera(appContext))
                        .flatMap(permission -> {
                            if (!permission.granted()) {
                                return Observable.error(PermissionsNotGranterException.of(permission));
                            } else {
                                return RxResult.checkPermissions(getView().asActivity(), PermissionHelper.forWriteExternalStorage(appContext));
                            }
                        })
                        .flatMap(permission -> {
                            if (!permission.granted()) {
                                return Observable.error(PermissionsNotGranterException.of(permission));
                            } else {
                                return RxResult.checkPermissions(getView().asActivity(), PermissionHelper.forReadExternalStorage(appContext));
                            }
                        })
                        .delay(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(permission -> {
                            if (!permission.granted()) {
                                showAppropriatePermissionsError(permission);
                            } else if (hasViewAttached()) {
                                getView().allCameraPermissionsGranted();
                            }
                        }, error -> {
                            // Errors other than a permission denial are dropped without any view
                            // callback.
                            if (error instanceof PermissionsNotGranterException) {
                                showAppropriatePermissionsError(((PermissionsNotGranterException) error).permissionData);
                            }
                        });
            }
        }
    }

    /**
     * Maps the denied permission's name to the matching view callback; a permission outside these
     * three cases leads to no callback at all.
     */
    private void showAppropriatePermissionsError(Permission notGrantedPermission) {

        if (hasViewAttached()) {
            switch (notGrantedPermission.name) {
                case android.Manifest.permission.CAMERA:
                    getView().cantAddPhotoBecauseOfCameraNotAllowed();
                    break;
                case android.Manifest.permission.READ_EXTERNAL_STORAGE:

                    getView().cantAddPhotoBecauseOfReadExternalStorageNotAllowed();
                    break;
                case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    getView().cantAddPhotoBecauseOfWriteExternalStorageNotAllowed();
                    break;
            }
        }
    }

    public void updateProfile(final ModelUser updatedProfile, ProfileCreationProgressListener profileCreationProgressListener) {
        // Rebuilds the baseline from the stored profile only if it is null; otherwise the one
        // taken on attach is reused.
        currentProfile = getCurrentProfile();
        // If either profile is null, the method returns without validating, deleting or notifying
        // anything.
        if (currentProfile != null && updatedProfile != null) {
            //avatar was removed

            if (DataUpdateHelper.User.avatarWasRemoved(currentProfile, updatedProfile)) {
                deletePhoto();
            }

            if (DataUpdateHelper.User.backgroundWasRemoved(currentProfile, updatedProfile)) {
                deleteBackground();
            }

            if (validateProfile(updatedProfile)) {
                // The listener is stored only once validation passes, replacing any earlier one,
                // so onNext and onError report to the listener of the latest accepted update.
                this.profileCreationProgressListener = profileCreationProgressListener;
                if (profileCreationProgressListener != null)
                    profileCreationProgressListener.onProfileCreationProgressStarted();
                // The use case is created once and reused; setRequestData must come before execute
                // so this run carries the current baseline, edits, flag and listener.
                if (useCaseUpdateProfile == null) useCaseUpdateProfile = new UseCaseUpdateProfile();
                useCaseUpdateProfile.setRequestData(currentProfile, updatedProfile, isRegistration, profileCreationProgressListener);
                useCaseUpdateProfile.execute(this);
            }
        }
    }

    public void setRegistration(boolean registration) {
        isRegistration = registration;
    }

    /**
     * Returns false when no view is attached. The &= operator is used instead of &&, so all three
     * validators run and each can show its own error. Example: nickname invalid, username valid,
     * city invalid gives false, then false & true = false, then false & false = false, with both
     * errors shown.
     */
    private boolean validateProfile(ModelUser updatedProfile) {


        boolean valid = false;

        if (hasViewAttached()) {
            valid = ProfileValidationHelper.validateNickname(appContext, getView(), updatedProfile.getNickName());
            valid &= ProfileValidationHelper.validateUsername(appContext, getView(), updatedProfile.getUserName());
            valid &= ProfileValidationHelper.validateCity(appContext, getView(), updatedProfile.getCity(), updatedProfile.getGeoNameId());
        }
        return valid;
    }

    private void deletePhoto() {
        if (useCaseDeletePhoto == null) {
            useCaseDeletePhoto = new UseCaseDeletePhoto();
        }
        // Only onError is overridden, so a failed delete goes through the presenter's onError,
        // which also notifies the stored progress listener.
        useCaseDeletePhoto.execute(new DefaultSubscriber() {
            @Override
            public void onError(Throwable e) {
                PresenterEnterProfileInfoView.this.onError(e);
            }
        });
    }

    private void deleteBackground() {
        if (useCaseDeleteProfileBackground == null) {
            useCaseDeleteProfileBackground = new UseCaseDeleteProfileBackground();
        }
        // Same pattern as deletePhoto: failures are routed to the presenter's onError.
        useCaseDeleteProfileBackground.execute(new DefaultSubscriber() {
            @Override
            public void onError(Throwable e) {
                PresenterEnterProfileInfoView.this.onError(e);
            }
        });
    }

    /**
     * Does nothing without a view. Otherwise it notifies the listener, hides progress, and stops
     * if the error is the blocked-profile case. It then picks the first match among unsupported
     * app version, re-authorization, and a BaseException with code 5 or 50, whose message is
     * shown. Other BaseException codes show nothing, and a non-BaseException error is reported as
     * an unknown update error.
     */
    @Override
    public void onError(Throwable e) {
        if (hasViewAttached()) {
            if (profileCreationProgressListener != null)
                profileCreationProgressListener.onProfileCreationError(e);
            View view = getView();
            view.hideProgress();
            if (!checkIfIMyProfileBlocked(e)) {
                if (checkIfApplicationIsNotSupportedAnymore(e)) {
                    view.unsupportedAppVersion();
                } else if (checkNeedReAuthorize(e)) {
                    view.onTokenExpired();
                } else if (e instanceof BaseException) {
                    BaseException ex = (BaseException) e;
                    switch (ex.getCode()) {
                        case 5:
                        case 50:
                            view.showError(e.getMessage());
                            break;
                    }
                } else {
                    // something went wrong
                    view.onProfileUpdateUnknownError();
                }
            }
        }
    }

    @Override
    public void onNext(ResponseWrapper response) {
        super.onNext(response);
        if (hasViewAttached()) {
            getView().hideProgress();
            switch (response.operationCode) {
                case 5:
                    if (profileCreationProgressListener != null)
                        profileCreationProgressListener.onProfileCreationFinished();
                    getView().onProfileUpdated();
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // All three use cases are unsubscribed here, including those created lazily.
        unsubscribeFrom(useCaseUpdateProfile, useCaseDeletePhoto, useCaseDeleteProfileBackground);
    }

    ///////////////////////////////////////////////
    //            Helper methods
    ///////////////////////////////////////////////

    private ModelUser getCurrentProfile() {
        // Lazily builds the baseline from the stored own profile when none is held yet.
        if (currentProfile == null) {
            ModelUser me = getMyProfile();
            currentProfile = daoUser.detachedCopy(me);
        }
        return currentProfile;
    }
}
