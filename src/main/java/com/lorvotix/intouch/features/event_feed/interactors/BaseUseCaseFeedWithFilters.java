package com.lorvotix.intouch.features.event_feed.interactors;

import com.lorvotix.intouch.common.errors.GpsNotEnabledException;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.network.api.response.ResponseDiscoverSearchMain;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import java.util.Collection;

import rx.Observable;
import rx.schedulers.Schedulers;

public abstract class BaseUseCaseFeedWithFilters extends UseCase {

    /**
     * The uuid is read once, when this instance is created.
     */
    private final MapperEvent mapper = new MapperEvent(daoUser.getMyUuid());

    private long timestampFrom;
    private long timestampTo;
    private int page;
    private int pageSize;
    private boolean refresh;

    /**
     * Sets search filters {@code timestampFrom} & {@code timestampTo} and pagination settings: {@code page} and {@code pageSize}.
     * A request for the first page refreshes the stored feed.
     *
     * @param timestampFrom     The beginning of search period
     * @param timestampTo       The end of search period
     * @param page              Number of page to be displayed
     * @param pageSize          Number of items per page
     */
    public void setRequestData(long timestampFrom, long timestampTo, int page, int pageSize) {
        this.timestampFrom = timestampFrom;
        this.timestampTo = timestampTo;
        this.page = page;
        this.pageSize = pageSize;
        // Only page 0 replaces the stored feed; every later page is stored with refresh false.
        this.refresh = (page == 0);

        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {

        Observable<ResponseDiscoverSearchMain> discoverSearchResult;

        // Without location permission where runtime permissions apply, the search runs by date
        // with no coordinates, so no GPS fix is needed.
        if(CommonUtils.shouldRequestPermission() && !PermissionHelper.isLocationPermissionsGranted(appContext)) {
            discoverSearchResult = searchEventsWithoutLocationPermissionsGranted();
        } else {
            discoverSearchResult = searchEventsDefault();
        }

        return discoverSearchResult
            .map(discoverSearchResponse -> mapper.map(discoverSearchResponse.getData()))
            .compose(applySchedulers())
            .doOnNext(mappingResult -> {
                Collection<ModelEvent> events = mappingResult.events;
                // Fields are read when a result arrives, not when this observable is built, so a
                // later setRequestData call changes the refresh flag and bounds used here.
                onFeedEventsReceived(events, refresh, timestampFrom, timestampTo);
            })
                .map(userMappingResult -> new ResponseWrapper(
                        null,
                        130
                ));
    }

    /**
     * Uses the last known GPS coordinates {@code (lat, lon)} as search bounds, sorted by {@code DISTANCE}.
     * This search call needs location permission
     *
     * @return      Search result {@code Observable}
     */
    private Observable<ResponseDiscoverSearchMain> searchEventsDefault() {
        // The search request subscribes on the io scheduler, separate from wherever the location
        // is emitted.
        return locationBean.getLastKnownLocation()
                .flatMap(location -> restApiBean.searchEvents(
                        "DISTANCE",
                        null,
                        location.getLatitude(),
                        location.getLongitude(),
                        null,
                        null,
                        timestampFrom,
                        timestampTo,
                        null,
                        page,
                        pageSize
                ).subscribeOn(Schedulers.io()))
                .onErrorResumeNext(throwable -> {
                    // Errors from the search request also reach this handler; only a
                    // NullPointerException becomes a GpsNotEnabledException, and all others pass
                    // through unchanged.
                    if (throwable instanceof NullPointerException) { // GPS is switched off and there is no last Location in memory
                        return Observable.error(new GpsNotEnabledException(appContext.getString(2131231104), 130));
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Searches without location bounds, sorted by {@code DATETIME}.
     * Used when location permission is not granted
     *
     * @return      Search result {@code Observable}
     */
    private Observable<ResponseDiscoverSearchMain> searchEventsWithoutLocationPermissionsGranted() {
        return restApiBean.searchEvents(
                "DATETIME",
                null,
                null,
                null,
                null,
                null,
                timestampFrom,
                timestampTo,
                null,
                page,
                pageSize
        );
    }

    /**
     * Stores one page of events. doRefresh is true only for page 0, and the timestamps are the
     * bounds sent with the search.
     */
    protected abstract void onFeedEventsReceived(Collection<ModelEvent> events, boolean doRefresh, long timestampFrom, long timestampTo);
}
