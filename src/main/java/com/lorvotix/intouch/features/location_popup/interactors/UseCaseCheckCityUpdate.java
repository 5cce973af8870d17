/*
 * Decides whether to offer the user a new city: it emits at most one nearby city whose region
 * differs from both the profile's region and the region last shown. The guards run in order: a
 * known profile, then the one-minute throttle and location permission, then the settings flag. The
 * throttle timestamp and the last-shown region live in default shared preferences; the region is
 * written by callers through updateLastShownGeoAdmin1Id.
 */
package com.lorvotix.intouch.features.location_popup.interactors;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.models.realm.user.ModelUserWrapper;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * UseCase проверки смены местоположения пользователя
 */
public class UseCaseCheckCityUpdate extends UseCase {

    public static final long CHECK_TIMEOUT = TimeUnit.MINUTES.toMillis(1);

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        final ModelUserWrapper myProfile = daoUser.getMyProfile();

        if(myProfile == null || myProfile.realmGet$user() == null) {
            return Observable.empty(); // мы не знаем нашего местоположения
        }

        long myGeoAdmin1Id = myProfile.realmGet$user().getGeoAdmin1Id();

        // Both the throttle and the permission must pass before the timestamp is stamped, so a
        // denied permission does not open a new one-minute window.
        if(!isItTimeToCheckCityUpdate() || !PermissionHelper.isLocationPermissionsGranted(appContext)) {
            return Observable.empty();
        }
        // Stamped before the settings check, so a disabled tracking setting still uses up the
        // window.
        updateLastCheckTimestamp();

        ModelSettings appSettings = applicationPreferences.getApplicationSettings();
        if(!appSettings.trackCityUpdates()) {
            return Observable.empty();
        }

        return createNearbyCityObservable()
                .filter(city -> {
                    // Read when a city arrives, not when the observable is built, and 0 if never
                    // set. Example: profile region 5 and last shown 7, so a nearby city in region
                    // 7 is dropped and one in region 9 passes.
                    long lastCheckedAdmin1Id = getLastShownGeoAdmin1Id(appContext);
                    return city.getAdmin1Id() != myGeoAdmin1Id && city.getAdmin1Id() != lastCheckedAdmin1Id;
                })
                .map(city -> new ResponseWrapper(city, 71))
                .delay(10, TimeUnit.SECONDS)
                .compose(applySchedulers());
    }

    private Observable<ModelGeoServiceGeoData> createNearbyCityObservable() {
        UseCaseGetCitiesNearby getNearbyCitiesUseCase = new UseCaseGetCitiesNearby();
        // Page 0 with one entry: only the first result is used, and it is dropped unless the list
        // is non-empty and that entry has a geo name id.
        getNearbyCitiesUseCase.setRequestData(0, 1);
        return getNearbyCitiesUseCase.asObservable()
                .filter(geoData -> !CommonUtils.isNullOrEmpty(geoData) && geoData.get(0).hasGeoNameId())
                .map(geoData -> geoData.get(0));
    }

    private boolean isItTimeToCheckCityUpdate() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        long lastUpdateTimestamp = pref.getLong("com.lorvotix.intouch.features.main_content.presenter.KEY_LAST_UPDATE_TIMESTAMP", 0);
        // Math.abs lets a clock set backwards still pass once the gap exceeds a minute; the 0
        // default makes the first call pass.
        return Math.abs(System.currentTimeMillis() - lastUpdateTimestamp) > CHECK_TIMEOUT;
    }
    private void updateLastCheckTimestamp() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        pref.edit()
                .putLong("com.lorvotix.intouch.features.main_content.presenter.KEY_LAST_UPDATE_TIMESTAMP", System.currentTimeMillis())
                .apply();
    }

    public static long getLastShownGeoAdmin1Id(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getLong("com.lorvotix.intouch.features.main_content.presenter.KEY_LAST_CHECKED_ADMIN1_ID", 0);
    }

    public static void updateLastShownGeoAdmin1Id(Context context, long admin1Id) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit()
                .putLong("com.lorvotix.intouch.features.main_content.presenter.KEY_LAST_CHECKED_ADMIN1_ID", admin1Id)
                .apply();
    }

}
