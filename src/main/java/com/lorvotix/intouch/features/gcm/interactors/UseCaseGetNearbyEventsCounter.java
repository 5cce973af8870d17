/*
 * Fetches how many events lie within a radius of a location, using coordinates and radius stored
 * by setRequestData, which must run before either observable is built. buildUseCaseObservable
 * wraps the count in a ResponseWrapper tagged 26 and applies schedulers, while asObservable
 * returns the bare count with the shared error behavior.
 */
package com.lorvotix.intouch.features.gcm.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.response.ResponseEventsNearCount;
import com.lorvotix.intouch.common.network.entities.EntityEventsNearCount;

import rx.Observable;

/**
 * Use case for getting nearby events counter.
 *
 */
public class UseCaseGetNearbyEventsCounter extends UseCase {

    // data for request
    private double latitude;
    private double longitude;
    private int radius;

    /**
     * Sets data for request.
     *
     * @param latitude  current user location
     * @param longitude current user location
     * @param radius    for getting events
     */
    public void setRequestData(double latitude, double longitude, int radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // Unlike asObservable, this path applies schedulers but not applyErrorBehavior.
        return restApiBean.getNearbyEventsCount(latitude, longitude, radius)
                .map(ResponseEventsNearCount::getData)
                .map(EntityEventsNearCount::getCount)
                .map(count -> new ResponseWrapper(count, 26))
                .compose(applySchedulers());
    }

    /**
     * If setRequestData was never called, the request goes out with latitude 0, longitude 0 and
     * radius 0.
     */
    public Observable<Integer> asObservable() {
        return restApiBean.getNearbyEventsCount(latitude, longitude, radius)
                .map(responseEventsNearCount -> responseEventsNearCount.getData().getCount())
                .compose(applyErrorBehavior());
    }
}
