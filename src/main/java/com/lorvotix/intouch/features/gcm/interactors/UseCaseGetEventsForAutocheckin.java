package com.lorvotix.intouch.features.gcm.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelDataToCheckin;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import rx.Observable;

/**
 * Use case for getting the already started events near the user that can be checked in.
 *
 */
public class UseCaseGetEventsForAutocheckin extends UseCase {

    /**
     * Evaluated once during construction, after the UseCase constructor, so the user uuid is fixed
     * for the lifetime of this instance.
     */
    private final MapperEvent mapper = new MapperEvent(daoUser.getMyUuid());

    // request data
    private double latitude;
    private double longitude;
    private int radius;

    /**
     * Sets required data for getting events
     *
     * @param latitude  current user location
     * @param longitude current user location
     * @param radius    search radius
     */
    public void setRequestData(double latitude, double longitude, int radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return asObservable()
                .map(uuids -> new ResponseWrapper(uuids, 32))
                .compose(applySchedulers());
    }

    public Observable<ModelDataToCheckin> asObservable() {
        return restApiBean.getEventsForCheckin(latitude, longitude, radius)
                .map(response -> mapper.map(response.getData()))
                .flatMap(eventMappingResult -> Observable.from(eventMappingResult.events)
                        .filter(ModelEvent::isStarted)
                        .toList())
                .map(ModelDataToCheckin::new)
                .compose(applyErrorBehavior());
    }
}
