/*
 * Drives the main content screen. On attach it hands the view a detached copy of the stored
 * profile and checks whether the push token must be resent. City-update and complaint requests
 * each use a lazily created use case, and results come back through onNext, where only operation
 * code 71 with a non-null payload reaches the view. Errors are sorted into an unsupported app
 * version, expired authorization or a blocked-profile check. Logout cancels scheduled jobs, clears
 * the bitmap cache and local events, and schedules removal of the push token from the backend.
 */
package com.lorvotix.intouch.features.main_content.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.common.internal.Objects;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.enums.ComplainReason;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.common.storage.cache.ColorBitmapCache;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseComplainToEvent;
import com.lorvotix.intouch.features.location_popup.interactors.UseCaseCheckCityUpdate;
import com.lorvotix.intouch.features.main_content.ContainerMainContent;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseComplainToUser;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import java.util.ArrayList;

import rx.Completable;
import rx.Observable;
import rx.schedulers.Schedulers;

public class PresenterMainContent extends BaseNetworkStateObserverPresenter<ContainerMainContent> {
    private UseCaseCheckCityUpdate useCaseCheckCityUpdate;
    private UseCaseComplainToUser useCaseComplainToUser;
    private UseCaseComplainToEvent useCaseComplainToEvent;

    @Override
    public void attachView(ContainerMainContent view) {
        super.attachView(view);

        ModelUser moderUser = getMyProfile();
        if (moderUser != null) {
            view.onMyProfileLoaded(daoUser.detachedCopy(moderUser));
        }

        // Runs after the profile hand-off and completes before attachView returns, because
        // checkGcmToken sets no scheduler.
        checkGcmToken();
    }

    public void trackCityUpdates() {
        // Created once and reused across calls, and destroy unsubscribes it.
        if (useCaseCheckCityUpdate == null) {
            useCaseCheckCityUpdate = new UseCaseCheckCityUpdate();
        }

        useCaseCheckCityUpdate.execute(new DefaultSubscriber<ResponseWrapper>() {
            @Override
            public void onNext(ResponseWrapper responseWrapper) {
                // Results go through this presenter's onNext. Errors are left to DefaultSubscriber
                // and do not reach this presenter's onError.
                PresenterMainContent.this.onNext(responseWrapper);
            }
        });
    }

    public void complainToUser(String uuid, ComplainReason reason) {
        if (useCaseComplainToUser == null) {
            useCaseComplainToUser = new UseCaseComplainToUser();
        }
        useCaseComplainToUser.setRequestData(uuid, reason);
        // The presenter itself subscribes here, so complaint results reach onNext and failures run
        // the error triage in onError.
        useCaseComplainToUser.execute(this);
    }

    public void complainToEvent(String uuid, ComplainReason reason) {
        // If either argument is null, no complaint is sent.
        if (CommonUtils.allNotNull(uuid, reason)) {
            if (useCaseComplainToEvent == null) {
                useCaseComplainToEvent = new UseCaseComplainToEvent();
            }
            useCaseComplainToEvent.setRequestData(uuid, reason);
            // Errors are swallowed, so a failed event complaint never reaches the presenter's
            // error handling.
            useCaseComplainToEvent.execute(new DefaultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    /*Do Nothing*/
                }
            });
        }
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        // Results that arrive after the view detaches are dropped.
        if (hasViewAttached()) {
            switch (responseWrapper.operationCode) {
                // Only code 71 is handled, and its payload is cast to ModelGeoServiceGeoData.
                // Every other code is ignored.
                case 71: {
                    if (responseWrapper.response != null) {
                        getView().onCityUpdated((ModelGeoServiceGeoData) responseWrapper.response);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        // The checks run in order, so an error that matches the unsupported-version test never
        // triggers re-authorization or the blocked-profile check.
        if (checkIfApplicationIsNotSupportedAnymore(e)) {
            if (hasViewAttached()) {
                getView().unsupportedAppVersion();
            }

        } else if (checkNeedReAuthorize(e)) {
            if (hasViewAttached()) {
                getView().onTokenExpired();
            }

        } else {
            checkIfIMyProfileBlocked(e);
        }
    }

    @Override
    public void destroy() {
        // Unsubscribes every lazily created use case before the base teardown.
        unsubscribeFrom(useCaseComplainToUser, useCaseComplainToEvent, useCaseCheckCityUpdate);
        super.destroy();
    }

    public void logOut() {
        jobSchedulerHelper.cancelLocationTracking();
        jobSchedulerHelper.cancelAllSendTokenJobs();
        ColorBitmapCache.getInstance().clear();

        // Observable.just reads the header immediately on the calling thread. Scheduling the
        // backend token removal then runs on an io thread, and any error there is ignored.
        Observable.just(prefsUtils.getHeaderInfo())
                .subscribeOn(Schedulers.io())
                .subscribe(header -> scheduleRemoveTokenFromBackend(header), ignored -> {
                });
        daoEvent.deleteAllEventsAsync(null, null);
        updateIntervalChecker.clear();
    }

    void scheduleRemoveTokenFromBackend(ShowappPreferences.RequestHeaderInfo headerInfo) {
        // Passes the access token read before logout, together with the device's current Firebase
        // token, to the scheduled removal job.
        jobSchedulerHelper.scheduleRemoveGcmToken(headerInfo.accessToken, FirebaseInstanceId.getInstance().getToken());
    }

    private void checkGcmToken() {
        // No scheduler is given, so this runs synchronously on the calling thread, and any failure
        // reading prefs or the token is swallowed.
        Completable.fromAction(() -> {
            SharedPreferences prefs = appContext.getSharedPreferences("com.lorvotix.intouch.FirebaseTokenPrefs", Context.MODE_PRIVATE);

            String savedToken = prefs.getString("com.lorvotix.intouch.KEY_FCM_TOKEN", null);
            String actualToken = FirebaseInstanceId.getInstance().getToken();

            Log.i("M_GCM",
                    "PresenterMainContent. Check FCM Tokens.");

            // Objects.equal treats two nulls as equal, so nothing is scheduled when neither token
            // exists. Any difference, including one side being null, schedules a resend.
            if (!Objects.equal(savedToken, actualToken)) {
                Log.i("M_GCM", "PresenterMainContent. Different tokens. Send to backend");
                jobSchedulerHelper.scheduleSendGcmToken();
            }

        }).subscribe(() -> {
            /*Do nothing*/
        }, error -> {
            /*Do nothing*/
        });
    }

    public ModelUser retrieveMyProfile() {
        ModelUser moderUser = getMyProfile();
        // Returns null without reporting an error when no profile is stored.
        return moderUser != null ? daoUser.detachedCopy(moderUser) : null;
    }

    public boolean publicEvent(String uuid) {
        ModelEvent event = daoEvent.getEvent(uuid);
        // A uuid with no stored event counts as not public.
        return event != null && !event.isPrivateEvent();
    }

    /**
     * Returns null after calling onError with a NullPointerException when no profile is stored.
     * Otherwise it returns a possibly empty list of prompts, so a user with an avatar and enough
     * subscribers gets an empty list.
     */
    public ArrayList<String> getShouldFillField() {
        ArrayList<String> shouldFill = null;
        ModelUser user = getMyProfile();
        if (user != null) {
            shouldFill = new ArrayList<String>();
            if (!user.hasAvatar()) {
                shouldFill.add(getString(R.string.text_should_fill_field_avatar));
            }
            // The subscriber prompt is added only while the count is below the configured minimum,
            // so a count exactly at the minimum adds nothing.
            if (user.getSubscribersCount() < getInteger(R.integer.min_subscribers_to_activate_notification)) {
                shouldFill.add(getString(R.string.text_should_fill_field_subscribers));
            }
        }
        if (user == null) {
            onError(new NullPointerException("Profile is null"));
            return null;
        }
        return shouldFill;
    }
}
