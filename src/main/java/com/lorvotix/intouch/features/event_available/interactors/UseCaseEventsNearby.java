/*
 * Fetches one page of events near the device's last known location and stores them through the
 * event DAO. The location lookup feeds the REST call, the response is mapped to events, and the
 * events are written before the result is reduced to an empty wrapper. Subscribers learn only that
 * the request succeeded or failed, and read the events from the store.
 */
package com.lorvotix.intouch.features.event_available.interactors;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.errors.GpsNotEnabledException;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UseCaseEventsNearby extends UseCase {

    /**
     * True only for page 0, so the first page is flagged to the DAO as a refresh rather than an
     * append.
     */
    private boolean shouldRefreshData;
    private int radius;
    private int page;
    private int pageSize;

    /**
     * Field initializers run after the UseCase constructor, so daoUser must already be set by
     * then.
     */
    private final MapperEvent mapper = new MapperEvent(daoUser.getMyUuid());

    /**
     * Must be called before execute, because every field it sets is read when the observable is
     * built. It overwrites the previous request's values.
     */
    public void setRequestData(int radiusMeters, int page, int pageSize) {
        this.radius = radiusMeters;
        this.page = page;
        this.pageSize = pageSize;
        shouldRefreshData = page == 0;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // A missing last known location surfaces as a NullPointerException and is reported as disabled GPS
        Observable<List<ModelEvent>> eventsNearby = locationBean
                .getLastKnownLocation()
                .flatMap((location) -> restApiBean.getEventsNearby(location.getLatitude(), location.getLongitude(), radius, page, pageSize).subscribeOn(Schedulers.io()))
                .onErrorResumeNext((error) -> (error instanceof NullPointerException) ? Observable.error(new GpsNotEnabledException(appContext.getString(R.string.please_enable_gps), 25))
                        : Observable.error(error))
                .map((response) -> {
                    // Only the events list of the mapped response is kept.
                    List<ModelEvent> events = mapper.map(response.getData()).events;
                    return events;
                });
        // The events reach the DAO in doOnNext and are then dropped, so the wrapper carries a null
        // payload.
        return eventsNearby
                .compose(applySchedulers())
                .doOnNext((events) -> daoEvent.addNearbyEventsAsync(events, shouldRefreshData, null, null))
                .map((events) -> new ResponseWrapper(null, 25)) ;
    }
}
