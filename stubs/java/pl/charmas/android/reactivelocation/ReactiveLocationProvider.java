// Replacement for pl.charmas ReactiveLocationProvider (the library is not served; the tree holds
// only the parts it changed): locations come from Android's LocationManager instead of Google
// Play services' fused provider, the Google Maps web service calls go through the tree's own
// observables (observables/geocode) and LocationRestApi, and the Places SDK lookups it offered
// (getPlaceById, getPlaceAutocompletePredictions) are answered by that web service too.
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotix.intouch.utils.preferences.TestPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import pl.charmas.android.reactivelocation.observables.geocode.PlaceInfoGoogleApiObservable;
import pl.charmas.android.reactivelocation.observables.geocode.PlacesAroundGoogleApiObservable;
import pl.charmas.android.reactivelocation.observables.models.entity.EntityGoogleAddress;
import pl.charmas.android.reactivelocation.observables.models.entity.EntityPlaceInfo;
import pl.charmas.android.reactivelocation.observables.network.LocationRestApi;
import pl.charmas.android.reactivelocation.observables.network.response.ResponseGetAddress;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {

    /**
     * Base of the Google Maps web service calls (this reverse geocode, the tree's geocode
     * observables and MapHelper's image links). The app has no setting of its own for it, so it
     * comes from the backend setting: the service stand-in is served beside the backend
     * stand-in, at maps/api/ next to its api/.
     */
    public static String googleApiBaseUrl(Context ctx) {
        return HttpUrl.parse(TestPrefs.getSelectedBackend(ctx)).resolve("../maps/api/").toString();
    }

    private final Context ctx;

    public ReactiveLocationProvider(Context ctx) {
        this.ctx = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    private LocationManager locationManager() {
        return (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Emits the newest location any provider knows, then completes; completes empty when none
     * knows one. A missing location permission ends in onError (SecurityException).
     */
    public Observable<Location> getLastKnownLocation() {
        return Observable.create(subscriber -> {
            try {
                LocationManager manager = locationManager();
                Location best = null;
                for (String provider : manager.getProviders(false)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
                if (!subscriber.isUnsubscribed()) {
                    if (best != null) subscriber.onNext(best);
                    subscriber.onCompleted();
                }
            } catch (SecurityException e) {
                subscriber.onError(e);
            }
        });
    }

    /**
     * Location updates as the request asks (interval, smallest displacement, number of updates),
     * from the provider its priority points to; unsubscribing stops the updates. Updates arrive
     * on the main looper.
     */
    public Observable<Location> getUpdatedLocation(final LocationRequest request) {
        Observable<Location> updates = Observable.create(new Observable.OnSubscribe<Location>() {
            @Override
            public void call(final Subscriber<? super Location> subscriber) {
                final LocationManager manager = locationManager();
                final LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (!subscriber.isUnsubscribed()) subscriber.onNext(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                try {
                    manager.requestLocationUpdates(providerFor(manager, request.getPriority()),
                            request.getInterval(), request.getSmallestDisplacement(), listener,
                            Looper.getMainLooper());
                } catch (SecurityException | IllegalArgumentException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.add(Subscriptions.create(() -> manager.removeUpdates(listener)));
            }
        });
        int numUpdates = request.getNumUpdates();
        return numUpdates > 0 && numUpdates < Integer.MAX_VALUE ? updates.take(numUpdates) : updates;
    }

    private static String providerFor(LocationManager manager, int priority) {
        List<String> providers = manager.getProviders(true);
        if (priority == LocationRequest.PRIORITY_NO_POWER) {
            return LocationManager.PASSIVE_PROVIDER;
        }
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY && providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return LocationManager.PASSIVE_PROVIDER;
    }

    /**
     * Addresses of a location from the web service's geocode endpoint ("lat,lng" as latlng).
     * Emits one list (empty when the reply holds none) and completes; with no network, or when
     * the call fails, it ends in onError with an IOException.
     */
    public Observable<List<EntityGoogleAddress>> getReverseGeocodeGoogleApiObservable(final Location location,
                                                                                     final String language,
                                                                                     final String googleApiKey) {
        return Observable.create(subscriber -> {
            if (subscriber.isUnsubscribed()) return;
            if (!isInternetConnectionAvailable()) {
                subscriber.onError(new IOException("Network not available"));
                return;
            }
            LocationRestApi restApi = new Retrofit.Builder()
                    .baseUrl(googleApiBaseUrl(ctx))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient())
                    .build()
                    .create(LocationRestApi.class);
            try {
                Response<ResponseGetAddress> response = restApi.getAddress(
                        location.getLatitude() + "," + location.getLongitude(), language, googleApiKey).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("geocode answered " + response.code());
                }
                List<EntityGoogleAddress> results = response.body().getResults();
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(results != null ? results : Collections.<EntityGoogleAddress>emptyList());
                    subscriber.onCompleted();
                }
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });
    }

    public Observable<List<pl.charmas.android.reactivelocation.observables.models.entity.EntityPlace>>
    getPlacesAroundGoogleApiObservable(Location location, int radius, String language, String googleApiKey) {
        return PlacesAroundGoogleApiObservable.createObservable(ctx, location.getLatitude(), location.getLongitude(),
                radius, language, googleApiKey);
    }

    public Observable<List<pl.charmas.android.reactivelocation.observables.models.entity.EntityPlace>>
    getPlacesAroundGoogleApiObservable(LatLng location, int radius, String language, String googleApiKey) {
        return PlacesAroundGoogleApiObservable.createObservable(ctx, location.latitude, location.longitude,
                radius, language, googleApiKey);
    }

    public Observable<EntityPlaceInfo> getPlaceInfoGoogleApiObservable(String placeId, String language, String googleApiKey) {
        return PlaceInfoGoogleApiObservable.createObservable(ctx, placeId, language, googleApiKey);
    }

    /**
     * The Places SDK's lookup by id is answered by the web service's place details (the same
     * place ids); the SDK carried its own key, so none is sent. A place the service doesn't know
     * gives a buffer with an error status, as the SDK's does.
     */
    public Observable<PlaceBuffer> getPlaceById(final String placeId) {
        return getPlaceInfoGoogleApiObservable(placeId, Locale.getDefault().getLanguage(), null)
                .map(info -> {
                    if (info == null || info.getPlaceId() == null) {
                        return new PlaceBuffer(new Status(CommonStatusCodes.ERROR, "place not found: " + placeId),
                                Collections.<Place>emptyList());
                    }
                    return new PlaceBuffer(new Status(CommonStatusCodes.SUCCESS),
                            Collections.<Place>singletonList(new DetailsPlace(info)));
                });
    }

    /**
     * The Places SDK's autocomplete is answered by the web service's place autocomplete, whose
     * place ids are those of place details, so a chosen prediction goes on through getPlaceById.
     * The bounds bias the answer as they did in the SDK; the SDK carried its own key, so none is
     * sent (the app passes no filter). As with the SDK, a failed request gives a buffer whose
     * status says why, not an error.
     */
    public Observable<AutocompletePredictionBuffer> getPlaceAutocompletePredictions(final String query,
                                                                                   final LatLngBounds bounds,
                                                                                   AutocompleteFilter filter) {
        return Observable.fromCallable(() -> {
            if (!isInternetConnectionAvailable()) {
                return new AutocompletePredictionBuffer(new Status(CommonStatusCodes.NETWORK_ERROR, "Network not available"),
                        Collections.<AutocompletePrediction>emptyList());
            }
            HttpUrl.Builder url = HttpUrl.parse(googleApiBaseUrl(ctx)).resolve("place/autocomplete/json").newBuilder()
                    .addQueryParameter("input", query)
                    .addQueryParameter("language", Locale.getDefault().getLanguage());
            if (bounds != null) {
                // The "|" encoded, as a URI's query may not hold it bare.
                url.addEncodedQueryParameter("locationbias", "rectangle:" + bounds.southwest.latitude + ","
                        + bounds.southwest.longitude + "%7C" + bounds.northeast.latitude + "," + bounds.northeast.longitude);
            }
            try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
                JsonObject body = response.isSuccessful()
                        ? new JsonParser().parse(response.body().string()).getAsJsonObject() : null;
                String status = body != null ? body.get("status").getAsString() : "HTTP " + response.code();
                if (!"OK".equals(status) && !"ZERO_RESULTS".equals(status)) {
                    return new AutocompletePredictionBuffer(new Status(CommonStatusCodes.ERROR, "autocomplete answered " + status),
                            Collections.<AutocompletePrediction>emptyList());
                }
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (JsonElement prediction : body.getAsJsonArray("predictions")) {
                    predictions.add(new WebPrediction(prediction.getAsJsonObject()));
                }
                return new AutocompletePredictionBuffer(new Status(CommonStatusCodes.SUCCESS), predictions);
            } catch (IOException e) {
                return new AutocompletePredictionBuffer(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()),
                        Collections.<AutocompletePrediction>emptyList());
            }
        });
    }

    private boolean isInternetConnectionAvailable() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * A prediction of the web service's autocomplete answer: its description is the full text,
     * its structured formatting the primary and secondary texts.
     */
    private static final class WebPrediction implements AutocompletePrediction {
        private final String placeId;
        private final String fullText;
        private final String primaryText;
        private final String secondaryText;

        WebPrediction(JsonObject prediction) {
            JsonObject formatting = prediction.getAsJsonObject("structured_formatting");
            placeId = prediction.get("place_id").getAsString();
            fullText = prediction.get("description").getAsString();
            primaryText = formatting.get("main_text").getAsString();
            secondaryText = formatting.get("secondary_text").getAsString();
        }

        @Override
        public String getPlaceId() {
            return placeId;
        }

        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            return fullText;
        }

        @Override
        public CharSequence getPrimaryText(CharacterStyle matchStyle) {
            return primaryText;
        }

        @Override
        public CharSequence getSecondaryText(CharacterStyle matchStyle) {
            return secondaryText;
        }
    }

    /**
     * A Place made from a place details result; already frozen, so freeze() returns itself.
     */
    private static final class DetailsPlace implements Place {
        private final String id;
        private final String name;
        private final String address;
        private final LatLng latLng;

        DetailsPlace(EntityPlaceInfo info) {
            id = info.getPlaceId();
            name = info.getName();
            address = info.getVicinity();
            latLng = info.getGeometry() != null && info.getGeometry().location != null
                    ? new LatLng(info.getGeometry().location.latitude, info.getGeometry().location.longitude)
                    : null;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }

        @Override
        public Place freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }
}
