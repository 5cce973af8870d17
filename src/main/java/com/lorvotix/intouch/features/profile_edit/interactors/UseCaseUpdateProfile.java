/*
 * Saves a user's edited profile to the backend as one Rx chain: it may download a remote avatar
 * into a local cache file, upload the avatar and the background image, then send the profile
 * fields. setRequestData must run first. It compares the current and updated profiles to set the
 * stage flags and builds the request. The upload stages later put the new image ids into that
 * request before updateProfile sends it. After the update succeeds, a stored preference is reset
 * if the geo id changed, and the profile is wrapped and saved locally, while an optional listener
 * gets start and finish calls for each stage.
 */
package com.lorvotix.intouch.features.profile_edit.interactors;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.URLUtil;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.network.api.request.RequestGetUploadImageInfo;
import com.lorvotix.intouch.common.network.api.request.RequestUpdateProfile;
import com.lorvotix.intouch.features.profile_edit.ui.listeners.ProfileCreationProgressListener;
import com.lorvotix.intouch.utils.DataUpdateHelper;

import java.io.File;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UseCaseUpdateProfile extends UseCase {

    /**
     * The profile being saved; the download and upload stages write the new avatar path and uuids
     * into this same object, so the caller's instance is changed.
     */
    private ModelUser updatedProfile;

    /**
     * These flags are fixed by setRequestData and only read later by buildUseCaseObservable.
     */
    private boolean shouldUpdateAvatar;
    private boolean shouldDownloadAvatar;
    private boolean shouldUpdateBackground;
    private boolean geoNameIdWasChanged;

    /**
     * Built from the profile fields in setRequestData, then given avatar and background ids by the
     * upload stages before it is sent.
     */
    private RequestUpdateProfile request;
    private ProfileCreationProgressListener profileCreationProgressListener;

    public void setRequestData(ModelUser currentProfile, ModelUser updatedProfile, boolean isRegistration, ProfileCreationProgressListener profileCreationProgressListener) {
        this.updatedProfile = updatedProfile;
        this.profileCreationProgressListener = profileCreationProgressListener;

        //check if avatar should be downloaded from server
        shouldDownloadAvatar = isRegistration && hasRemoteAvatar(updatedProfile);

        //check if avatar should be modified on backend
        shouldUpdateAvatar = shouldDownloadAvatar || shouldUpdateAvatar(currentProfile, updatedProfile);

        //check if background should be updated
        shouldUpdateBackground = shouldUpdateBackground(currentProfile, updatedProfile);

        // Kept so updateCachedProfileData touches preferences only when the location changed.
        geoNameIdWasChanged = currentProfile.getGeoNameId() != updatedProfile.getGeoNameId();

        // The request takes a snapshot of the fields now; later changes to updatedProfile reach
        // the request only through the explicit id setters in the upload stages.
        request = new RequestUpdateProfile(
                updatedProfile.getNickName(),
                updatedProfile.getUserName(),
                updatedProfile.getGender().type,
                updatedProfile.getBirthday(),
                updatedProfile.getInterests(),
                updatedProfile.getCity(),
                updatedProfile.getGeoNameId(),
                updatedProfile.getLink(),
                updatedProfile.getAbout());

        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // A skipped stage emits Observable.just(null) so the chain still moves on. The order
        // matters: the download sets avatarAccessPath, which the avatar upload reads, and both
        // uploads set ids on the request before updateProfile. Example: at registration with an
        // http avatar URI, both avatar flags are true, so the chain runs download, avatar upload,
        // background upload only if its flag is set, and then the update.
        return (shouldDownloadAvatar ? downloadAvatar(updatedProfile.getAvatarUri()) : Observable.just(null))
                .flatMap(avatarPath -> shouldUpdateAvatar ? uploadAvatarToAmazon(updatedProfile.getAvatarAccessPath(), null) : Observable.just(null))
                .flatMap(stringObservable -> shouldUpdateBackground ? uploadBackgroundToAmazon(updatedProfile.getBackgroundAccessPath()): Observable.just(null))
                .flatMap(stringObservable -> updateProfile())
                .doOnNext(o -> updateCachedProfileData())
                .map(s -> new ResponseWrapper(updatedProfile, 5))
                .compose(applySchedulers())
                .doOnNext((responseWrapper) ->
                        daoUser.updateMyProfileDataAsync(updatedProfile, null, null));
    }

    @NonNull
    @CheckResult
    private Observable<Void> updateProfile() {
        // The listener is optional, so every callback is null-checked.
        if (profileCreationProgressListener != null)
            profileCreationProgressListener.onUpdateProfileStarted();

        // The finish callback fires only after the server returns a response and its data is
        // extracted.
        return restApiBean.updateProfile(request)
                .map(responseUpdateProfile -> responseUpdateProfile.getData())
                .doOnNext(modelProfileInfo -> {
                    if (profileCreationProgressListener != null)
                        profileCreationProgressListener.onUpdateProfileFinished();
                });
    }

    @NonNull
    @CheckResult
    private Observable<String> downloadAvatar(@NonNull Uri avatarUri) {
        if (profileCreationProgressListener != null)
            profileCreationProgressListener.onUpdatePhotoStarted();

        // The current time in milliseconds gives each download a separate file name in the
        // external cache directory.
        File file = new File(appContext.getExternalCacheDir(), "showapp_tmp_file_" + System.currentTimeMillis());
        // The emitted local path replaces avatarAccessPath and becomes the file for the avatar
        // upload stage.
        return restApiBean.download(avatarUri.toString(), file.getPath())
                .doOnNext(downloadedImagePath -> updatedProfile.setAvatarAccessPath(downloadedImagePath));
    }

    @NonNull
    @CheckResult
    private Observable<Object> uploadAvatarToAmazon(@Nullable String pathToFile, @Nullable Bitmap avatarBitmap) {
        if (profileCreationProgressListener != null)
            profileCreationProgressListener.onUpdatePhotoStarted();

        // This is a two-step upload. It first fetches upload info, then records its id on both the
        // request and the profile, then sends the file to the returned URL. Upload progress goes
        // to the listener, and observeOn moves the later stages onto the io scheduler.
        return restApiBean.getUploadingImageInfo(new RequestGetUploadImageInfo())
                .map(responseGetUploadMediaInfo -> responseGetUploadMediaInfo.getData())
                .doOnNext(uploadImageInfo -> {
                    request.setAvatarId(uploadImageInfo.getId());
                    updatedProfile.setAvatarUuid(uploadImageInfo.getId());
                })
                //upload to s3
                .flatMap(uploadImageInfo -> restApiBean.uploadMediaToAmazon(MediaType.PHOTO,
                        uploadImageInfo.getUploadUrl(),
                        pathToFile,
                        avatarBitmap,
                        0,
                        profileCreationProgressListener)
                        .doOnNext((voidObject) -> {
                            if (profileCreationProgressListener != null)
                                profileCreationProgressListener.onUpdatePhotoFinished();
                        }).observeOn(Schedulers.io()));
    }

    @NonNull
    @CheckResult
    private Observable<Object> uploadBackgroundToAmazon(@NonNull String pathToFile) {
        if (profileCreationProgressListener != null)
            profileCreationProgressListener.onUpdateBackgroundStarted();

        return restApiBean.getUploadingImageInfo(new RequestGetUploadImageInfo())
                .map(responseGetUploadMediaInfo -> responseGetUploadMediaInfo.getData())
                .doOnNext(uploadImageInfo -> {
                    updatedProfile.setBackgroundUuid(uploadImageInfo.getId());
                    request.setBackgroundId(uploadImageInfo.getId());
                })
                //upload to s3
                .flatMap(uploadImageInfo -> restApiBean.uploadMediaToAmazon(MediaType.PHOTO,
                        uploadImageInfo.getUploadUrl(), pathToFile, null, 0, profileCreationProgressListener)
                        .doOnNext((voidObject) -> {
                            if (profileCreationProgressListener != null)
                                profileCreationProgressListener.onUpdateBackgroundFinished();
                        })
                        .observeOn(Schedulers.io()));
    }

    @SuppressLint({"CommitPrefEdits",  "ApplySharedPref"})
    private void updateCachedProfileData() {
        // Resets the stored last-checked value to 0 only after a geo id change. commit writes
        // synchronously on the chain's thread before the response is wrapped.
        if (geoNameIdWasChanged) {
            PreferenceManager
                    .getDefaultSharedPreferences(appContext)
                    .edit()
                    .putLong("com.lorvotix.intouch.features.main_content.presenter.KEY_LAST_CHECKED_ADMIN1_ID", 0L)
                    .commit();
        }
    }

    private static boolean hasRemoteAvatar(@NonNull ModelUser updatedProfile) {
        // Only http or https URIs count as remote; a null URI or a local one such as a file URI
        // gives false, so nothing is downloaded.
        return updatedProfile.getAvatarUri() != null && URLUtil.isNetworkUrl(updatedProfile.getAvatarUri().toString());

    }

    private static boolean shouldUpdateAvatar(ModelUser currentProfile, ModelUser updatedProfile) {

        // When both checks are true, removal wins: for example, a cleared avatar gives false, so
        // nothing is uploaded and no avatar id is set on the request.
        boolean avatarWasRemoved = DataUpdateHelper.User.avatarWasRemoved(currentProfile, updatedProfile);
        boolean avatarWasUpdated = DataUpdateHelper.User.avatarWasUpdated(currentProfile, updatedProfile);

        //only a changed avatar counts, a removed one is ignored

        return avatarWasUpdated && !avatarWasRemoved;
    }

    private static boolean shouldUpdateBackground(ModelUser currentProfile, ModelUser updatedProfile) {
        // The same rule as for the avatar: if the background was removed, no upload happens and no
        // background id is set.
        boolean backgroundWasRemoved = DataUpdateHelper.User.backgroundWasRemoved(currentProfile, updatedProfile);
        boolean backgroundWasUpdated = DataUpdateHelper.User.backgroundWasUpdated(currentProfile, updatedProfile);

        //only a changed background counts, a removed one is ignored
        return backgroundWasUpdated && !backgroundWasRemoved;
    }
}
