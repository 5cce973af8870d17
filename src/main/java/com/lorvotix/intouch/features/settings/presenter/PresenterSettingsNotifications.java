/*
 * Shows and saves notification settings. On attach it reads the stored settings object from
 * preferences and gives the view a detached copy at once. It then listens for changes to that
 * stored object and starts a fetch whose result, operation code 100, is also sent to the view.
 * saveSettings writes the notification fields into the stored object inside a transaction. Only
 * when values other than local ones differ does it also send the settings through a use case and
 * start or cancel location tracking. attachView must run before saveSettings, because it sets the
 * settings field that saveSettings writes to.
 */
package com.lorvotix.intouch.features.settings.presenter;

import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.presenter.base.BaseRealmContentUpdateListenerPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSaveSettings;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsGetAllSettings;
import com.lorvotix.intouch.utils.RealmHelper;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import io.realm.ObjectChangeSet;

public class PresenterSettingsNotifications extends BaseRealmContentUpdateListenerPresenter<ModelSettings, PresenterSettingsNotifications.View> {

    private final UseCaseSettingsGetAllSettings useCaseSettingsGetAllSettings = new UseCaseSettingsGetAllSettings();
    private final UseCaseSaveSettings useCaseSaveSettings = new UseCaseSaveSettings();

    private ModelSettings settings;

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // The stored object itself is kept, so transactions and change listeners act on it. The
        // view only ever receives detached copies, so its edits cannot change the stored object
        // outside a transaction.
        settings = applicationPreferences.getApplicationSettings();

        view.onSettingsLoaded(applicationPreferences.detachedCopy(settings), PermissionHelper.isLocationPermissionsGranted(appContext));
        // Started after the first onSettingsLoaded, so later changes to the stored object reach
        // the view through onRealmObjectWasChanged.
        listenForUpdates(settings);

        useCaseSettingsGetAllSettings.execute(this);
    }

    @Override
    protected void onRealmObjectWasChanged(ModelSettings realmObject, ObjectChangeSet changeSet) {
        // Updates are skipped when no view is attached or when the object fails
        // RealmHelper.isValid.
        if (hasViewAttached() && RealmHelper.isValid(realmObject)) {
            getView().onSettingsLoaded(applicationPreferences.detachedCopy(realmObject), PermissionHelper.isLocationPermissionsGranted(appContext));
        }
    }

    public void saveSettings(ModelSettings oldSettings, ModelSettings modelSettings) {
        // The local write always happens, even when nothing needs sending, and settings must
        // already be set by attachView.
        applicationPreferences.inTransaction(() -> {
            settings.setNotificationsFrom(modelSettings);
        });
        //we do not need to execute UseCase if only local values were changed.
        if (oldSettings == null || !oldSettings.equalsWithoutLocalValues(modelSettings)) {
            useCaseSaveSettings.setRequestData(modelSettings);

            // Save failures are swallowed here and never reach the view.
            useCaseSaveSettings.execute(new DefaultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    //ignore
                }
            });

            // Tracking decisions, traced: with no old settings, a false flag cancels tracking and
            // a true flag schedules nothing. Going from true to false cancels tracking, going from
            // false to true schedules it, and an unchanged flag does neither.
            if (oldSettings == null) {
                //No old settings to compare with.
                //We have to do the check if we have to cancel location tracking or not.
                if (!modelSettings.notifyAboutNewEventsAroundMe()) {
                    jobSchedulerHelper.cancelLocationTracking();
                }
            } else {
                if (oldSettings.notifyAboutNewEventsAroundMe() != modelSettings.notifyAboutNewEventsAroundMe()) {
                    if (!modelSettings.notifyAboutNewEventsAroundMe()) {
                        jobSchedulerHelper.cancelLocationTracking();
                    } else {
                        jobSchedulerHelper.scheduleLocationTracking();
                    }
                }
            }
        }
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);

        // Only operation code 100 is handled. The response is cast to ModelSettings, so a
        // different type would throw ClassCastException.
        switch (responseWrapper.operationCode) {
            case 100:
                if (hasViewAttached()) {
                    getView().onSettingsLoaded((ModelSettings) responseWrapper.response, PermissionHelper.isLocationPermissionsGranted(appContext));
                }
                break;
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        unsubscribeFrom(useCaseSettingsGetAllSettings);
    }

    public interface View extends BaseLceView {
        void onSettingsLoaded(ModelSettings modelSettings, boolean locationPermissionsGranted);
    }
}
