/*
 * Loads event clusters for the visible map area, shows them as markers and loads the events behind
 * a tapped cluster. Two streams feed the same search: map settle events and debounced text changes
 * in a search field. Each stream turns the current query and visible bounds into
 * SearchQueryParams, uses switchMap to run the clustered search, adds icons, and then calls
 * onClusteredEventsLoaded. That method caches each cluster by marker key, and marker clicks look
 * up that cache. Map and marker clicks clear the shared flag shouldObserveSettleEvents so that the
 * next settle does not start a search. pause stores the camera position, and onMapReady restores
 * it.
 */
package com.lorvotix.intouch.features.discover.presenter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.ModelClusteredEvents;
import com.lorvotix.intouch.common.models.ModelFilterSettings;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsInCluster;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.fragments.base.map.MapStateListenerAdapter;
import com.lorvotix.intouch.common.ui.fragments.base.map.TouchableMapFragment;
import com.lorvotix.intouch.features.discover.interactors.UseCaseDiscoverEventsInCluster;
import com.lorvotix.intouch.features.discover.interactors.UseCaseDiscoverSearchClusteredEvents;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.MapHelper;
import com.lorvotix.intouch.utils.MapIconGenerator;
import com.lorvotix.intouch.utils.RealmHelper;
import com.lorvotix.intouch.utils.UpdateIntervalChecker;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import io.realm.RealmList;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class PresenterDiscoverClusteredEventsOnMap extends BaseLcePresenter<PresenterDiscoverClusteredEventsOnMap.View> {

    private final UseCaseDiscoverSearchClusteredEvents useCaseSearchClusteredEvents = new UseCaseDiscoverSearchClusteredEvents();
    private final UseCaseDiscoverEventsInCluster useCaseDiscoverEventsInCluster = new UseCaseDiscoverEventsInCluster();

    /**
     * Keyed by MapHelper.getMarkerKey of each cluster and rebuilt on every load. Marker clicks
     * look a cluster up by the key of the clicked Marker, so both key forms must agree.
     */
    private final SparseArray<ModelClusteredEvents> currentClusteredEvents = new SparseArray<>();
    private final MapIconGenerator iconGenerator = MapIconGenerator.provideDefault(appContext);
    /**
     * Holds the settle stream and the location lookups until destroy clears them. The text search
     * subscription is kept apart so that finishListeningForSearchQueries can stop it alone.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();

    private GoogleMap map;

    /**
     * Starts true. Map and marker clicks set it false so that the following settle does not reload
     * clusters, which would replace the markers and the selection. onMapSettled resets it after
     * each emission, so only one settle is skipped.
     */
    private boolean shouldObserveSettleEvents = true;

    @Override
    public void attachView(View v) {
        super.attachView(v);
    }

    /**
     * Picks the camera target in priority order. First comes the position cached by pause, then
     * the filter's chosen coordinates at zoom 12. The device location is used when the filter
     * wants it or the filter is disabled, and only when location permission is granted.
     */
    public void onMapReady(GoogleMap googleMap, TouchableMapFragment mapFragment) {
        ModelFilterSettings settings = applicationPreferences.detachedCopy(applicationPreferences.getFilterSettings());
        map = googleMap;
        // The settle stream is subscribed here, before any camera move below, so its listener is
        // in place when those moves happen.
        observeMapSettleEvents(googleMap, mapFragment);
        listenToMarkerClicks(googleMap);

        if (cachedCameraPosition != null) {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cachedCameraPosition));
        } else if (settings.isEnabled()) {
            if (settings.hasCoordinates()) {
                LatLng latLng = new LatLng(settings.getSelectedLocationLatitude(), settings.getSelectedLocationLongitude());
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f));
            } else if (settings.useMyLocation()) {
                if (PermissionHelper.isLocationPermissionsGranted(appContext)) {
                    tryToMoveCameraToCurrentLocation();
                }
            }
        } else {
            if (PermissionHelper.isLocationPermissionsGranted(appContext)) {
                tryToMoveCameraToCurrentLocation();
            }
        }
    }

    /**
     * Uses the last known location first. If that errors, it asks for a single high-accuracy
     * update that waits at most 1 s and expires after 10 s. Null locations are dropped and only
     * the first fix is used. Failures are only printed, and the camera stays where it is.
     */
    private void tryToMoveCameraToCurrentLocation() {
        subscription.add(locationBean.getLastKnownLocation()
                .onErrorResumeNext(throwable -> {
                    LocationRequest request = LocationRequest.create()
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                            .setNumUpdates(1)
                            .setMaxWaitTime(TimeUnit.SECONDS.toMillis(1))
                            .setExpirationDuration(TimeUnit.SECONDS.toMillis(10));

                    return locationBean.getUpdatedLocation(request)
                            .filter(location -> location != null)
                            .take(1);
                })
                .filter(location -> map != null)
                .subscribe(location -> {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f));
                }, Throwable::printStackTrace));
    }

    /**
     * Written by pause and read by onMapReady, where it takes precedence over any location-based
     * positioning.
     */
    private CameraPosition cachedCameraPosition;
    /**
     * Marker shown as selected. It is cleared when a new cluster set loads, so the previous
     * marker's icon is not restored against the new cache.
     */
    private Marker currentClickedMarker;
    private ModelClusteredEvents clickedClusteredEvents;
    private Subscription searchSubscription;
    /**
     * Last query actually dispatched. Settle searches reuse it, so panning keeps the text filter
     * applied.
     */
    private String currentSearchQuery;
    private TextView searchField;

    /**
     * Keeps the field so that the public observeClusteredEvents can read its text. Pair each call
     * with finishListeningForSearchQueries.
     */
    public void startListeningForSearchQueries(TextView tvSearch) {
        searchField = tvSearch;
        subscribeForTextSearchEvents(tvSearch);
    }

    public void finishListeningForSearchQueries() {
        searchField = null;
        RxUtils.unsubscribeFrom(searchSubscription);
    }

    /**
     * Text that equals the last dispatched query is dropped, and so is any text while the map is
     * null. Typing "jazz" quickly yields one search, 500 ms after the last keystroke. debounce
     * emits off the main thread, so observeOn moves back before map bounds are read. switchMap
     * cancels a search still running when a newer query arrives.
     */
    private void subscribeForTextSearchEvents(TextView etSearch) {
        Observable<List<ModelClusteredEvents>> observable = RxTextView.afterTextChangeEvents(etSearch)
                .map(event -> event.editable().toString())
                .filter(text -> map != null && !TextUtils.equals(currentSearchQuery, text))
                .debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(query -> {
                    currentSearchQuery = query;
                })
                .map(text -> queryToParams(text, map))
                .filter(operationParams -> operationParams != null)
                .switchMap(operationParams -> observeClusteredEvents(
                        operationParams.searchQuery,
                        operationParams.northeast,
                        operationParams.southwest
                ).onErrorResumeNext(this::onClusteredEventsSearchError));

        // Icons are generated before results reach the view. If an error reaches the outer
        // subscriber, the stream ends until startListeningForSearchQueries is called again.
        searchSubscription = observable.flatMap(iconGenerator::generateIcons)
                .subscribe(this::onClusteredEventsLoaded, this::onClusteredEventsSearchError);
    }

    /**
     * Returns null when the projection gives no bounds, and the caller filters that out so no
     * search runs.
     */
    private static SearchQueryParams queryToParams(String currentSearchQuery, GoogleMap map) {
        LatLngBounds bounds = MapHelper.getMapProjection(map);
        if (bounds != null) {
            return new SearchQueryParams(currentSearchQuery, bounds.northeast, bounds.southwest);
        } else {
            return null;
        }
    }

    private Observable<List<ModelClusteredEvents>> observeClusteredEvents(String searchQuery, LatLng northeast, LatLng southwest) {
        useCaseSearchClusteredEvents.setRequestData(
                applicationPreferences.detachedCopy(applicationPreferences.getFilterSettings()),
                searchQuery,
                northeast,
                southwest);
        return useCaseSearchClusteredEvents.observe();
    }

    /**
     * Unlike the private overload, this one reads the search field's text at call time, or passes
     * null when no field is being listened to.
     */
    public Observable<List<ModelClusteredEvents>> observeClusteredEvents(LatLng northeast, LatLng southwest) {
        useCaseSearchClusteredEvents.setRequestData(
                applicationPreferences.detachedCopy(applicationPreferences.getFilterSettings()),
                searchField != null ? searchField.getText().toString() : null,
                northeast,
                southwest);
        return useCaseSearchClusteredEvents.observe();
    }

    /**
     * Skipped settles are filtered out first. Each settle that remains shows an info message and
     * starts a search, and switchMap drops the previous search's results.
     */
    private void observeMapSettleEvents(GoogleMap googleMap, TouchableMapFragment mapFragment) {
        Observable<List<ModelClusteredEvents>> observable = createMapSettleObservable(googleMap, mapFragment)
                .filter(shouldObserve -> shouldObserve)
                .map(isSettle -> settleEventsToParams(googleMap))
                .filter(parms -> parms != null)
                .doOnNext(action -> showMessage(2131231033))
                .switchMap(operationParams -> observeClusteredEvents(
                        operationParams.searchQuery,
                        operationParams.northeast,
                        operationParams.southwest
                ).onErrorResumeNext(this::onClusteredEventsSearchError));

        Subscription s = observable.flatMap(iconGenerator::generateIcons)
                .subscribe(this::onClusteredEventsLoaded, this::onClusteredEventsSearchError);
        subscription.add(s);
    }

    /**
     * Returns null when no view is attached or the bounds are unavailable, so that settle starts
     * no search.
     */
    private SearchQueryParams settleEventsToParams(GoogleMap googleMap) {
        if (hasViewAttached()) {
            LatLngBounds bounds = MapHelper.getMapProjection(googleMap);
            if (bounds != null) {
                return new SearchQueryParams(currentSearchQuery, bounds.northeast, bounds.southwest);
            }
        }

        return null;
    }

    /**
     * LATEST backpressure keeps only the newest flag if downstream lags. The listener adapter is
     * created for its side effects only. The map click listener set here replaces any earlier one
     * on this map.
     */
    private Observable<Boolean> createMapSettleObservable(GoogleMap googleMap, TouchableMapFragment mapFragment) {
        return Observable.fromEmitter(emitter -> {
            new MapStateListenerAdapter(googleMap, mapFragment) {
                @Override
                public void onMapSettled() {
                    // Emit, then reset. After a marker tap the flag is false, the settle that
                    // follows emits false and gets filtered, and the flag returns to true for the
                    // next pan.
                    emitter.onNext(shouldObserveSettleEvents);
                    shouldObserveSettleEvents = true;
                }
            };

            googleMap.setOnMapClickListener(latLng -> {
                shouldObserveSettleEvents = false;
                if (hasViewAttached()) {
                    getView().hideBottomSheet();
                }
            });
        }, Emitter.BackpressureMode.LATEST);
    }

    /**
     * Restores the previously selected marker to its cluster's default icon. If the cluster has no
     * default yet, one is built from the event count and cached on the cluster for later reuse.
     */
    private void replaceClickedMarker(Marker newMarker, Marker oldMarker) {
        if (oldMarker != null) {
            ModelClusteredEvents events = currentClusteredEvents.get(MapHelper.getMarkerKey(oldMarker));
            if (events != null) {
                if (events.getDefaultIconDescriptor() != null) {
                    oldMarker.setIcon(events.getDefaultIconDescriptor());
                } else {
                    BitmapDescriptor descriptor = iconGenerator.createMarkerIcon(events.getCount());
                    events.setDefaultClusterIconDescriptor(descriptor);
                    oldMarker.setIcon(descriptor);
                }
            }
        }

        if (hasViewAttached()) {
            getView().replaceClickedMarker(newMarker, oldMarker);
        }
    }

    /**
     * Handles a tap on a cluster marker by changing the highlight and showing that cluster's
     * stored events. It reloads those events only when a valid stored record is empty and the
     * reload interval has passed.
     */
    private void listenToMarkerClicks(GoogleMap googleMap) {
        googleMap.setOnMarkerClickListener(clickedMarker -> {
            shouldObserveSettleEvents = false;
            replaceClickedMarker(clickedMarker, currentClickedMarker);
            clickedClusteredEvents = currentClusteredEvents.get(MapHelper.getMarkerKey(clickedMarker));
            List<String> clusteredEventIds = clickedClusteredEvents != null ? clickedClusteredEvents.getClusteredEventsIds() : null;

            if (!CommonUtils.isNullOrEmpty(clusteredEventIds)) {

                // cluster key: number of events followed by the first event id
                String clusterId = clusteredEventIds.size() + clusteredEventIds.get(0);
                // For instance, the ids [e17, e20, e31] give the key "3e17".
                ModelEventsInCluster cluster = daoEvent.getEventsForCluster(clusterId);

                if (RealmHelper.isValid(cluster) && cluster.getEvents().isEmpty()) {
                    if (UpdateIntervalChecker.shouldReloadEventsInCluster(cluster.getLastUpdateTimestamp())) {
                        showMessage(2131231033);
                        // Cancels any cluster load still in flight, so only the latest tap's
                        // request continues.
                        unsubscribeFrom(useCaseDiscoverEventsInCluster);
                        useCaseDiscoverEventsInCluster.setRequestData(clusterId, clusteredEventIds);
                        useCaseDiscoverEventsInCluster.execute(this);
                    }
                }

                // Stored events are shown right away, even when a reload has just been started.
                onEventsInClusterLoaded(cluster.getEvents());
            }

            currentClickedMarker = clickedMarker;
            // Returning true consumes the click, so the map skips its default marker behaviour.
            return true;
        });
    }

    /**
     * Rebuilds the icon from the event count instead of using the cached default. It clears the
     * cluster but keeps currentClickedMarker.
     */
    public void deselectSelectedMarker() {
        if (currentClickedMarker != null && clickedClusteredEvents != null) {
            currentClickedMarker.setIcon(iconGenerator.createMarkerIcon(clickedClusteredEvents.getCount()));
        }
        clickedClusteredEvents = null;
    }

    /**
     * Hides progress, then reacts by priority: token re-authorization, then an unsupported app
     * version. Otherwise it shows a generic error, unless the blocked-profile check returns true.
     */
    @Override
    public void onError(Throwable ex) {
        super.onError(ex);
        if (hasViewAttached()) {
            View view = getView();

            view.hideProgress();

            if (checkNeedReAuthorize(ex)) {
                view.onTokenExpired();
            } else if (checkIfApplicationIsNotSupportedAnymore(ex)) {
                view.unsupportedAppVersion();
            } else if (!checkIfIMyProfileBlocked(ex)) {
                view.showError(getCommonErrorString(ex));
            }
        }
    }

    /**
     * Only operation code 125 is forwarded, as a list of clusters. Any other code just hides
     * progress.
     */
    @Override
    public void onNext(ResponseWrapper response) {
        super.onNext(response);
        if (hasViewAttached()) {
            getView().hideProgress();
            switch (response.operationCode) {
                case 125:
                    ((View) getView()).onClusteredEventsLoaded((List<ModelClusteredEvents>) response.response);
                    break;

                default:
                    break;
            }
        }
    }

    public void saveToHistory(String eventUid) {
        daoEvent.addEventToHistoryAsync(eventUid, null, null);
    }

    /**
     * The cache is replaced before the view draws, so marker clicks on the new markers find their
     * clusters.
     */
    final void onClusteredEventsLoaded(List<ModelClusteredEvents> clusteredEvents) {
        cacheNewMarkers(clusteredEvents);

        currentClickedMarker = null;

        if (hasViewAttached()) {
            View view = getView();
            view.hideInfoMessage();
            view.onClusteredEventsLoaded(clusteredEvents);
        }
    }

    /**
     * Clearing first drops clusters from the previous area. If two clusters share a key, the later
     * one wins.
     */
    private void cacheNewMarkers(Iterable<ModelClusteredEvents> markers) {
        currentClusteredEvents.clear();
        for (ModelClusteredEvents clusteredEvent : markers) {
            currentClusteredEvents.put(MapHelper.getMarkerKey(clusteredEvent), clusteredEvent);
        }
    }

    private void onEventsInClusterLoaded(RealmList<ModelEvent> events) {
        if (hasViewAttached()) {
            View view = getView();
            view.hideInfoMessage();
            view.hideError();
            view.onEventsInClusterLoaded(events);
        }
    }

    private void showMessage(int text) {
        if (hasViewAttached()) {
            getView().showInfoMessage(text);
        }
    }

    /**
     * The empty result ends an inner search quietly inside switchMap. As an outer onError handler,
     * its return value is ignored.
     */
    final Observable<List<ModelClusteredEvents>> onClusteredEventsSearchError(Throwable error) {
        if (hasViewAttached()) {
            getView().hideInfoMessage();
        }
        return Observable.empty();
    }

    /**
     * The camera position is captured before the base pause runs.
     */
    @Override
    public void pause() {
        if (map != null) {
            cachedCameraPosition = map.getCameraPosition();
        }
        super.pause();
    }

    /**
     * clear unsubscribes every held subscription while leaving the composite usable.
     */
    @Override
    public void destroy() {
        super.destroy();
        searchField = null;
        unsubscribeFrom(useCaseDiscoverEventsInCluster, useCaseSearchClusteredEvents);
        subscription.clear();
        RxUtils.unsubscribeFrom(searchSubscription);
    }

    /**
     * Immutable bundle of one search's inputs. searchQuery may be null when nothing has been
     * searched.
     */
    static final class SearchQueryParams {
        final String searchQuery;
        final LatLng northeast;
        final LatLng southwest;

        SearchQueryParams(String searchQuery, LatLng northeast, LatLng southwest) {
            this.searchQuery = searchQuery;
            this.northeast = northeast;
            this.southwest = southwest;
        }
    }

    /**
     * Callbacks the presenter drives. hideBottomSheet runs on map clicks, and replaceClickedMarker
     * runs after the presenter has restored the old icon.
     */
    public interface View extends BaseLceView {

        void onClusteredEventsLoaded(List<ModelClusteredEvents> clusters);

        boolean hideBottomSheet();

        void onEventsInClusterLoaded(RealmList<ModelEvent> events);

        void showInfoMessage(int textId);

        void hideInfoMessage();

        void replaceClickedMarker(Marker newMarker, Marker oldMarker);
    }

}
