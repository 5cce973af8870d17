/*
 * Applies the user's answer to a city-change prompt. One method turns city-update tracking on or
 * off in the application settings. Another writes the new city's ids and name into the stored
 * profile and passes a detached copy to UseCaseUpdateProfile. A third stores the offered region's
 * admin1 id as the last one shown.
 */
package com.lorvotix.intouch.features.location_popup.presenter;

import com.lorvotix.intouch.common.interactors.base.DefaultSubscriber;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BasePresenter;
import com.lorvotix.intouch.features.location_popup.interactors.UseCaseCheckCityUpdate;
import com.lorvotix.intouch.features.profile_edit.interactors.UseCaseUpdateProfile;

public class PresenterLocationUpdatePopup extends BasePresenter {

    public PresenterLocationUpdatePopup() {
        super();
    }

    public void setLocationTrackingEnabled(final boolean track) {
        final ModelSettings settings = applicationPreferences.getApplicationSettings();
        // The settings object is read first, and the flag is then changed inside an
        // applicationPreferences transaction.
        applicationPreferences.inTransaction(() -> settings.trackCityUpdates(track));
    }

    public void updateProfileDataAccordingToNewCity(final ModelGeoServiceGeoData newCityData) {
        if (newCityData != null) {
            final ModelUser user = getMyProfile();
            if (user != null) {
                // All three location fields change inside one daoUser transaction, so the stored
                // profile never holds a new id with an old city name.
                daoUser.inTransaction(() -> {
                    user.setGeoNameId(newCityData.getGeoNameId());
                    user.setGeoAdmin1Id(newCityData.getAdmin1Id());
                    user.setCity(newCityData.getName());
                });
                // The copy is taken after the transaction, so UseCaseUpdateProfile gets the new
                // values, and the same copy is passed as both user arguments.
                final ModelUser confirmedUser = daoUser.detachedCopy(user);
                UseCaseUpdateProfile useCaseUpdateProfile = new UseCaseUpdateProfile();
                useCaseUpdateProfile.setRequestData(confirmedUser, confirmedUser, false, null);
                // The subscriber is empty, so results and errors fall to DefaultSubscriber's
                // default handling and nothing here reacts to them.
                useCaseUpdateProfile.execute(new DefaultSubscriber<ModelUser>() {});
            }
        }
    }

    public void updateLastShownGeoAdmin1Id(final ModelGeoServiceGeoData newCityData) {
        if (newCityData != null) {
            // When the city data is null, nothing is recorded.
            UseCaseCheckCityUpdate.updateLastShownGeoAdmin1Id(appContext, newCityData.getAdmin1Id());
        }
    }
}
