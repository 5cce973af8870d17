/*
 * Declares three Retrofit GET calls to Google Maps web services: nearby place search, place
 * details and reverse geocoding. Each returns an unexecuted Call that the caller must run, and
 * each sends language and key as query parameters.
 */
package pl.charmas.android.reactivelocation.observables.network;

import pl.charmas.android.reactivelocation.observables.network.response.ResponseGetAddress;
import pl.charmas.android.reactivelocation.observables.network.response.ResponsePlaceInfo;
import pl.charmas.android.reactivelocation.observables.network.response.ResponsePlacesAround;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationRestApi {

    /**
     * Paths are relative, so Retrofit joins them to the base URL the instance was built with;
     * location is sent as one preformatted text value.
     */
    @GET("place/nearbysearch/json")
    Call<ResponsePlacesAround> getPlacesAround(@Query("location") String location,
                                               @Query("radius") int radius,
                                               @Query("language") String languag,
                                               @Query("key") String key);

    @GET("place/details/json")
    Call<ResponsePlaceInfo> getPlaceInfo(@Query("placeid") String placeId,
                                         @Query("language") String languag,
                                         @Query("key") String key);

    /**
     * latlng is the point to reverse geocode; the response's results feed MapperGoogleAddress.
     */
    @GET("geocode/json")
    Call<ResponseGetAddress> getAddress(@Query("latlng") String latLng,
                                        @Query("language") String languag,
                                        @Query("key") String key);
}
