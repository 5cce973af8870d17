/*
 * Fetches a page of cities near the device as mapped geo data. It first queries the REST API with
 * the last known location. On any error from that path it asks for one fresh location fix and
 * queries again, failing after 30 seconds. asObservable gives the raw list to other use cases,
 * while buildUseCaseObservable wraps it for the main thread. setRequestData must run first to set
 * the page and its size.
 */
package com.lorvotix.intouch.features.location_popup.interactors;

import com.google.android.gms.location.LocationRequest;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.mapper.MapperGeoServiceGeoData;
import com.lorvotix.intouch.common.network.api.response.ResponseCitiesNearby;
import com.lorvotix.intouch.features.localization.LocaleHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UseCaseGetCitiesNearby extends UseCase {

    private final MapperGeoServiceGeoData mapper = new MapperGeoServiceGeoData();
    /**
     * Captured once per instance, when the field initializer runs after the superclass
     * constructor, so a later language change needs a new instance.
     */
    private final String preferredLanguage = LocaleHelper.getPreferredLanguage(appContext);
    private int page;
    private int pageSize;

    /**
     * Without this call, page and pageSize stay 0 and the request-data flag stays unset.
     */
    public void setRequestData(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        this.hasRequestData = true;
    }

    public Observable<List<ModelGeoServiceGeoData>> asObservable() {
        // The error fallback sits before map, so only location or network failures lead to a fresh
        // fix; mapping errors pass straight through.
        return locationBean.getLastKnownLocation()
                .flatMap(location -> restApiBean.getCitiesNearby(
                                location.getLatitude(),
                                location.getLongitude(),
                                preferredLanguage,
                                page,
                                pageSize
                        ).subscribeOn(Schedulers.io())
                )
                .onErrorResumeNext(throwable -> createLocationUpdateObservable())
                .map(response -> mapper.mapTo(response.getData()));

    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return asObservable()
                .map(data -> new ResponseWrapper(data, 70))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<ResponseCitiesNearby> createLocationUpdateObservable() {
        // take(1) ends the update stream after the first fix. The 30-second timeout covers both
        // that fix and the API call and raises a TimeoutException, which is passed on unchanged
        // like every other error.
        return locationBean.getUpdatedLocation(prepareLocationRequest())
                .take(1)
                .flatMap(location -> restApiBean.getCitiesNearby(
                        location.getLatitude(),
                        location.getLongitude(),
                        preferredLanguage,
                        page,
                        pageSize
                ).subscribeOn(Schedulers.io()))
                .timeout(30, TimeUnit.SECONDS)
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof NullPointerException) {
                    } else if (throwable instanceof TimeoutException) { // Observable.timeout() emits TimeoutException
                    }
                    return Observable.error(throwable);
                });
    }

    /**
     * Balanced accuracy, a single update and a 30-second expiry match the one-fix, 30-second limit
     * of the fallback chain.
     */
    private static LocationRequest prepareLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setNumUpdates(1);
        locationRequest.setExpirationDuration(TimeUnit.SECONDS.toMillis(30));
        return locationRequest;
    }
}
