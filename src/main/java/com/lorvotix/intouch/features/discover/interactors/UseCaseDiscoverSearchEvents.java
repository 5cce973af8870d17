/*
 * Runs a paged event search for the discover screen and writes the mapped events into local
 * storage. Callers set the query and page with setRequestData and the filters with
 * updateFilterSettings before the observable is built; filterSettings must be non-null by then
 * because it is read at once. The filters choose one of three request forms: the device's last
 * known location, no coordinates at all, or the filter's selected location. Results go to the
 * top-events store when the query is empty and to the search-events store otherwise, with the
 * reset flag passed along.
 */
package com.lorvotix.intouch.features.discover.interactors;

import android.location.Location;
import android.text.TextUtils;

import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelFilterSettings;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.network.api.response.ResponseDiscoverSearchMain;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UseCaseDiscoverSearchEvents extends UseCase {

    private final MapperEvent mapper = new MapperEvent(daoUser.getMyUuid());

    private boolean reset;
    private String searchQuery = "";
    private int page;
    private int pageSize;
    private ModelFilterSettings filterSettings;

    public void setRequestData(String searchQuery, int page, int pageSize) {
        // Reset is true only when the query changed. With the starting "" and a new "jazz" it is
        // true, and a second "jazz" call for page 2 gives false. TextUtils.equals treats two nulls
        // as equal, but "" and null as different.
        reset = !TextUtils.equals(this.searchQuery, searchQuery);
        this.searchQuery = searchQuery;
        this.page = page;
        this.pageSize = pageSize;
        hasRequestData = true;
    }

    /**
     * Overrides the value setRequestData computed, so it only takes effect when called after
     * setRequestData.
     */
    public void reset(boolean reset) {
        this.reset = reset;
    }

    /**
     * A null here makes buildUseCaseObservable throw when it calls useMyLocation.
     */
    public void updateFilterSettings(ModelFilterSettings filterSettings) {
        this.filterSettings = filterSettings;
    }

    @Override
    public Observable<List<ModelEvent>> buildUseCaseObservable() {
        return createObservableWithFilterSettings(filterSettings)
                .map(response -> mapper.map(response.getData()).events)
                .compose(applySchedulers())
                .doOnNext(eventRealmList -> {
                    // The query is read when results arrive, not when the observable was built, so
                    // a setRequestData call in between changes which store receives them.
                    if (TextUtils.isEmpty(searchQuery)) {
                        daoEvent.addCurrentTopEventsAsync(eventRealmList, reset, null, null);
                    } else {
                        daoEvent.addCurrentSearchEventsAsync(eventRealmList, reset, null, null);
                    }
                });
    }

    private Observable<ResponseDiscoverSearchMain> createObservableWithFilterSettings(ModelFilterSettings filterSettings) {
        // A NullPointerException from the location path, such as a null location reaching
        // searchWithMyLocation, falls back to a search without coordinates on the io scheduler.
        // Any other error is passed on unchanged.
        if (filterSettings.useMyLocation()) {
            return locationBean.getLastKnownLocation()
                    .flatMap(location -> searchWithMyLocation(filterSettings, location))
                    .onErrorResumeNext(throwable -> throwable instanceof NullPointerException
                            ? searchWithoutMyLocation(filterSettings).subscribeOn(Schedulers.io()) : Observable.error(throwable));
        }
        return searchWithFilteredSettings(filterSettings);
    }

    private Observable<ResponseDiscoverSearchMain> searchWithMyLocation(ModelFilterSettings filterSettings, Location location) {
        // Device coordinates fill the first coordinate pair, and the selected-location pair stays
        // null.
        return restApiBean.searchEvents(
                getSortByQueryString(filterSettings.getSortBy()),
                correctSearchString(),
                location.getLatitude(), location.getLongitude(),
                null, null,
                filterSettings.getTimestampFrom(), filterSettings.getTimestampTo(),
                null,
                page, pageSize)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Both coordinate pairs are null, so only sort, query, time range and paging are sent.
     */
    private Observable<ResponseDiscoverSearchMain> searchWithoutMyLocation(ModelFilterSettings filterSettings) {
        return restApiBean.searchEvents(
                getSortByQueryString(filterSettings.getSortBy()),
                correctSearchString(),
                null, null,
                null, null,
                filterSettings.getTimestampFrom(), filterSettings.getTimestampTo(),
                null,
                page, pageSize)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Here the filter's selected coordinates fill the second pair, the reverse of
     * searchWithMyLocation.
     */
    private Observable<ResponseDiscoverSearchMain> searchWithFilteredSettings(ModelFilterSettings filterSettings) {
        return restApiBean.searchEvents(
                getSortByQueryString(filterSettings.getSortBy()),
                correctSearchString(),
                null, null,
                filterSettings.getSelectedLocationLatitude(), filterSettings.getSelectedLocationLongitude(),
                filterSettings.getTimestampFrom(), filterSettings.getTimestampTo(),
                null,
                page, pageSize)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends an empty or null query as null instead of an empty string.
     */
    private String correctSearchString() {
        return TextUtils.isEmpty(searchQuery) ? null : searchQuery;
    }

    private String getSortByQueryString(int sortBy) {
        // The filter screen's codes: 1 maps to DISTANCE and 3 to RATE. Any other value, 2 (time)
        // and 0 included, gives DATETIME.
        switch (sortBy) {
            case 1:
                return "DISTANCE";
            case 3:
                return "RATE";
            default:
                return "DATETIME";
        }
    }
}
