/*
 * Finds the user's current city: it takes one location fix from the inherited location source,
 * hands it to a city lookup use case, and reports the found city or an error to the attached view.
 * The one live chain is kept in a field, so starting a new lookup, calling stopLocationRequest or
 * destroying the presenter cancels it. Every view call is guarded by hasViewAttached, so results
 * that arrive after the view detaches are dropped.
 */
package com.lorvotix.intouch.features.registration_authorization.presenter;

import com.google.android.gms.location.LocationRequest;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseDetermineCity;
import com.lorvotix.intouch.utils.logging.L;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PresenterDetermineCity extends BaseLcePresenter<PresenterDetermineCity.View> {
    private final UseCaseDetermineCity useCaseDetermineCity;
    private Subscription determineCitySub;

    public PresenterDetermineCity() {
        useCaseDetermineCity = new UseCaseDetermineCity();
    }

    public void determineCurrentCity() {
        if(hasViewAttached()) {
            getView().showProgress();
        }

        // Cancels any lookup still running, so repeated calls restart the search and only one
        // chain ever reports to the view.
        RxUtils.unsubscribeFrom(determineCitySub);
        // Only the first fix is used. If none arrives within 30 seconds, the chain fails with a
        // timeout and goes to the error handler. Results move to the main thread before any view
        // call. A lookup that finds no city ends the progress.
        determineCitySub = locationBean.getUpdatedLocation(prepareLocationRequest())
                .take(1)
                .timeout(30L, TimeUnit.SECONDS)
                .flatMap(useCaseDetermineCity::asObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDeterminedGeoObject,
                error -> {
                    L.eDebug(error);
                    showError(error);
                }, () -> {
                    if (hasViewAttached())
                        getView().hideProgress();
                });
    }

    /**
     * Package-private; used as the success callback of the chain, so it already runs on the main
     * thread.
     */
    void showDeterminedGeoObject(ModelGeoServiceGeoData geoData) {
        if(hasViewAttached())
            getView().showCityDetermined(geoData);
    }

    private void showError(Throwable error) {
        if(hasViewAttached())
            getView().showError(error.getLocalizedMessage());
    }

    /**
     * The 30 second expiration here and the 30 second Rx timeout both bound the wait, and
     * setNumUpdates(1) pairs with take(1) so the location service is asked for just one fix.
     */
    private static LocationRequest prepareLocationRequest() {
        LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        request.setInterval(200);
        request.setNumUpdates(1);
        request.setExpirationDuration(TimeUnit.SECONDS.toMillis(30));

        return request;
    }

    public void stopLocationRequest() {
        RxUtils.unsubscribeFrom(determineCitySub);
        determineCitySub = null;
    }

    @Override
    public void destroy() {
        // The use case and the location chain are both released before super.destroy runs.
        unsubscribeFrom(useCaseDetermineCity);
        stopLocationRequest();
        super.destroy();
    }

    public interface View extends BaseLceView {
        void showCityDetermined(ModelGeoServiceGeoData geoData);
    }
}
