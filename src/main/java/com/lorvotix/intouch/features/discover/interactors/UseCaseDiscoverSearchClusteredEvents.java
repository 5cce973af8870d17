/*
 * Queries clustered events inside a map box given by its north-east and south-west corners,
 * filtered by search text and the filter's timestamp range. It maps the response data into
 * ModelClusteredEvents. buildUseCaseObservable wraps the mapped list in a ResponseWrapper with
 * code 125, while observe emits the bare list, and both share getEventsObservable. setRequestData
 * has to come first, because the request reads the stored corners and filter, and null ones throw
 * NullPointerException while the request is being built.
 */
package com.lorvotix.intouch.features.discover.interactors;

import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelClusteredEvents;
import com.lorvotix.intouch.common.models.ModelFilterSettings;
import com.lorvotix.intouch.common.models.mapper.MapperClusteredEvents;
import com.lorvotix.intouch.common.network.api.response.ResponseGetClusteredEvents;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UseCaseDiscoverSearchClusteredEvents extends UseCase {
    private final MapperClusteredEvents mapperClusteredEvents;
    private ModelFilterSettings filterSettings;
    private String text;
    private LatLng neLocation;
    private LatLng swLocation;

    public UseCaseDiscoverSearchClusteredEvents() {
        mapperClusteredEvents = new MapperClusteredEvents();
    }

    /**
     * Stores all four values for later requests and sets hasRequestData.
     */
    public void setRequestData(ModelFilterSettings filterSettings,
                               String text,
                               LatLng neLocation,
                               LatLng swLocation) {
        this.filterSettings = filterSettings;
        this.text = text;
        this.neLocation = neLocation;
        this.swLocation = swLocation;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // The field filterSettings is passed as the parameter, so it is the same value
        // getEventsObservable would otherwise read.
        return getEventsObservable(filterSettings)
                .map(ResponseGetClusteredEvents::getData)
                .map(mapperClusteredEvents::mapTo)
                .map(modelClusteredEvents -> new ResponseWrapper(modelClusteredEvents, 125))
                .compose(applySchedulers());
    }

    /**
     * Text and both corners come from fields, but filterSettings comes from the parameter;
     * subscribeOn(Schedulers.io()) places the request on the IO scheduler.
     */
    private Observable<ResponseGetClusteredEvents> getEventsObservable(ModelFilterSettings filterSettings) {
        return restApiBean
                .getEventsClustered(
                        text,
                        neLocation.latitude,
                        neLocation.longitude,
                        swLocation.latitude,
                        swLocation.longitude,
                        filterSettings.getTimestampFrom(),
                        filterSettings.getTimestampTo())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs the same request and mapping as buildUseCaseObservable but returns the list without the
     * ResponseWrapper and its code.
     */
    public Observable<List<ModelClusteredEvents>> observe() {
        return getEventsObservable(filterSettings)
                .map(ResponseGetClusteredEvents::getData)
                .map(mapperClusteredEvents::mapTo)
                .compose(applySchedulers());
    }
}
