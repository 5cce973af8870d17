/*
 * Looks up the nearest city for a latitude and longitude through the REST API, in the preferred
 * language, and writes it into the current user's profile. buildUseCaseObservable wraps the city
 * with code 72 and reads the location field. asObservable takes the location as an argument and
 * emits the city model itself. Both build the same chain: filter out an empty or null result, map
 * it, keep the first entry, apply schedulers, then update the profile.
 */
package com.lorvotix.intouch.features.registration_authorization.interactors;

import android.location.Location;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.mapper.MapperGeoServiceGeoData;
import com.lorvotix.intouch.common.network.api.response.ResponseCitiesNearby;
import com.lorvotix.intouch.features.localization.LocaleHelper;
import com.lorvotix.intouch.utils.CommonUtils;

import rx.Observable;

public class UseCaseDetermineCity extends UseCase {

    private Location location;
    /**
     * Read once when the object is built, so a later language change is not picked up by this
     * instance.
     */
    private final String preferredLanguage = LocaleHelper.getPreferredLanguage(appContext);
    private final MapperGeoServiceGeoData mapper = new MapperGeoServiceGeoData();

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {

        // If the response has no data the filter drops it, so the observable completes without
        // emitting and the profile city is left unchanged.
        return restApiBean.getCitiesNearby(location.getLatitude(), location.getLongitude(), preferredLanguage, 0, 1)
                .filter((ResponseCitiesNearby geoObjects) -> !CommonUtils.isNullOrEmpty(geoObjects.getData()))
                .map(geoObjects -> mapper.mapTo(geoObjects.getData()).get(0))
                .compose(applySchedulers())
                .doOnNext(geoObject -> daoUser.updateMyProfileCityAsync(geoObject, null, null))
                .map(response -> new ResponseWrapper(response, 72));
    }

    /**
     * Same lookup as buildUseCaseObservable, using the given location and returning the unwrapped
     * model.
     */
    public Observable<ModelGeoServiceGeoData> asObservable(Location location) {
        return restApiBean.getCitiesNearby(location.getLatitude(), location.getLongitude(), preferredLanguage, 0, 1)
                .filter((ResponseCitiesNearby geoObjects) -> !CommonUtils.isNullOrEmpty(geoObjects.getData()))
                .map(geoObjects -> mapper.mapTo(geoObjects.getData()).get(0))
                .compose(applySchedulers())
                .doOnNext(geoObject -> daoUser.updateMyProfileCityAsync(geoObject, null, null));
    }
}
