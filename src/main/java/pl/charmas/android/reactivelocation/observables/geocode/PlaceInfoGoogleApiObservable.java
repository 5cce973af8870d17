/*
 * Fetches details for one place id as a single-emission rx Observable, backed by the place info
 * endpoint of LocationRestApi through Retrofit. createObservable wraps a new instance in
 * Observable.create, and the private constructor builds a dedicated OkHttp client and Retrofit
 * service. call runs once per subscriber: it checks the active network, then executes the request
 * synchronously on the subscribing thread. On success it emits the body's result and completes;
 * otherwise it reports an IOException.
 */
package pl.charmas.android.reactivelocation.observables.geocode;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.charmas.android.reactivelocation.observables.models.entity.EntityPlaceInfo;
import pl.charmas.android.reactivelocation.observables.network.LocationRestApi;
import pl.charmas.android.reactivelocation.observables.network.response.ResponsePlaceInfo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;
import rx.Observable;
import rx.Subscriber;

public class PlaceInfoGoogleApiObservable implements Observable.OnSubscribe<EntityPlaceInfo> {

    /**
     * Used in the constructor to get the base URL and on every subscription for the connectivity
     * check.
     */
    private final Context ctx;

    private final String placeId;
    private final String language;
    private final String googleApiKey;
    private final LocationRestApi restApi;

    /**
     * Each subscription to the returned Observable runs call again and issues a fresh request,
     * while all of those subscriptions share this one instance and its restApi.
     */
    public static Observable<EntityPlaceInfo> createObservable(Context context, String placeId, String language,
                                                               String googleApiKey) {
        return Observable.create(new PlaceInfoGoogleApiObservable(context, placeId, language, googleApiKey));
    }


    private PlaceInfoGoogleApiObservable(Context ctx, String placeId, String language, String googleApiKey) {
        this.ctx = ctx;
        this.placeId = placeId;
        this.language = language;
        this.googleApiKey = googleApiKey;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Requests carry the API key, so nothing is logged
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.interceptors().add(logging);
        Dispatcher dispatcher = new Dispatcher();
        // The client gets its own Dispatcher capped at 5 concurrent requests; because each
        // instance builds a new one, the cap is not shared between instances.
        dispatcher.setMaxRequests(5);
        httpClientBuilder.dispatcher(dispatcher);
        OkHttpClient httpClient = httpClientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(ReactiveLocationProvider.googleApiBaseUrl(ctx))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient);
        restApi = retrofitBuilder.build().create(LocationRestApi.class);
    }

    @Override
    public void call(Subscriber<? super EntityPlaceInfo> subscriber) {
        if (!subscriber.isUnsubscribed()) {
            if (!isInternetConnectionAvailable(ctx)) {
                subscriber.onError(new IOException("Network not available"));
                subscriber.onCompleted();
                return;
            }
            Call<ResponsePlaceInfo> call = restApi.getPlaceInfo(placeId, language, googleApiKey);
            try {
                // This second check narrows the window between the connectivity test and the
                // blocking execute; if the subscriber has already left, the prepared call is
                // cancelled instead of run.
                if (!subscriber.isUnsubscribed()) {
                    Response<ResponsePlaceInfo> response = call.execute();
                    subscriber.onNext(response.body().getResult());
                    subscriber.onCompleted();
                } else {
                    call.cancel();
                }
            } catch (IOException e) {
                e.printStackTrace();
                subscriber.onError(e);
                subscriber.onCompleted();
            }
        }
    }

    /**
     * Returns false when getActiveNetworkInfo gives null, and true while the active network is
     * connected or still connecting.
     */
    private static boolean isInternetConnectionAvailable(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
