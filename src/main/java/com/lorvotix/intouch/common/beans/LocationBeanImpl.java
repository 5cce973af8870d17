/*
 * Wraps a reactive location provider and the platform LocationManager to expose the last and
 * updated location, provider availability, reverse-geocoded addresses, place autocomplete, place
 * lookups and nearby places as RxJava observables. Reverse geocoding and place-detail lookups read
 * the DataRepository first, and reverse geocoding writes fresh addresses back, keyed by location.
 * The three mappers are created lazily on first use. Because the address transformer binds
 * mapperAddress when applied, getAddressForLocation creates that mapper before composing. Most
 * chains subscribe on the io scheduler and deliver on the Android main thread, and
 * getPlacesInfoForCreateEventMapView combines the address, nearby-place and place-info calls into
 * one list.
 */
package com.lorvotix.intouch.common.beans;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.storage.repository.base.DataRepository;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;
import pl.charmas.android.reactivelocation.RxLocationUtils;
import pl.charmas.android.reactivelocation.observables.models.ModelAddress;
import pl.charmas.android.reactivelocation.observables.models.ModelPlace;
import pl.charmas.android.reactivelocation.observables.models.entity.EntityGoogleAddress;
import pl.charmas.android.reactivelocation.observables.models.mappers.MapperGoogleAddress;
import pl.charmas.android.reactivelocation.observables.models.mappers.MapperModelPlaceAround;
import pl.charmas.android.reactivelocation.observables.models.mappers.MapperPlaceInfoToModelPlace;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationBeanImpl implements LocationBean {

    private final Context appContext;
    private final ReactiveLocationProvider locationProvider;
    private final LocationManager locationManager;
    /**
     * Shared store for geocoded addresses keyed by Location and for place info keyed by place id.
     */
    private final DataRepository cache;
    /**
     * Package-private and lazily set; transformerForGoogleAddress evaluates mapperAddress::mapTo
     * when it is applied, so this must be non-null by then.
     */
    MapperGoogleAddress mapperAddress;
    private MapperModelPlaceAround mapperPlaceAround;
    private MapperPlaceInfoToModelPlace mapperPlaceInfo;

    /**
     * The context supplies the LocationManager system service and the google_maps_key string
     * resource sent with every Google API request.
     */
    public LocationBeanImpl(Context context, DataRepository cache) {
        this.appContext = context;
        this.cache = cache;
        locationProvider = new ReactiveLocationProvider(context);
        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Observable<Location> getLastKnownLocation() {
        return locationProvider.getLastKnownLocation();
    }

    @Override
    public boolean isLocationAvailable() {
        // True when either the GPS or the network provider is enabled; it does not check
        // permissions or whether a fix is actually available.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Address observable.
     * @return Current location address if inputLocation is null, or address for inputLocation
     */
    @Override
    public Observable<ModelAddress> getAddressForLocation(Location inputLocation) {
        if (mapperAddress == null) {
            mapperAddress = new MapperGoogleAddress();
        }

        if (inputLocation == null) {
            // A one-element array lets the lambdas, which may capture only effectively final
            // locals, record the location emitted upstream so the address can later be cached
            // under it.
            final Location[] tmpLoc = {null};

            return getLastKnownLocation()
                    .subscribeOn(Schedulers.io())
                    .doOnNext((loc) -> tmpLoc[0] = loc)
                    .flatMap((loc) ->
                            locationProvider.getReverseGeocodeGoogleApiObservable(loc,
                                    Locale.getDefault().getLanguage(), appContext.getString(R.string.google_maps_key))
                            .subscribeOn(Schedulers.io()))
                    .compose(transformerForGoogleAddress)
                    .doOnNext(address -> {
                        // Null addresses are not cached, so a failed lookup is retried on the next
                        // call.
                        if(address != null) cache.putGeocodedAddress(tmpLoc[0], address);
                    });
        }
        else {
            // The cache is read at call time, before anyone subscribes; on a hit no geocoding
            // request is built at all.
            ModelAddress address = cache.getGeocodedAddress(inputLocation);
            if(address != null) return Observable.just(address);

            return locationProvider.getReverseGeocodeGoogleApiObservable(inputLocation, Locale.getDefault().getLanguage(), appContext.getString(R.string.google_maps_key))
                    .compose(transformerForGoogleAddress)
                    .doOnNext(item -> {
                        if(item != null) cache.putGeocodedAddress(inputLocation, item);
                    });
        }
    }

    @Override
    public Observable<AutocompletePredictionBuffer>
    getAutocompletePredictions(String query, LatLngBounds bounds, AutocompleteFilter filter){
        // Failed buffers are released and dropped, so a failed request completes without emitting
        // instead of erroring; successful buffers reach the subscriber, who must release them.
        return locationProvider.getPlaceAutocompletePredictions(query, bounds, filter)
                .filter((buffer) -> checkBuffer(buffer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Place> getPlaceById(final String placeId){
        return locationProvider.getPlaceById(placeId)
                .filter((placeBuffer) -> checkBuffer(placeBuffer) )
                .map((placeBuffer) -> {
                    // freeze() yields a copy that stays usable after the buffer is released on the
                    // next line.
                    Place res = placeBuffer.get(0).freeze();
                    placeBuffer.release();
                    return res;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Releases the buffer when the request failed
    static boolean checkBuffer(Result result) {
        // The cast holds for the two callers here, since both AutocompletePredictionBuffer and the
        // place buffer are AbstractDataBuffer subclasses.
        if(!result.getStatus().isSuccess()) {
            ((AbstractDataBuffer) result).release();
            return false;
        }
        return true;
    }


    /**
     * Returns places around input location
     * @return Current places around location, if inputLocation is null, or places around inputLocation
     */
    public Observable<List<ModelPlace>> getPlacesAround(LatLng inputLocation, int radius) {
        if (mapperPlaceAround == null) {
            mapperPlaceAround = new MapperModelPlaceAround();
        }

        // With no input, the places are searched around the last known location once it is
        // emitted.
        if (inputLocation == null) {
            return getLastKnownLocation()
                    .subscribeOn(Schedulers.io())
                    .flatMap((loc) ->
                            locationProvider.getPlacesAroundGoogleApiObservable(loc, radius,
                                    Locale.getDefault().getLanguage(), appContext.getString(R.string.google_maps_key))
                            .subscribeOn(Schedulers.io()))
                    .map(mapperPlaceAround::mapTo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        else {
            // The given coordinates are used directly, skipping the location lookup.
            return locationProvider.getPlacesAroundGoogleApiObservable(inputLocation, radius,
                            Locale.getDefault().getLanguage(), appContext.getString(R.string.google_maps_key))
                    .map(mapperPlaceAround::mapTo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Gets detailed place information, from the cache if present
     */
    public Observable<ModelPlace> getPlaceInfo(String placeId) {
        if (mapperPlaceInfo == null) {
            mapperPlaceInfo = new MapperPlaceInfoToModelPlace();
        }

        // Observable.just emits the cached value even when it is null; the takeFirst below skips
        // that null.
        Observable<ModelPlace> cached = Observable.just(cache.getGeocodedPlaceInfo(placeId));
        Observable<ModelPlace> requested =
                locationProvider.getPlaceInfoGoogleApiObservable(placeId, Locale.getDefault().getLanguage(), appContext.getString(R.string.google_maps_key))
                .map(mapperPlaceInfo::mapTo);

        // concat subscribes to the network request only if the cached observable yields no
        // non-null item, so a cache hit costs no request; if both are null the stream completes
        // empty.
        return Observable.concat(cached, requested)
                .takeFirst(item -> item != null);
    }

    /**
     * Gets list of places around, first element is the place the user selected
     */
    @Override
    public Observable<List<ModelPlace>> getPlacesInfoForCreateEventMapView(LatLng location, int radiusMetters) {

        // The LatLng is wrapped in a Location so the coordinate-keyed cache and reverse geocoder
        // of getAddressForLocation can be reused.
        Observable<ModelAddress> addressObservable =
                getAddressForLocation(RxLocationUtils.createDummyLocation(location));

        Observable<List<ModelPlace>> placesInfoObservable =
                addressObservable.flatMap((address) -> address == null ?
                        Observable.just(Collections.emptyList()) :
                        Observable.zip(getPlacesAround(location, radiusMetters),
                                getPlaceInfo(address.getPlaceId()), (lst, placeIamSelected) -> {
                                    // Example: nearby [B, C] with selected A gives [A, B, C];
                                    // nearby [A, B] with selected A stays unchanged; an empty list
                                    // becomes [A].
                                    if (lst.isEmpty()) {
                                        lst.add(placeIamSelected);
                                    } else {
                                        ModelPlace firstPlaceInList = lst.get(0);
                                        if (!firstPlaceInList.getPlaceId().equals(placeIamSelected.getPlaceId())) {
                                            // The mapper's list is changed in place, so it must be
                                            // mutable.
                                            lst.add(0, placeIamSelected);
                                        }
                                    }
                                    return lst;
                                }).subscribeOn(Schedulers.io()));

        return placesInfoObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        // Emits a location for each update delivered under the given request's interval and
        // priority.
        return locationProvider.getUpdatedLocation(request);
    }

    /**
     * Turns the geocoder's entity list into one ModelAddress by mapping each entity and passing
     * the list to MapperGoogleAddress.getFor together with the street_address, locality,
     * sublocality and country type names.
     */
    private final Observable.Transformer<List<EntityGoogleAddress>, ModelAddress>
            transformerForGoogleAddress = (addressObservable) -> {
        return addressObservable.map(mapperAddress::mapTo)
            .map((list) -> MapperGoogleAddress
                    .getFor("street_address", "locality",
                            "sublocality", "country", list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ;
    };

}
