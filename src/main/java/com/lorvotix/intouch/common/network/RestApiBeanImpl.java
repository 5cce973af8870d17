/*
 * Implements the app's REST client. Most public methods return a cold RxJava 1 Observable.
 * Subscribing runs a matching do-method, which builds a Retrofit call, cancels it if the
 * subscriber has gone or there is no connection, and otherwise executes it synchronously on the
 * subscribing thread. In most of these, a successful body is emitted and followed by onCompleted.
 * An HTTP error is parsed by ErrorConverter and handed to thereIsAnError with a per-method number,
 * and an IOException is logged and turned into an UnknownException carrying that same number. The
 * Retrofit instance and its OkHttp client are built once in the constructor and shared by every
 * Retrofit call. Media uploads bypass Retrofit and PUT raw bytes through a second, lazily created
 * client, and downloads stream a response body into a file.
 */
package com.lorvotix.intouch.common.network;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.errors.BlockedEventException;
import com.lorvotix.intouch.common.errors.ErrorDescription;
import com.lorvotix.intouch.common.errors.EventNotFoundException;
import com.lorvotix.intouch.common.errors.UnknownException;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.network.api.request.RequestAddSocialNetwork;
import com.lorvotix.intouch.common.network.api.request.RequestAuthorizationSocial;
import com.lorvotix.intouch.common.network.api.request.RequestChangeEmail;
import com.lorvotix.intouch.common.network.api.request.RequestChangePassword;
import com.lorvotix.intouch.common.network.api.request.RequestCheckin;
import com.lorvotix.intouch.common.network.api.request.RequestComplain;
import com.lorvotix.intouch.common.network.api.request.RequestConfirmUploadingToTranslation;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;
import com.lorvotix.intouch.common.network.api.request.RequestFriendsFromSocial;
import com.lorvotix.intouch.common.network.api.request.RequestGetUploadImageInfo;
import com.lorvotix.intouch.common.network.api.request.RequestGetUploadVideoInfo;
import com.lorvotix.intouch.common.network.api.request.RequestLogin;
import com.lorvotix.intouch.common.network.api.request.RequestPostComment;
import com.lorvotix.intouch.common.network.api.request.RequestRefreshTokens;
import com.lorvotix.intouch.common.network.api.request.RequestRegister;
import com.lorvotix.intouch.common.network.api.request.RequestResetPassword;
import com.lorvotix.intouch.common.network.api.request.RequestSaveSettings;
import com.lorvotix.intouch.common.network.api.request.RequestSearchEventsByHashTags;
import com.lorvotix.intouch.common.network.api.request.RequestSendFeedback;
import com.lorvotix.intouch.common.network.api.request.RequestSendGcmTokenToBackend;
import com.lorvotix.intouch.common.network.api.request.RequestSendTranslationItemsViewsCount;
import com.lorvotix.intouch.common.network.api.request.RequestSetGoingToEventStatus;
import com.lorvotix.intouch.common.network.api.request.RequestSettingsAddEmail;
import com.lorvotix.intouch.common.network.api.request.RequestSettingsChangePassword;
import com.lorvotix.intouch.common.network.api.request.RequestUpdateProfile;
import com.lorvotix.intouch.common.network.api.response.ResponseActivityDetails;
import com.lorvotix.intouch.common.network.api.response.ResponseAddSocialNetwork;
import com.lorvotix.intouch.common.network.api.response.ResponseAddToFavourites;
import com.lorvotix.intouch.common.network.api.response.ResponseAllowedAccountsList;
import com.lorvotix.intouch.common.network.api.response.ResponseAuthorizationSocial;
import com.lorvotix.intouch.common.network.api.response.ResponseChangeEmail;
import com.lorvotix.intouch.common.network.api.response.ResponseChangePassword;
import com.lorvotix.intouch.common.network.api.response.ResponseCheckin;
import com.lorvotix.intouch.common.network.api.response.ResponseCitiesNearby;
import com.lorvotix.intouch.common.network.api.response.ResponseComplain;
import com.lorvotix.intouch.common.network.api.response.ResponseConfirmUploadMediaToTranslation;
import com.lorvotix.intouch.common.network.api.response.ResponseCreateEvent;
import com.lorvotix.intouch.common.network.api.response.ResponseDeleteAvatar;
import com.lorvotix.intouch.common.network.api.response.ResponseDeleteComment;
import com.lorvotix.intouch.common.network.api.response.ResponseDeleteEvent;
import com.lorvotix.intouch.common.network.api.response.ResponseDeleteItemFromTranslation;
import com.lorvotix.intouch.common.network.api.response.ResponseDeleteProfileBackground;
import com.lorvotix.intouch.common.network.api.response.ResponseDiscoverSearchMain;
import com.lorvotix.intouch.common.network.api.response.ResponseDiscoverSearchUsers;
import com.lorvotix.intouch.common.network.api.response.ResponseEditEvent;
import com.lorvotix.intouch.common.network.api.response.ResponseError;
import com.lorvotix.intouch.common.network.api.response.ResponseEventDetails;
import com.lorvotix.intouch.common.network.api.response.ResponseEventDetailsUsers;
import com.lorvotix.intouch.common.network.api.response.ResponseEventInvitations;
import com.lorvotix.intouch.common.network.api.response.ResponseEventMembers;
import com.lorvotix.intouch.common.network.api.response.ResponseEventMembersCount;
import com.lorvotix.intouch.common.network.api.response.ResponseEventStatus;
import com.lorvotix.intouch.common.network.api.response.ResponseEventTranslation;
import com.lorvotix.intouch.common.network.api.response.ResponseEventsForCheckin;
import com.lorvotix.intouch.common.network.api.response.ResponseEventsInCluster;
import com.lorvotix.intouch.common.network.api.response.ResponseEventsNearCount;
import com.lorvotix.intouch.common.network.api.response.ResponseEventsNearby;
import com.lorvotix.intouch.common.network.api.response.ResponseFavourites;
import com.lorvotix.intouch.common.network.api.response.ResponseFriendsFromSocial;
import com.lorvotix.intouch.common.network.api.response.ResponseGeoData;
import com.lorvotix.intouch.common.network.api.response.ResponseGeoObject;
import com.lorvotix.intouch.common.network.api.response.ResponseGetClusteredEvents;
import com.lorvotix.intouch.common.network.api.response.ResponseGetComments;
import com.lorvotix.intouch.common.network.api.response.ResponseGetCreatedEvents;
import com.lorvotix.intouch.common.network.api.response.ResponseGetEventsGoingTo;
import com.lorvotix.intouch.common.network.api.response.ResponseGetFeed;
import com.lorvotix.intouch.common.network.api.response.ResponseGetSubscribers;
import com.lorvotix.intouch.common.network.api.response.ResponseGetSubscriptions;
import com.lorvotix.intouch.common.network.api.response.ResponseGetUploadMediaInfo;
import com.lorvotix.intouch.common.network.api.response.ResponseGrantMultiaccessPermission;
import com.lorvotix.intouch.common.network.api.response.ResponseHashTags;
import com.lorvotix.intouch.common.network.api.response.ResponseInboxInvitations;
import com.lorvotix.intouch.common.network.api.response.ResponseInterestsAutocomplete;
import com.lorvotix.intouch.common.network.api.response.ResponseInvitationsCount;
import com.lorvotix.intouch.common.network.api.response.ResponseInviteAllFriendsToEvent;
import com.lorvotix.intouch.common.network.api.response.ResponseInviteUser;
import com.lorvotix.intouch.common.network.api.response.ResponseLike;
import com.lorvotix.intouch.common.network.api.response.ResponseLive;
import com.lorvotix.intouch.common.network.api.response.ResponseLogin;
import com.lorvotix.intouch.common.network.api.response.ResponsePostComment;
import com.lorvotix.intouch.common.network.api.response.ResponseProfile;
import com.lorvotix.intouch.common.network.api.response.ResponseRefreshToken;
import com.lorvotix.intouch.common.network.api.response.ResponseRegister;
import com.lorvotix.intouch.common.network.api.response.ResponseRemoveFromFavourites;
import com.lorvotix.intouch.common.network.api.response.ResponseRemoveGcmTokenFromBackend;
import com.lorvotix.intouch.common.network.api.response.ResponseRemoveSocialNetwork;
import com.lorvotix.intouch.common.network.api.response.ResponseRevokeMultiaccessPermission;
import com.lorvotix.intouch.common.network.api.response.ResponseSearch;
import com.lorvotix.intouch.common.network.api.response.ResponseSearchEventsByHashTags;
import com.lorvotix.intouch.common.network.api.response.ResponseSendFeedback;
import com.lorvotix.intouch.common.network.api.response.ResponseSendGcmTokenToBackend;
import com.lorvotix.intouch.common.network.api.response.ResponseSendTranslationItemsViewsCount;
import com.lorvotix.intouch.common.network.api.response.ResponseSetGoingToEventStatus;
import com.lorvotix.intouch.common.network.api.response.ResponseSettings;
import com.lorvotix.intouch.common.network.api.response.ResponseSettingsAddEmail;
import com.lorvotix.intouch.common.network.api.response.ResponseSettingsChangePassword;
import com.lorvotix.intouch.common.network.api.response.ResponseSubscribeToSocialFriend;
import com.lorvotix.intouch.common.network.api.response.ResponseTagsSuggestions;
import com.lorvotix.intouch.common.network.api.response.ResponseTrendsetters;
import com.lorvotix.intouch.common.network.api.response.ResponseTrustedAccountsList;
import com.lorvotix.intouch.common.network.api.response.ResponseUnLike;
import com.lorvotix.intouch.common.network.api.response.ResponseUpdateProfile;
import com.lorvotix.intouch.common.network.api.response.ResponseUsersSuggestions;
import com.lorvotix.intouch.common.network.api.response.ResponseUsersWhoLikedMedia;
import com.lorvotix.intouch.common.network.converters.CustomGsonConverterFactory;
import com.lorvotix.intouch.common.network.progress.ProgressHelper;
import com.lorvotix.intouch.common.network.progress.listener.HttpProgressListener;
import com.lorvotix.intouch.features.localization.LocaleHelper;
import com.lorvotix.intouch.utils.logging.L;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;
import com.lorvotix.intouch.utils.preferences.TestPrefs;
import com.lorvotix.intouch.utils.work_with_media.CaptureMediaUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;

/**
 * Relies on appContext, checkIfSubscriberDead, checkConnection, thereIsAnError and
 * getErrorMessage, none of which are declared here, so they come from its supertypes. The backend
 * URL is read only once, in the constructor, so a backend chosen in TestPrefs afterwards applies
 * only to instances built later.
 */
public class RestApiBeanImpl extends AbstractRestApi implements RestApiBean {

    /**
     * One logger for the whole class; logError sends every caught exception through it.
     */
    private static final L LOG = new L(RestApiBeanImpl.class);

    /**
     * Set by the graph injection call in the constructor, not at declaration. It is therefore null
     * until that call returns, and the HeaderInterceptor built right after must receive the
     * injected value.
     */
    @Inject
    protected ShowappPreferences prefsUtils;
    /**
     * Retrofit-generated implementation of RestApi. Every Retrofit-based method here, including
     * download, builds its Call or Observable from it. The upload path does not.
     */
    private final RestApi restApi;
    /**
     * Kept as a field because every HTTP-error branch passes it, together with the failed
     * response, to ErrorConverter.parseError.
     */
    private final Retrofit retrofit;

    /**
     * Separate client for media uploads. It stays null until the first createAndExecuteRequest, is
     * then reused for every later upload made by this instance, and is never rebuilt.
     */
    private OkHttpClient amazonHttpClient;

    /**
     * Construction order matters: injection first, then the OkHttp client that needs prefsUtils,
     * then Retrofit on top of that client, then the RestApi proxy.
     */
    public RestApiBeanImpl(Context appContext) {
        super(appContext);
        // Must run before the interceptor line below. HeaderInterceptor is handed prefsUtils,
        // which is still null until this injection fills it.
        InTouchApp.getInstance().getGraph().inject(this);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Added as an application interceptor, so it sees each Retrofit request once, before
        // OkHttp's own redirect and retry handling. Upload requests on amazonHttpClient never pass
        // through it.
        httpClientBuilder.interceptors().add(new HeaderInterceptor(prefsUtils));
        // Connect, read and write each get 60 seconds. A stage that stalls longer fails with a
        // SocketTimeoutException, which is an IOException, so the do-methods report it as an
        // UnknownException with their own number.
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        // In OkHttp the dispatcher's maxRequests of 10 limits only calls queued with enqueue.
        // Calls run with execute, as every do-method here does, are tracked but not held back by
        // it.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(10);
        httpClientBuilder.dispatcher(dispatcher);

        // Built once and handed to Retrofit; all backend calls share its connection pool and
        // interceptor.
        OkHttpClient httpClient = httpClientBuilder.build();

        // CustomGsonConverterFactory converts request and response bodies.
        // RxJavaCallAdapterFactory is what lets RestApi methods such as download return an
        // Observable directly, while methods returning Call use Retrofit's built-in adapter.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                // The app's backend setting (TestPrefs) names the server. Retrofit rejects a base URL
                // that does not end with '/', so a missing slash fails here in the constructor.
                .baseUrl(TestPrefs.getSelectedBackend(appContext))
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient);
        // Immutable once built; the error branches below reuse it through parseError.
        retrofit = retrofitBuilder.build();
        // Retrofit returns a dynamic proxy and checks each RestApi method's annotations when that
        // method is first invoked, not here. A badly declared endpoint therefore fails only on its
        // first use.
        restApi = retrofit.create(RestApi.class);
    }

    /**
     * Nothing is sent here. Observable.create defers doRegister until subscription, and each new
     * subscription runs it again with a fresh Call, so resubscribing, for example through a retry
     * operator, repeats the request.
     */
    @Override
    public Observable<ResponseRegister> register(final RequestRegister request) {
        return Observable.create(subscriber -> doRegister(request, subscriber));
    }

    /**
     * Runs on whatever thread subscribes, and call.execute blocks that thread. Android throws
     * NetworkOnMainThreadException for network access on the main thread, so callers must
     * subscribe on a background scheduler.
     */
    final void doRegister(RequestRegister request, Subscriber<? super ResponseRegister> subscriber) {
        // Creating the Call sends nothing, so cancelling it on the early-return path below costs
        // no network traffic.
        Call<ResponseRegister> call = restApi.register(request);
        // Returns early if the subscriber has already unsubscribed or checkConnection reports no
        // usable connection. Thanks to the short-circuit, checkConnection is not even consulted
        // once the subscriber is dead. This method emits nothing itself on that path, so any
        // notice to the subscriber comes from checkConnection.
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            // Blocks until the response headers arrive and the body is converted. Only IOException
            // is caught below, so a RuntimeException thrown by the converter leaves this method
            // uncaught.
            Response<ResponseRegister> response = call.execute();
            // isSuccessful means a status from 200 through 299. For example, 201 emits the body,
            // while 400 or 500 takes the error branch.
            if (response.isSuccessful()) {
                // For a 204 or 205 reply Retrofit gives a null body, and RxJava 1 passes that null
                // to onNext unchanged, so subscribers must tolerate it.
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                // Converts the error body into a ResponseError using the converters held by
                // retrofit. The number 1 passed next tags this method's failures on both failure
                // paths.
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 1);
            }
        } catch (IOException e) {
            // The third argument is true, so logError only writes through LOG and does not print
            // the stack trace.
            logError("register", e, true);
            // Every transport-level failure, whether a timeout, a refused connection or an
            // unreadable stream, gets the same generic text from
            // getErrorMessage(Integer.MIN_VALUE) and the tag 1. The parsed HTTP error above is
            // never used here.
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 1));
        }
    }

    /**
     * The lambda captures the request by reference, and the Call is built only on subscription.
     * Whatever state the RequestLogin object has at subscribe time is what gets serialized.
     */
    @Override
    public Observable<ResponseLogin> logIn(final RequestLogin request) {
        return Observable.create(subscriber -> doLogIn(request, subscriber));
    }

    /**
     * Same sequence as doRegister; both failure paths carry the number 2, which differs from
     * register's 1.
     */
    final void doLogIn(RequestLogin request, Subscriber<? super ResponseLogin> subscriber) {
        Call<ResponseLogin> call = restApi.logIn(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseLogin> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError error = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, error, 2);
            }
        } catch (IOException e) {
            logError("logIn", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 2));
        }
    }

    /**
     * Typed as Object because RestApi declares Call<Object> for this endpoint. The emitted value
     * is whatever CustomGsonConverterFactory yields for an Object target, and may be null on an
     * empty success.
     */
    @Override
    public Observable<Object> resetPassword(final RequestResetPassword request) {
        return Observable.create(subscriber -> doResetPassword(request, subscriber));
    }

    /**
     * Failures carry the number 3. A successful reply emits the loosely typed body and then
     * completes.
     */
    final void doResetPassword(RequestResetPassword request, Subscriber<? super Object> subscriber) {
        Call<Object> call = restApi.resetPassword(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<Object> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 3);
            }
        } catch (IOException e) {
            logError("resetPassword", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 3));
        }
    }

    /**
     * Deferred like the others; the request object is read only when the Call is built during
     * subscription.
     */
    @Override
    public Observable<ResponseChangePassword> changePassword(final RequestChangePassword request) {
        return Observable.create(subscriber -> doChangePassword(request, subscriber));
    }

    /**
     * Uses the number 4 on both failure paths. That differs from settingsChangePassword, which
     * posts RequestSettingsChangePassword and uses 104.
     */
    final void doChangePassword(RequestChangePassword request, Subscriber<? super ResponseChangePassword> subscriber) {
        Call<ResponseChangePassword> call = restApi.changePassword(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseChangePassword> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 4);
            }
        } catch (IOException e) {
            logError("changePassword", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 4));
        }
    }

    /**
     * Deferred social sign-in; a new subscription sends the authorization request again.
     */
    @Override
    public Observable<ResponseAuthorizationSocial> loginWithSocialNetwork(final RequestAuthorizationSocial request) {
        return Observable.create(subscriber -> doLoginWithSocialNetwork(request, subscriber));
    }

    /**
     * Failures carry the number 6, not 5. Number 5 belongs to updateProfile below.
     */
    final void doLoginWithSocialNetwork(RequestAuthorizationSocial request, Subscriber<? super ResponseAuthorizationSocial> subscriber) {
        Call<ResponseAuthorizationSocial> call = restApi.loginWithSocialNetwork(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseAuthorizationSocial> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 6);
            }
        } catch (IOException e) {
            logError("loginWithSocialNetwork", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 6));
        }
    }

    /**
     * Defers the profile update until subscription; the RequestUpdateProfile is serialized at that
     * moment.
     */
    @Override
    public Observable<ResponseUpdateProfile> updateProfile(final RequestUpdateProfile request) {
        return Observable.create(subscriber -> doUpdateProfile(request, subscriber));
    }

    /**
     * Uses the number 5 on both failure paths; a successful reply emits ResponseUpdateProfile and
     * completes.
     */
    final void doUpdateProfile(RequestUpdateProfile request, Subscriber<? super ResponseUpdateProfile> subscriber) {
        Call<ResponseUpdateProfile> call = restApi.updateProfile(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseUpdateProfile> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 5);
            }
        } catch (IOException e) {
            logError("updateProfile", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 5));
        }
    }

    /**
     * Takes no arguments, so the Call depends only on the RestApi declaration and on the headers
     * HeaderInterceptor adds.
     */
    @Override
    public Observable<ResponseDeleteAvatar> deletePhoto() {
        return Observable.create(subscriber -> doDeletePhoto(subscriber));
    }

    /**
     * Unlike most wrappers, the Call creation and the checks sit inside the try. Behaviour is
     * unchanged because neither of them throws IOException. Failures carry the number 208.
     */
    final void doDeletePhoto(Subscriber<? super ResponseDeleteAvatar> subscriber) {
        try {
            Call<ResponseDeleteAvatar> call = restApi.deletePhoto();
            if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
                call.cancel();
                return;
            }

            Response<ResponseDeleteAvatar> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 208);
            }
        } catch (IOException e) {
            logError("deletePhoto", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 208));
        }
    }

    /**
     * Deferred, argument-free request through restApi, like deletePhoto.
     */
    @Override
    public Observable<ResponseDeleteProfileBackground> deleteProfileBackground() {
        return Observable.create(subscriber -> doDeleteProfileBackground(subscriber));
    }

    /**
     * Same layout as doDeletePhoto, with everything inside the try; both failure paths use the
     * number 68.
     */
    final void doDeleteProfileBackground(Subscriber<? super ResponseDeleteProfileBackground> subscriber) {
        try {
            Call<ResponseDeleteProfileBackground> call = restApi.deleteProfileBackground();
            if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
                call.cancel();
                return;
            }

            Response<ResponseDeleteProfileBackground> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 68);
            }
        } catch (IOException e) {
            logError("deleteProfileBackground", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 68));
        }
    }

    /**
     * The same RequestCreateEvent type is also used by editEvent, where it is combined with an
     * event id.
     */
    @Override
    public Observable<ResponseCreateEvent> createEvent(final RequestCreateEvent request) {
        return Observable.create(subscriber -> doCreateEvent(request, subscriber));
    }

    /**
     * Failures carry the number 20. The created event comes back as ResponseCreateEvent through
     * onNext.
     */
    final void doCreateEvent(RequestCreateEvent request, Subscriber<? super ResponseCreateEvent> subscriber) {
        Call<ResponseCreateEvent> call = restApi.createEvent(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseCreateEvent> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 20);
            }
        } catch (IOException e) {
            logError("createEvent", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 20));
        }
    }

    /**
     * eventUUID is passed to restApi without any check here, so null or empty values are handled,
     * or rejected, by Retrofit and the server.
     */
    @Override
    public Observable<ResponseDeleteEvent> deleteEvent(final String eventUUID) {
        return Observable.create(subscriber -> doDeleteEvent(eventUUID, subscriber));
    }

    /**
     * Uses the number 31 on both failure paths.
     */
    final void doDeleteEvent(String eventUUID, Subscriber<? super ResponseDeleteEvent> subscriber) {
        Call<ResponseDeleteEvent> call = restApi.deleteEvent(eventUUID);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseDeleteEvent> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 31);
            }
        } catch (IOException e) {
            logError("deleteEvent", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 31));
        }
    }

    /**
     * Deferred like the rest, but its do-method uses the upload client rather than restApi. It
     * also skips both the subscriber-alive check and the connection check before starting.
     */
    @Override
    public Observable<Object> uploadMediaToAmazon(MediaType whatToUpload, String url, String filenameToUpload, Bitmap bitmapToUpload, int photoRotation, HttpProgressListener progressListener) {
        return Observable.create(subscriber -> doUploadMediaToAmazon(whatToUpload, url, filenameToUpload, bitmapToUpload, photoRotation, progressListener, subscriber));
    }

    /**
     * Picks the image or video path, executes a synchronous PUT, then reports with the number 21.
     * Unlike the Retrofit wrappers, the value emitted on success is the raw okhttp3 ResponseBody,
     * not a parsed model.
     */
    final void doUploadMediaToAmazon(MediaType whatToUpload, String url, String filenameToUpload, Bitmap bitmapToUpload, int photoRotation, HttpProgressListener progressListener, Subscriber<? super Object> subscriber) {
        try {
            okhttp3.Response response;
            // Only MediaType.PHOTO goes down the image path; every other MediaType value is sent
            // as an MP4 file read from filenameToUpload.
            boolean isPhoto = whatToUpload == MediaType.PHOTO;
            if (isPhoto) {
                response = uploadImageFileToAmazon(url, filenameToUpload, bitmapToUpload, photoRotation, progressListener);
            } else {
                response = uploadVideoFileToAmazon(url, filenameToUpload, progressListener);
            }
            // okhttp3.Response.isSuccessful also covers 200 through 299; anything else goes to the
            // error parser.
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                // Here parseError receives an okhttp3.Response rather than a Retrofit Response,
                // with the same retrofit instance for conversion.
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 21);
            }
        } catch (IOException e) {
            logError("uploadMediaToAmazon", e, true);

            // UnknownHostException, thrown when the host name cannot be resolved, is singled out.
            // It gets getErrorMessage(Integer.MAX_VALUE) and UNKNOWN_HOST_ERROR, while every other
            // IOException, timeouts included, gets Integer.MIN_VALUE and UNKNOWN_ERROR. Both keep
            // the number 21.
            if (e instanceof UnknownHostException) {
                thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MAX_VALUE), 21, ErrorDescription.UNKNOWN_HOST_ERROR));
            } else {
                thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 21, ErrorDescription.UNKNOWN_ERROR));
            }
        }
    }

    /**
     * A caller-supplied bitmap is used as is, and photoRotation is then ignored. Only when
     * bitmapToUpload is null is the file at filenameToUpload decoded, with 1080, 1920 and
     * photoRotation passed to loadBitmapWithSizeAndRotation.
     */
    private okhttp3.Response uploadImageFileToAmazon(String url, String filenameToUpload, Bitmap bitmapToUpload, int photoRotation, HttpProgressListener progressListener) throws IOException {
        Bitmap bitmap = bitmapToUpload != null
                ? bitmapToUpload
                : CaptureMediaUtils.Bitmaps.loadBitmapWithSizeAndRotation(appContext, filenameToUpload, 1080, 1920, photoRotation);
        // The whole encoded image is built in memory before any byte is sent.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 100 is the top JPEG setting, so the array grows with the image and stays in
        // memory until the upload finishes. Any non-JPEG source is re-encoded as JPEG here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] bytes = outputStream.toByteArray();
        // The same "image/jpeg" string is set both as an explicit header and as the body's
        // contentType.
        return createAndExecuteRequest(url, createRequestBodyForImage(bytes), "image/jpeg", progressListener);
    }

    /**
     * Request body over a fixed byte array. contentLength returns the exact size, so OkHttp can
     * send a Content-Length header instead of chunked encoding, and any wrapper reporting progress
     * has a known total.
     */
    private static RequestBody createRequestBodyForImage(final byte[] imageBytes) {
        return new RequestBody() {
            @Override
            public okhttp3.MediaType contentType() {
                return okhttp3.MediaType.parse("image/jpeg");
            }

            @Override
            public long contentLength() {
                return imageBytes.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    // Okio.source adapts the InputStream, and writeAll copies until the source is
                    // exhausted, so a 500000-byte array is written in full in one call.
                    source = Okio.source(new ByteArrayInputStream(imageBytes));
                    sink.writeAll(source);
                } finally {
                    // closeQuietly skips a null source, left when Okio.source was never reached,
                    // and ignores checked exceptions from close.
                    Util.closeQuietly(source);
                }
            }
        };
    }

    /**
     * File-backed body: OkHttp reads the file only while writing, so the video is streamed rather
     * than loaded into memory, and its length comes from the file. A missing file raises an
     * IOException during execute and ends up on doUploadMediaToAmazon's UNKNOWN_ERROR path.
     */
    private okhttp3.Response uploadVideoFileToAmazon(String url, String filenameToUpload, HttpProgressListener progressListener) throws IOException {
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("video/mp4"), new File(filenameToUpload));
        return createAndExecuteRequest(url, requestBody, "video/mp4", progressListener);
    }

    /**
     * Sends the body as a PUT to the absolute url, not relative to the backend base URL. The body
     * is wrapped by ProgressHelper with progressListener, and the request runs synchronously on
     * the calling thread through the upload client.
     */
    private okhttp3.Response createAndExecuteRequest(String url, RequestBody requestBody, String contentType, HttpProgressListener progressListener) throws IOException {
        // Builds a PUT to the absolute url with one explicit header. The body is wrapped by
        // ProgressHelper so progressListener can observe the bytes written.
        Request request = new Request.Builder()
                .url(url)
                .header("Content-Type", contentType)
                .put(ProgressHelper.addProgressRequestListener(requestBody, progressListener))
                .build();

        // Uploads use their own client, created on first use
        if (amazonHttpClient == null) {
            // The check and assignment are not synchronized. The client is simply created on first
            // use and kept.
            amazonHttpClient = createHttpClient();
        }
        // Blocks the subscribing thread for as long as the upload takes. The caller receives the
        // Response and is responsible for its body.
        return amazonHttpClient.newCall(request).execute();
    }

    /**
     * Builds a client that shares nothing with the backend client: it has no HeaderInterceptor and
     * its own connection pool and dispatcher.
     */
    private static OkHttpClient createHttpClient() {
        // Its own dispatcher with the same cap of 10. As with the backend client, the cap affects
        // only enqueued calls, and uploads use execute.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(10);
        // Each timeout is 60 minutes, against 60 seconds on the backend client. OkHttp applies
        // these to single connect, read and write operations rather than to the whole transfer, so
        // an upload fails only on a stall that long. Redirects, including switches between http
        // and https, are followed.
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.MINUTES)
                .readTimeout(60, TimeUnit.MINUTES)
                .writeTimeout(60, TimeUnit.MINUTES)
                .followRedirects(true)
                .followSslRedirects(true)
                .dispatcher(dispatcher)
                .build();
    }

    /**
     * Defers the status request until subscription; each subscription fetches fresh status for
     * eventUUID.
     */
    @Override
    public Observable<ResponseEventStatus> getEventStatus(final String eventUUID) {
        return Observable.create(subscriber -> doGetEventStatus(eventUUID, subscriber));
    }

    /**
     * Failures carry the number 22. The status model is emitted once and the stream completes.
     */
    final void doGetEventStatus(String eventUUID, Subscriber<? super ResponseEventStatus> subscriber) {
        Call<ResponseEventStatus> call = restApi.getEventStatus(eventUUID);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventStatus> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 22);
            }
        } catch (IOException e) {
            logError("getEventStatus", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 22));
        }
    }

    /**
     * Reuses RequestCreateEvent as the edit body, with eventUUID selecting which event changes.
     */
    @Override
    public Observable<ResponseEditEvent> editEvent(final String eventUUID, final RequestCreateEvent request) {
        return Observable.create(subscriber -> doEditEvent(eventUUID, request, subscriber));
    }

    /**
     * Both failure paths use the number 30; the updated event comes back as ResponseEditEvent.
     */
    final void doEditEvent(String eventUUID, RequestCreateEvent request, Subscriber<? super ResponseEditEvent> subscriber) {
        Call<ResponseEditEvent> call = restApi.editEvent(eventUUID, request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEditEvent> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 30);
            }
        } catch (IOException e) {
            logError("editEvent", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 30));
        }
    }

    /**
     * Argument-free request; every subscription sends it again.
     */
    @Override
    public Observable<ResponseTrendsetters> getTopUsers() {
        return Observable.create(subscriber -> doGetTopUsers(subscriber));
    }

    /**
     * Uses the number 60 on failure. The result type is ResponseTrendsetters even though the
     * method name speaks of top users.
     */
    final void doGetTopUsers(Subscriber<? super ResponseTrendsetters> subscriber) {
        Call<ResponseTrendsetters> call = restApi.getTopUsers();
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseTrendsetters> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 60);
            }
        } catch (IOException e) {
            logError("getTopUsers", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 60));
        }
    }

    /**
     * Defers loading the settings until subscription.
     */
    @Override
    public Observable<ResponseSettings> getSettings() {
        return Observable.create(subscriber -> doGetSettings(subscriber));
    }

    /**
     * Failures carry the number 100, the first of the 100-range numbers used by the
     * settings-related methods in this class.
     */
    final void doGetSettings(Subscriber<? super ResponseSettings> subscriber) {
        Call<ResponseSettings> call = restApi.getSettings();
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseSettings> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 100);
            }
        } catch (IOException e) {
            logError("getSettings", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 100));
        }
    }

    /**
     * Typed as Object because RestApi declares Call<Object>; subscribers get the converted body,
     * possibly null, and then completion.
     */
    @Override
    public Observable<Object> saveSettings(final RequestSaveSettings request) {
        return Observable.create(subscriber -> doSaveSettings(request, subscriber));
    }

    /**
     * Uses the number 101 on both failure paths.
     */
    final void doSaveSettings(RequestSaveSettings request, Subscriber<? super Object> subscriber) {
        Call<Object> call = restApi.saveSettings(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<Object> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 101);
            }
        } catch (IOException e) {
            logError("saveSettings", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 101));
        }
    }

    /**
     * Deferred; the RequestAddSocialNetwork is serialized when the subscription runs.
     */
    @Override
    public Observable<ResponseAddSocialNetwork> addSocialNetwork(final RequestAddSocialNetwork request) {
        return Observable.create(subscriber -> doAddSocialNetwork(request, subscriber));
    }

    /**
     * Failures carry the number 7, next to removeSocialNetwork's 8.
     */
    final void doAddSocialNetwork(RequestAddSocialNetwork request, Subscriber<? super ResponseAddSocialNetwork> subscriber) {
        Call<ResponseAddSocialNetwork> call = restApi.addSocialNetwork(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseAddSocialNetwork> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 7);
            }
        } catch (IOException e) {
            logError("addSocialNetwork", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 7));
        }
    }

    /**
     * socialType is sent as given, with no validation in this class.
     */
    @Override
    public Observable<ResponseRemoveSocialNetwork> removeSocialNetwork(final String socialType) {
        return Observable.create(subscriber -> doRemoveSocialNetwork(socialType, subscriber));
    }

    /**
     * Uses the number 8 on both failure paths.
     */
    final void doRemoveSocialNetwork(String socialType, Subscriber<? super ResponseRemoveSocialNetwork> subscriber) {
        Call<ResponseRemoveSocialNetwork> call = restApi.removeSocialNetwork(socialType);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseRemoveSocialNetwork> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 8);
            }
        } catch (IOException e) {
            logError("removeSocialNetwork", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 8));
        }
    }

    /**
     * Unlike most wrappers, the parameter is not declared final. The lambda can still capture it
     * because it is effectively final.
     */
    @Override
    public Observable<ResponseSettingsAddEmail> connectEmail(RequestSettingsAddEmail requestSettingsAddEmail) {
        return Observable.create(subscriber -> doConnectEmail(requestSettingsAddEmail, subscriber));
    }

    /**
     * Failures carry the number 102. The log label reads "settings, connectEmail", which is the
     * text that appears in LOG output.
     */
    final void doConnectEmail(RequestSettingsAddEmail requestSettingsAddEmail, Subscriber<? super ResponseSettingsAddEmail> subscriber) {
        Call<ResponseSettingsAddEmail> call = restApi.connectEmail(requestSettingsAddEmail);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseSettingsAddEmail> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 102);
            }
        } catch (IOException e) {
            logError("settings, connectEmail", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 102));
        }
    }

    /**
     * Deferred friend lookup; the request object is captured and sent only on subscription.
     */
    @Override
    public Observable<ResponseFriendsFromSocial> getFriendsFromSocialNetwork(final RequestFriendsFromSocial request) {
        return Observable.create(subscriber -> doGetFriendsFromSocialNetwork(request, subscriber));
    }

    /**
     * Calls restApi.getFriendsFromSocial, whose name differs from this method's. Failures carry
     * the number 9.
     */
    final void doGetFriendsFromSocialNetwork(RequestFriendsFromSocial request, Subscriber<? super ResponseFriendsFromSocial> subscriber) {
        Call<ResponseFriendsFromSocial> call = restApi.getFriendsFromSocial(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseFriendsFromSocial> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 9);
            }
        } catch (IOException e) {
            logError("getFriendsFromSocialNetwork", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 9));
        }
    }

    /**
     * Returns the same response type as subscribeToFriend; only the endpoint and the error number
     * differ.
     */
    @Override
    public Observable<ResponseSubscribeToSocialFriend> unSubscribeFromFriend(final String uuid) {
        return Observable.create(subscriber -> doUnSubscribeFromFriend(uuid, subscriber));
    }

    /**
     * Failures carry the number 59, one above subscribeToFriend's 58.
     */
    final void doUnSubscribeFromFriend(String uuid, Subscriber<? super ResponseSubscribeToSocialFriend> subscriber) {
        Call<ResponseSubscribeToSocialFriend> call = restApi.unSubscribeFromFriend(uuid);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseSubscribeToSocialFriend> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 59);
            }
        } catch (IOException e) {
            logError("unSubscribeFromFriend", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 59));
        }
    }

    /**
     * Mirror of unSubscribeFromFriend; uuid selects the user to follow.
     */
    @Override
    public Observable<ResponseSubscribeToSocialFriend> subscribeToFriend(final String uuid) {
        return Observable.create(subscriber -> doSubscribeToFriend(uuid, subscriber));
    }

    /**
     * Uses the number 58 on both failure paths.
     */
    final void doSubscribeToFriend(String uuid, Subscriber<? super ResponseSubscribeToSocialFriend> subscriber) {
        Call<ResponseSubscribeToSocialFriend> call = restApi.subscribeToFriend(uuid);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseSubscribeToSocialFriend> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 58);
            }
        } catch (IOException e) {
            logError("subscribeToFriend", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 58));
        }
    }

    /**
     * Argument-free request for the signed-in user's profile, identified through the request
     * headers.
     */
    @Override
    public Observable<ResponseProfile> getMyProfile() {
        return Observable.create(subscriber -> doGetMyProfile(subscriber));
    }

    /**
     * Failures carry the number 50. The log label is "rxGetMyProfile", so log searches must use
     * that text.
     */
    final void doGetMyProfile(Subscriber<? super ResponseProfile> subscriber) {
        Call<ResponseProfile> call = restApi.getMyProfile();
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseProfile> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 50);
            }
        } catch (IOException e) {
            logError("rxGetMyProfile", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 50));
        }
    }

    /**
     * Returns the same ResponseProfile type as getMyProfile, but for the user named by uuid.
     */
    @Override
    public Observable<ResponseProfile> getUserProfile(final String uuid) {
        return Observable.create(subscriber -> doGetUserProfile(uuid, subscriber));
    }

    /**
     * Uses the number 57 on both failure paths.
     */
    final void doGetUserProfile(String uuid, Subscriber<? super ResponseProfile> subscriber) {
        Call<ResponseProfile> call = restApi.getUserProfile(uuid);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseProfile> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 57);
            }
        } catch (IOException e) {
            logError("getUserProfile", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 57));
        }
    }

    /**
     * Deferred email change; a second subscription would send the change again.
     */
    @Override
    public Observable<ResponseChangeEmail> changeMyEmail(final RequestChangeEmail request) {
        return Observable.create(subscriber -> doChangeMyEmail(request, subscriber));
    }

    /**
     * Failures carry the number 103, within the settings range that starts at 100.
     */
    final void doChangeMyEmail(RequestChangeEmail request, Subscriber<? super ResponseChangeEmail> subscriber) {
        Call<ResponseChangeEmail> call = restApi.changeMyEmail(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseChangeEmail> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 103);
            }
        } catch (IOException e) {
            logError("changeMyEmail", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 103));
        }
    }

    /**
     * page and pageSize go to the server unchanged. No bounds or zero check happens here, so for
     * example page 0 is sent as 0.
     */
    @Override
    public Observable<ResponseGetCreatedEvents> getCreatedEvents(final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetCreatedEvents(page, pageSize, subscriber));
    }

    /**
     * Uses the number 51 on both failure paths.
     */
    final void doGetCreatedEvents(int page, int pageSize, Subscriber<? super ResponseGetCreatedEvents> subscriber) {
        Call<ResponseGetCreatedEvents> call = restApi.getCreatedEvents(page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetCreatedEvents> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 51);
            }
        } catch (IOException e) {
            logError("getCreatedEvents", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 51));
        }
    }

    /**
     * Same paging parameters as getCreatedEvents, for events the current user is going to.
     */
    @Override
    public Observable<ResponseGetEventsGoingTo> getEventsGoingTo(final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetEventsGoingTo(page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 52.
     */
    final void doGetEventsGoingTo(int page, int pageSize, Subscriber<? super ResponseGetEventsGoingTo> subscriber) {
        Call<ResponseGetEventsGoingTo> call = restApi.getEventsGoingTo(page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetEventsGoingTo> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 52);
            }
        } catch (IOException e) {
            logError("getEventsGoingTo", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 52));
        }
    }

    /**
     * Returns the same type as getCreatedEvents, but for the user named by uuid.
     */
    @Override
    public Observable<ResponseGetCreatedEvents> getEventsUserCreated(final String uuid, final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetEventsUserCreated(uuid, page, pageSize, subscriber));
    }

    /**
     * Uses the number 54. Note that the going-to variant for another user uses 53.
     */
    final void doGetEventsUserCreated(String uuid, int page, int pageSize, Subscriber<? super ResponseGetCreatedEvents> subscriber) {
        Call<ResponseGetCreatedEvents> call = restApi.getEventsUserCreated(uuid, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetCreatedEvents> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 54);
            }
        } catch (IOException e) {
            logError("getEventsUserCreated", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 54));
        }
    }

    /**
     * Same shape as getEventsUserCreated; it returns ResponseGetEventsGoingTo for another user.
     */
    @Override
    public Observable<ResponseGetEventsGoingTo> getEventsUserGoingTo(final String uuid, final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetEventsUserGoingTo(uuid, page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 53.
     */
    final void doGetEventsUserGoingTo(String uuid, int page, int pageSize, Subscriber<? super ResponseGetEventsGoingTo> subscriber) {
        Call<ResponseGetEventsGoingTo> call = restApi.getEventsUserGoingTo(uuid, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetEventsGoingTo> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 53);
            }
        } catch (IOException e) {
            logError("getEventsUserGoingTo", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 53));
        }
    }

    /**
     * Deferred feed page; every subscription fetches the page again.
     */
    @Override
    public Observable<ResponseGetFeed> getFeed(final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetFeed(page, pageSize, subscriber));
    }

    /**
     * Uses the number 120. The log label spells out the parameter list, "getFeed(int page, int
     * pageSize)".
     */
    final void doGetFeed(int page, int pageSize, Subscriber<? super ResponseGetFeed> subscriber) {
        Call<ResponseGetFeed> call = restApi.getFeed(page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetFeed> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 120);
            }
        } catch (IOException e) {
            logError("getFeed(int page, int pageSize)", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 120));
        }
    }

    /**
     * Deferred detail fetch; unlike most wrappers, its error path turns two server codes into
     * typed exceptions.
     */
    @Override
    public Observable<ResponseEventDetails> getEventDetails(final String eventUuid) {
        return Observable.create(subscriber -> doGetEventDetails(eventUuid, subscriber));
    }

    /**
     * Both failure paths carry the number 23, whether the result is a typed exception, the raw
     * ResponseError or an UnknownException.
     */
    final void doGetEventDetails(String eventUuid, Subscriber<? super ResponseEventDetails> subscriber) {
        Call<ResponseEventDetails> call = restApi.getEventDetails(eventUuid);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventDetails> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                // Two parsed codes get typed exceptions: 40927 becomes BlockedEventException and
                // 40401 becomes EventNotFoundException, each with getErrorMessage for that code.
                // Any other code passes the ResponseError through. For example, a reply parsing to
                // code 40401 reaches the subscriber as EventNotFoundException tagged 23, not as
                // the parsed model.
                if (responseErrorModel.code == 40927) {
                    thereIsAnError(subscriber, new BlockedEventException(getErrorMessage(responseErrorModel.code), 23));
                } else if (responseErrorModel.code == 40401) {
                    thereIsAnError(subscriber, new EventNotFoundException(getErrorMessage(responseErrorModel.code), 23));
                } else {
                    thereIsAnError(subscriber, responseErrorModel, 23);
                }
            }
        } catch (IOException e) {
            logError("getEventDetails", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 23));
        }
    }

    /**
     * pageSize is passed but no page number, so this asks only for the first batch of users.
     */
    @Override
    public Observable<ResponseEventDetailsUsers> getUsersGoingToEvents(final String eventUuid, final int pageSize) {
        return Observable.create(subscriber -> doGetUsersGoingToEvents(eventUuid, pageSize, subscriber));
    }

    /**
     * Uses the same 40927 and 40401 mapping as doGetEventDetails, with the number 55 on every
     * failure path.
     */
    final void doGetUsersGoingToEvents(String eventUuid, int pageSize, Subscriber<? super ResponseEventDetailsUsers> subscriber) {
        Call<ResponseEventDetailsUsers> call = restApi.getUsersGoingToEvents(eventUuid, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventDetailsUsers> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                // The code checks run in order 40927, then 40401, then everything else; each
                // branch calls thereIsAnError exactly once.
                if (responseErrorModel.code == 40927) {
                    thereIsAnError(subscriber, new BlockedEventException(getErrorMessage(responseErrorModel.code), 55));
                } else if (responseErrorModel.code == 40401) {
                    thereIsAnError(subscriber, new EventNotFoundException(getErrorMessage(responseErrorModel.code), 55));
                } else {
                    thereIsAnError(subscriber, responseErrorModel, 55);
                }
            }
        } catch (IOException e) {
            logError("getUsersGoingToEvents", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 55));
        }
    }

    /**
     * eventId chooses the event and the request carries the new status; both are captured until
     * subscription.
     */
    @Override
    public Observable<ResponseSetGoingToEventStatus> changeMyGoingToEventStatus(final String eventId, final RequestSetGoingToEventStatus request) {
        return Observable.create(subscriber -> doChangeMyGoingToEventStatus(eventId, request, subscriber));
    }

    /**
     * Failures carry the number 56, with no typed-exception mapping, unlike the event-detail
     * calls.
     */
    final void doChangeMyGoingToEventStatus(String eventId, RequestSetGoingToEventStatus request, Subscriber<? super ResponseSetGoingToEventStatus> subscriber) {
        Call<ResponseSetGoingToEventStatus> call = restApi.changeMyGoingToEventStatus(eventId, request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseSetGoingToEventStatus> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 56);
            }
        } catch (IOException e) {
            logError("changeMyGoingToEventStatus", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 56));
        }
    }

    /**
     * Comment listing for an event as a whole. startId, dir and includeInitial go to the server
     * unchanged; this class gives them no meaning.
     */
    @Override
    public Observable<ResponseGetComments> getComments(final String eventId, final int count, final String startId, final String dir, final boolean includeInitial) {
        return Observable.create(subscriber -> doGetComments(eventId, count, startId, dir, includeInitial, subscriber));
    }

    /**
     * Error handling maps 40927 and 40401 to typed exceptions. Every failure here carries 160,
     * while the per-resource overload uses 166.
     */
    final void doGetComments(String eventId, int count, String startId, String dir, boolean includeInitial, Subscriber<? super ResponseGetComments> subscriber) {
        Call<ResponseGetComments> call = restApi.getComments(eventId, count, startId, dir, includeInitial);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetComments> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                if (responseErrorModel.code == 40927) {
                    thereIsAnError(subscriber, new BlockedEventException(getErrorMessage(responseErrorModel.code), 160));
                } else if (responseErrorModel.code == 40401) {
                    thereIsAnError(subscriber, new EventNotFoundException(getErrorMessage(responseErrorModel.code), 160));
                } else {
                    thereIsAnError(subscriber, responseErrorModel, 160);
                }
            }
        } catch (IOException e) {
            logError("getComments for event", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 160));
        }
    }

    /**
     * Overload that adds resourceId, so comments are fetched for one item of the event instead of
     * the whole event.
     */
    @Override
    public Observable<ResponseGetComments> getComments(final String eventId, final String resourceId, final int count, final String startId, final String dir, final boolean includeInitial) {
        return Observable.create(subscriber -> doGetComments(eventId, resourceId, count, startId, dir, includeInitial, subscriber));
    }

    /**
     * Same 40927 and 40401 mapping as the event-level version, with the number 166 and the log
     * label "getComments for Media".
     */
    final void doGetComments(String eventId, String resourceId, int count, String startId, String dir, boolean includeInitial, Subscriber<? super ResponseGetComments> subscriber) {
        Call<ResponseGetComments> call = restApi.getComments(eventId, resourceId, count, startId, dir, includeInitial);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetComments> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                if (responseErrorModel.code == 40927) {
                    thereIsAnError(subscriber, new BlockedEventException(getErrorMessage(responseErrorModel.code), 166));
                } else if (responseErrorModel.code == 40401) {
                    thereIsAnError(subscriber, new EventNotFoundException(getErrorMessage(responseErrorModel.code), 166));
                } else {
                    thereIsAnError(subscriber, responseErrorModel, 166);
                }
            }
        } catch (IOException e) {
            logError("getComments for Media", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 166));
        }
    }

    /**
     * Posts a comment on the event itself; the request body is serialized on subscription.
     */
    @Override
    public Observable<ResponsePostComment> postComment(final String eventId, final RequestPostComment request) {
        return Observable.create(subscriber -> doPostComment(eventId, request, subscriber));
    }

    /**
     * Maps 40927 and 40401 like the read calls. Every failure carries 163.
     */
    final void doPostComment(String eventId, RequestPostComment request, Subscriber<? super ResponsePostComment> subscriber) {
        Call<ResponsePostComment> call = restApi.postComment(eventId, request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponsePostComment> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                if (responseErrorModel.code == 40927) {
                    thereIsAnError(subscriber, new BlockedEventException(getErrorMessage(responseErrorModel.code), 163));
                } else if (responseErrorModel.code == 40401) {
                    thereIsAnError(subscriber, new EventNotFoundException(getErrorMessage(responseErrorModel.code), 163));
                } else {
                    thereIsAnError(subscriber, responseErrorModel, 163);
                }
            }
        } catch (IOException e) {
            logError("addComment for Event", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 163));
        }
    }

    /**
     * Overload that comments on the item named by photoUuid within the event.
     */
    @Override
    public Observable<ResponsePostComment> postComment(final String eventId, final String photoUuid, final RequestPostComment request) {
        return Observable.create(subscriber -> doPostComment(eventId, photoUuid, request, subscriber));
    }

    /**
     * Shares the number 163 with the event-level postComment; only the log label, "addComment for
     * Media", tells the two apart.
     */
    final void doPostComment(String eventId, String photoUuid, RequestPostComment request, Subscriber<? super ResponsePostComment> subscriber) {
        Call<ResponsePostComment> call = restApi.postComment(eventId, photoUuid, request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponsePostComment> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                if (responseErrorModel.code == 40927) {
                    thereIsAnError(subscriber, new BlockedEventException(getErrorMessage(responseErrorModel.code), 163));
                } else if (responseErrorModel.code == 40401) {
                    thereIsAnError(subscriber, new EventNotFoundException(getErrorMessage(responseErrorModel.code), 163));
                } else {
                    thereIsAnError(subscriber, responseErrorModel, 163);
                }
            }
        } catch (IOException e) {
            logError("addComment for Media", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 163));
        }
    }

    /**
     * Deletes the comment commentId from the event's own thread.
     */
    @Override
    public Observable<ResponseDeleteComment> deleteComment(final String eventId, final String commentId) {
        return Observable.create(subscriber -> doDeleteComment(eventId, commentId, subscriber));
    }

    /**
     * Maps 40927 and 40401 to typed exceptions and uses the number 167 on every failure path.
     */
    final void doDeleteComment(String eventId, String commentId, Subscriber<? super ResponseDeleteComment> subscriber) {
        Call<ResponseDeleteComment> call = restApi.deleteComment(eventId, commentId);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseDeleteComment> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                if (responseErrorModel.code == 40927) {
                    thereIsAnError(subscriber, new BlockedEventException(getErrorMessage(responseErrorModel.code), 167));
                } else if (responseErrorModel.code == 40401) {
                    thereIsAnError(subscriber, new EventNotFoundException(getErrorMessage(responseErrorModel.code), 167));
                } else {
                    thereIsAnError(subscriber, responseErrorModel, 167);
                }
            }
        } catch (IOException e) {
            logError("deleteComment for event", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 167));
        }
    }

    /**
     * Overload taking photoUuid, for a comment attached to one item of the event.
     */
    @Override
    public Observable<ResponseDeleteComment> deleteComment(final String eventId, final String photoUuid, final String commentId) {
        return Observable.create(subscriber -> doDeleteComment(eventId, photoUuid, commentId, subscriber));
    }

    /**
     * Shares the number 167 with the event-level deleteComment; the log labels differ ("for event"
     * and "for media").
     */
    final void doDeleteComment(String eventId, String photoUuid, String commentId, Subscriber<? super ResponseDeleteComment> subscriber) {
        Call<ResponseDeleteComment> call = restApi.deleteComment(eventId, photoUuid, commentId);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseDeleteComment> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                if (responseErrorModel.code == 40927) {
                    thereIsAnError(subscriber, new BlockedEventException(getErrorMessage(responseErrorModel.code), 167));
                } else if (responseErrorModel.code == 40401) {
                    thereIsAnError(subscriber, new EventNotFoundException(getErrorMessage(responseErrorModel.code), 167));
                } else {
                    thereIsAnError(subscriber, responseErrorModel, 167);
                }
            }
        } catch (IOException e) {
            logError("deleteComment for media", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 167));
        }
    }

    /**
     * status is a plain string passed through to the server together with the paging values.
     */
    @Override
    public Observable<ResponseEventMembers> getEventMembers(final String eventId, final String status, final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetEventMembers(eventId, status, page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 28, without the blocked or not-found mapping.
     */
    final void doGetEventMembers(String eventId, String status, int page, int pageSize, Subscriber<? super ResponseEventMembers> subscriber) {
        Call<ResponseEventMembers> call = restApi.getEventMembers(eventId, status, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventMembers> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 28);
            }
        } catch (IOException e) {
            logError("getEventMembers", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 28));
        }
    }

    /**
     * Counterpart to getEventMembers that returns only counts.
     */
    @Override
    public Observable<ResponseEventMembersCount> getEventMembersCount(final String eventId) {
        return Observable.create(subscriber -> doGetEventMembersCount(eventId, subscriber));
    }

    /**
     * Uses the number 27 on both failure paths.
     */
    final void doGetEventMembersCount(String eventId, Subscriber<? super ResponseEventMembersCount> subscriber) {
        Call<ResponseEventMembersCount> call = restApi.getEventMembersCount(eventId);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventMembersCount> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 27);
            }
        } catch (IOException e) {
            logError("getEventMembersCount", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 27));
        }
    }

    /**
     * query narrows the invited users and page and pageSize page through them; all go to the
     * server unchanged.
     */
    @Override
    public Observable<ResponseEventInvitations> getInvitedUsers(final String eventId, final String query, final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetInvitedUsers(eventId, query, page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 29.
     */
    final void doGetInvitedUsers(String eventId, String query, int page, int pageSize, Subscriber<? super ResponseEventInvitations> subscriber) {
        Call<ResponseEventInvitations> call = restApi.getInvitedUsers(eventId, query, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventInvitations> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 29);
            }
        } catch (IOException e) {
            logError("getInvitedUsers", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 29));
        }
    }

    /**
     * One invitation per call; inviting several users means subscribing once per user.
     */
    @Override
    public Observable<ResponseInviteUser> inviteUser(final String eventUuid, final String userUuid) {
        return Observable.create(subscriber -> doInviteUser(eventUuid, userUuid, subscriber));
    }

    /**
     * Uses the number 61 on both failure paths.
     */
    final void doInviteUser(String eventUuid, String userUuid, Subscriber<? super ResponseInviteUser> subscriber) {
        Call<ResponseInviteUser> call = restApi.inviteUser(eventUuid, userUuid);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseInviteUser> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 61);
            }
        } catch (IOException e) {
            logError("inviteUser", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 61));
        }
    }

    /**
     * geonameId is a boxed Long, so null can reach restApi, and what Retrofit does with it depends
     * on the RestApi declaration.
     */
    @Override
    public Observable<ResponseInviteAllFriendsToEvent> inviteAllUsers(final String eventUuid, final Long geonameId) {
        return Observable.create(subscriber -> doInviteAllUsers(eventUuid, geonameId, subscriber));
    }

    /**
     * Failures carry the number 62.
     */
    final void doInviteAllUsers(String eventUuid, Long geonameId, Subscriber<? super ResponseInviteAllFriendsToEvent> subscriber) {
        Call<ResponseInviteAllFriendsToEvent> call = restApi.inviteAllUsers(eventUuid, geonameId);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseInviteAllFriendsToEvent> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 62);
            }
        } catch (IOException e) {
            logError("inviteAllUsers", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 62));
        }
    }

    /**
     * Paged item list for an event; unlike the member calls, it maps the blocked and not-found
     * codes.
     */
    @Override
    public Observable<ResponseEventTranslation> getTranslation(final String eventUuid, final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetTranslation(eventUuid, page, pageSize, subscriber));
    }

    /**
     * Maps 40927 to BlockedEventException and 40401 to EventNotFoundException; every failure
     * carries 80.
     */
    final void doGetTranslation(String eventUuid, int page, int pageSize, Subscriber<? super ResponseEventTranslation> subscriber) {
        Call<ResponseEventTranslation> call = restApi.getTranslation(eventUuid, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventTranslation> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                if (responseErrorModel.code == 40927) {
                    thereIsAnError(subscriber, new BlockedEventException(getErrorMessage(responseErrorModel.code), 80));
                } else if (responseErrorModel.code == 40401) {
                    thereIsAnError(subscriber, new EventNotFoundException(getErrorMessage(responseErrorModel.code), 80));
                } else {
                    thereIsAnError(subscriber, responseErrorModel, 80);
                }
            }
        } catch (IOException e) {
            logError("getTranslation", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 80));
        }
    }

    /**
     * Deferred confirmation; the request body is read when the subscription runs.
     */
    @Override
    public Observable<ResponseConfirmUploadMediaToTranslation> confirmMediaUploadedToTranslation(final String eventUuid, final RequestConfirmUploadingToTranslation request) {
        return Observable.create(subscriber -> doConfirmMediaUploadedToTranslation(eventUuid, request, subscriber));
    }

    /**
     * Uses the number 84 on both failure paths.
     */
    final void doConfirmMediaUploadedToTranslation(String eventUuid, RequestConfirmUploadingToTranslation request, Subscriber<? super ResponseConfirmUploadMediaToTranslation> subscriber) {
        Call<ResponseConfirmUploadMediaToTranslation> call = restApi.confirmMediaUploadedToTranslation(eventUuid, request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseConfirmUploadMediaToTranslation> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 84);
            }
        } catch (IOException e) {
            logError("confirmMediaUploadedToTranslation", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 84));
        }
    }

    /**
     * Returns ResponseGetUploadMediaInfo; the video variant returns the same type and differs only
     * in its request type.
     */
    @Override
    public Observable<ResponseGetUploadMediaInfo> getUploadingImageInfo(final RequestGetUploadImageInfo request) {
        return Observable.create(subscriber -> doGetUploadingImageInfo(request, subscriber));
    }

    /**
     * Failures carry the number 81.
     */
    final void doGetUploadingImageInfo(RequestGetUploadImageInfo request, Subscriber<? super ResponseGetUploadMediaInfo> subscriber) {
        Call<ResponseGetUploadMediaInfo> call = restApi.getUploadingImageInfo(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetUploadMediaInfo> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 81);
            }
        } catch (IOException e) {
            logError("getUploadingImageInfo", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 81));
        }
    }

    /**
     * Same response type as getUploadingImageInfo, built from a RequestGetUploadVideoInfo.
     */
    @Override
    public Observable<ResponseGetUploadMediaInfo> getUploadingVideoInfo(final RequestGetUploadVideoInfo request) {
        return Observable.create(subscriber -> doGetUploadingVideoInfo(request, subscriber));
    }

    /**
     * Failures carry the number 82.
     */
    final void doGetUploadingVideoInfo(RequestGetUploadVideoInfo request, Subscriber<? super ResponseGetUploadMediaInfo> subscriber) {
        Call<ResponseGetUploadMediaInfo> call = restApi.getUploadingVideoInfo(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetUploadMediaInfo> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 82);
            }
        } catch (IOException e) {
            logError("getUploadingVideoInfo", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 82));
        }
    }

    /**
     * mediaUuid picks the item and eventUuid the event it belongs to.
     */
    @Override
    public Observable<ResponseDeleteItemFromTranslation> deleteItemFromTranslation(final String eventUuid, final String mediaUuid) {
        return Observable.create(subscriber -> doDeleteItemFromTranslation(eventUuid, mediaUuid, subscriber));
    }

    /**
     * Uses the number 83 on both failure paths, without the blocked or not-found mapping used by
     * getTranslation.
     */
    final void doDeleteItemFromTranslation(String eventUuid, String mediaUuid, Subscriber<? super ResponseDeleteItemFromTranslation> subscriber) {
        Call<ResponseDeleteItemFromTranslation> call = restApi.deleteItemFromTranslation(eventUuid, mediaUuid);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseDeleteItemFromTranslation> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 83);
            }
        } catch (IOException e) {
            logError("deleteItemFromTranslation", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 83));
        }
    }

    /**
     * Separate from changePassword: it posts a different request type to a different RestApi
     * method.
     */
    @Override
    public Observable<ResponseSettingsChangePassword> settingsChangePassword(final RequestSettingsChangePassword requestSettingsChangePassword) {
        return Observable.create(subscriber -> doSettingsChangePassword(requestSettingsChangePassword, subscriber));
    }

    /**
     * Failures carry the number 104.
     */
    final void doSettingsChangePassword(RequestSettingsChangePassword requestSettingsChangePassword, Subscriber<? super ResponseSettingsChangePassword> subscriber) {
        Call<ResponseSettingsChangePassword> call = restApi.settingsChangePassword(requestSettingsChangePassword);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseSettingsChangePassword> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 104);
            }
        } catch (IOException e) {
            logError("settingsChangePassword", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 104));
        }
    }

    /**
     * Paged list passed straight through.
     */
    @Override
    public Observable<ResponseAllowedAccountsList> getAllowedAccountsList(final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetAllowedAccountsList(page, pageSize, subscriber));
    }

    /**
     * Uses the number 105 on both failure paths.
     */
    final void doGetAllowedAccountsList(int page, int pageSize, Subscriber<? super ResponseAllowedAccountsList> subscriber) {
        Call<ResponseAllowedAccountsList> call = restApi.getAllowedAccountsList(page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseAllowedAccountsList> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 105);
            }
        } catch (IOException e) {
            logError("getAllowedAccountsList", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 105));
        }
    }

    /**
     * Same paging shape as getAllowedAccountsList, against a different endpoint.
     */
    @Override
    public Observable<ResponseTrustedAccountsList> getTrustedAccountsList(final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetTrustedAccountsList(page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 106.
     */
    final void doGetTrustedAccountsList(int page, int pageSize, Subscriber<? super ResponseTrustedAccountsList> subscriber) {
        Call<ResponseTrustedAccountsList> call = restApi.getTrustedAccountsList(page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseTrustedAccountsList> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 106);
            }
        } catch (IOException e) {
            logError("getTrustedAccountsList", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 106));
        }
    }

    /**
     * query, page and pageSize are sent unchanged; an empty query is not filtered out here.
     */
    @Override
    public Observable<ResponseSearch> searchMultiaccessUser(final String query, final int page, final int pageSize) {
        return Observable.create(subscriber -> doSearchMultiaccessUser(query, page, pageSize, subscriber));
    }

    /**
     * Uses the number 107 and emits a ResponseSearch page.
     */
    final void doSearchMultiaccessUser(String query, int page, int pageSize, Subscriber<? super ResponseSearch> subscriber) {
        Call<ResponseSearch> call = restApi.searchMultiaccessUser(query, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseSearch> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 107);
            }
        } catch (IOException e) {
            logError("searchMultiaccessUser", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 107));
        }
    }

    /**
     * userId names the account to grant permission to; the matching revoke call uses 109.
     */
    @Override
    public Observable<ResponseGrantMultiaccessPermission> grantMultiaccessPermissions(final String userId) {
        return Observable.create(subscriber -> doGrantMultiaccessPermissions(userId, subscriber));
    }

    /**
     * Failures carry the number 108.
     */
    final void doGrantMultiaccessPermissions(String userId, Subscriber<? super ResponseGrantMultiaccessPermission> subscriber) {
        Call<ResponseGrantMultiaccessPermission> call = restApi.grantMultiaccessPermissions(userId);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGrantMultiaccessPermission> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 108);
            }
        } catch (IOException e) {
            logError("grantMultiaccessPermissions", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 108));
        }
    }

    /**
     * Inverse of grantMultiaccessPermissions, with the same single userId argument.
     */
    @Override
    public Observable<ResponseRevokeMultiaccessPermission> revokeMultiaccessPermissions(final String userId) {
        return Observable.create(subscriber -> doRevokeMultiaccessPermissions(userId, subscriber));
    }

    /**
     * Uses the number 109 on both failure paths.
     */
    final void doRevokeMultiaccessPermissions(String userId, Subscriber<? super ResponseRevokeMultiaccessPermission> subscriber) {
        Call<ResponseRevokeMultiaccessPermission> call = restApi.revokeMultiaccessPermissions(userId);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseRevokeMultiaccessPermission> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 109);
            }
        } catch (IOException e) {
            logError("revokeMultiaccessPermissions", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 109));
        }
    }

    /**
     * Argument-free request; resubscribing fetches fresh details.
     */
    @Override
    public Observable<ResponseActivityDetails> getActivityDetails() {
        return Observable.create(subscriber -> doGetActivityDetails(subscriber));
    }

    /**
     * Failures carry the number 140.
     */
    final void doGetActivityDetails(Subscriber<? super ResponseActivityDetails> subscriber) {
        Call<ResponseActivityDetails> call = restApi.getActivityDetails();
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseActivityDetails> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 140);
            }
        } catch (IOException e) {
            logError("getActivityDetails", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 140));
        }
    }

    /**
     * page and pageSize are not declared final, but the lambda can capture them because they are
     * never reassigned.
     */
    @Override
    public Observable<ResponseHashTags> getHashTags(final String query, int page, int pageSize) {
        return Observable.create(subscriber -> doGetHashTags(query, page, pageSize, subscriber));
    }

    /**
     * Uses the number 205 on both failure paths.
     */
    final void doGetHashTags(String query, int page, int pageSize, Subscriber<? super ResponseHashTags> subscriber) {
        Call<ResponseHashTags> call = restApi.getHashTags(query, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseHashTags> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 205);
            }
        } catch (IOException e) {
            logError("getHashTags", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 205));
        }
    }

    /**
     * Eleven search parameters, most of them boxed. Any of the Double and Long values can be null
     * and is handed to restApi as such, in the order shown.
     */
    @Override
    public Observable<ResponseDiscoverSearchMain> searchEvents(final String sortBy, final String text, final Double latitude, final Double longitude, final Double f_latitude, final Double f_longitude, final Long f_from_date, final Long f_to_date, final Long geonameid, final int page, final int pageSize) {
        return Observable.create(subscriber -> doSearchEvents(sortBy, text, latitude, longitude, f_latitude, f_longitude, f_from_date, f_to_date, geonameid, page, pageSize, subscriber));
    }

    /**
     * Forwards every argument positionally, so the order here must match the RestApi declaration
     * exactly. Failures carry the number 121.
     */
    final void doSearchEvents(String sortBy, String text, Double latitude, Double longitude, Double f_latitude, Double f_longitude, Long f_from_date, Long f_to_date, Long geonameid, int page, int pageSize, Subscriber<? super ResponseDiscoverSearchMain> subscriber) {
        Call<ResponseDiscoverSearchMain> call = restApi.searchEvents(sortBy, text, latitude, longitude, f_latitude, f_longitude, f_from_date, f_to_date, geonameid, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseDiscoverSearchMain> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 121);
            }
        } catch (IOException e) {
            logError("searchEvents", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 121));
        }
    }

    /**
     * geonameId is a boxed Long and may be null; query and the paging values pass through
     * unchanged.
     */
    @Override
    public Observable<ResponseDiscoverSearchUsers> searchUsers(final String query, final Long geonameId, final int page, final int pageSize) {
        return Observable.create(subscriber -> doSearchUsers(query, geonameId, page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 122.
     */
    final void doSearchUsers(String query, Long geonameId, int page, int pageSize, Subscriber<? super ResponseDiscoverSearchUsers> subscriber) {
        Call<ResponseDiscoverSearchUsers> call = restApi.searchUsers(query, geonameId, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseDiscoverSearchUsers> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 122);
            }
        } catch (IOException e) {
            logError("searchUsers", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 122));
        }
    }

    /**
     * Combines a request body with sortBy and paging values, all forwarded together on
     * subscription.
     */
    @Override
    public Observable<ResponseSearchEventsByHashTags> searchEventsByHashTags(final RequestSearchEventsByHashTags requestSearchEventsByHashTags, final String sortBy, final int page, final int pageSize) {
        return Observable.create(subscriber -> doSearchEventsByHashTags(requestSearchEventsByHashTags, sortBy, page, pageSize, subscriber));
    }

    /**
     * Uses the number 124 on both failure paths.
     */
    final void doSearchEventsByHashTags(RequestSearchEventsByHashTags requestSearchEventsByHashTags, String sortBy, int page, int pageSize, Subscriber<? super ResponseSearchEventsByHashTags> subscriber) {
        Call<ResponseSearchEventsByHashTags> call = restApi.searchEventsByHashTags(requestSearchEventsByHashTags, sortBy, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseSearchEventsByHashTags> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 124);
            }
        } catch (IOException e) {
            logError("searchEventsByHashTags", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 124));
        }
    }

    /**
     * The area is given as a north-east and a south-west coordinate pair, plus an optional date
     * range; all are boxed and may be null.
     */
    @Override
    public Observable<ResponseGetClusteredEvents> getEventsClustered(final String text, final Double neLatitude, final Double neLongitude, final Double swLatitude, final Double swLongitude, final Long fromDate, final Long toDate) {
        return Observable.create(subscriber -> doGetEventsClustered(text, neLatitude, neLongitude, swLatitude, swLongitude, fromDate, toDate, subscriber));
    }

    /**
     * The four coordinates are forwarded in the order ne latitude, ne longitude, sw latitude, sw
     * longitude, which RestApi must match. Failures carry the number 125.
     */
    final void doGetEventsClustered(String text, Double neLatitude, Double neLongitude, Double swLatitude, Double swLongitude, Long fromDate, Long toDate, Subscriber<? super ResponseGetClusteredEvents> subscriber) {
        Call<ResponseGetClusteredEvents> call = restApi.getEventsClustered(text, neLatitude, neLongitude, swLatitude, swLongitude, fromDate, toDate);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetClusteredEvents> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 125);
            }
        } catch (IOException e) {
            logError("getEventsClustered", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 125));
        }
    }

    /**
     * Takes the event uuids as a List and passes it to restApi unchanged; Retrofit's annotations
     * decide how the list is encoded.
     */
    @Override
    public Observable<ResponseEventsInCluster> getEventsInCluster(final List<String> uuids) {
        return Observable.create(subscriber -> doGetEventsInCluster(uuids, subscriber));
    }

    /**
     * Failures carry the number 126.
     */
    final void doGetEventsInCluster(List<String> uuids, Subscriber<? super ResponseEventsInCluster> subscriber) {
        Call<ResponseEventsInCluster> call = restApi.getEventsInCluster(uuids);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventsInCluster> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 126);
            }
        } catch (IOException e) {
            logError("getEventsInCluster", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 126));
        }
    }

    /**
     * Paged search forwarded unchanged.
     */
    @Override
    public Observable<ResponseInterestsAutocomplete> searchInterests(final String query, final int page, final int pageSize) {
        return Observable.create(subscriber -> doSearchInterests(query, page, pageSize, subscriber));
    }

    /**
     * Uses the number 127 on both failure paths.
     */
    final void doSearchInterests(String query, int page, int pageSize, Subscriber<? super ResponseInterestsAutocomplete> subscriber) {
        Call<ResponseInterestsAutocomplete> call = restApi.searchInterests(query, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseInterestsAutocomplete> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 127);
            }
        } catch (IOException e) {
            logError("searchInterests", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 127));
        }
    }

    /**
     * lat and lng are Strings here, unlike the double coordinates taken by getEventsNearby.
     */
    @Override
    public Observable<ResponseLive> getLiveEvents(final String lat, final String lng, final int page, final int count) {
        return Observable.create(subscriber -> doGetLiveEvents(lat, lng, page, count, subscriber));
    }

    /**
     * Builds the Call with LocaleHelper.getPreferredLanguage(appContext) as its first argument.
     * The language is read on every subscription, so a language change applies to the next
     * request. Failures carry the number 24.
     */
    final void doGetLiveEvents(String lat, String lng, int page, int count, Subscriber<? super ResponseLive> subscriber) {
        Call<ResponseLive> call = restApi.getLiveEvents(LocaleHelper.getPreferredLanguage(appContext), lat, lng, page, count);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseLive> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 24);
            }
        } catch (IOException e) {
            logError("getLiveEvents", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 24));
        }
    }

    /**
     * distance is an int passed through with the coordinates and paging values; no range check
     * happens here.
     */
    @Override
    public Observable<ResponseEventsNearby> getEventsNearby(final double lat, final double lng, final int distance, final int page, final int count) {
        return Observable.create(subscriber -> doGetEventsNearby(lat, lng, distance, page, count, subscriber));
    }

    /**
     * Failures carry the number 25.
     */
    final void doGetEventsNearby(double lat, double lng, int distance, int page, int count, Subscriber<? super ResponseEventsNearby> subscriber) {
        Call<ResponseEventsNearby> call = restApi.getEventsNearby(lat, lng, distance, page, count);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventsNearby> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 25);
            }
        } catch (IOException e) {
            logError("getEventsNearby", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 25));
        }
    }

    /**
     * Count-only counterpart to getEventsNearby, with the same coordinate and distance arguments.
     */
    @Override
    public Observable<ResponseEventsNearCount> getNearbyEventsCount(final double lat, final double lng, final int distance) {
        return Observable.create(subscriber -> doGetNearbyEventsCount(lat, lng, distance, subscriber));
    }

    /**
     * Uses the number 26 on both failure paths.
     */
    final void doGetNearbyEventsCount(double lat, double lng, int distance, Subscriber<? super ResponseEventsNearCount> subscriber) {
        Call<ResponseEventsNearCount> call = restApi.getNearbyEventsCount(lat, lng, distance);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventsNearCount> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 26);
            }
        } catch (IOException e) {
            logError("getNearbyEventsCount", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 26));
        }
    }

    /**
     * Paged inbox of invitations; the unpaged count comes from getInvitationsCount.
     */
    @Override
    public Observable<ResponseInboxInvitations> getInvitations(final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetInvitations(page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 67.
     */
    final void doGetInvitations(int page, int pageSize, Subscriber<? super ResponseInboxInvitations> subscriber) {
        Call<ResponseInboxInvitations> call = restApi.getInvitations(page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseInboxInvitations> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 67);
            }
        } catch (IOException e) {
            logError("getInvitations", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 67));
        }
    }

    /**
     * The argument order is page, pageSize, search, which differs from the other-user variants
     * that put the uuid and query first.
     */
    @Override
    public Observable<ResponseGetSubscribers> getMySubscribers(final int page, final int pageSize, final String search) {
        return Observable.create(subscriber -> doGetMySubscribers(page, pageSize, search, subscriber));
    }

    /**
     * Uses the number 63 on both failure paths.
     */
    final void doGetMySubscribers(int page, int pageSize, String search, Subscriber<? super ResponseGetSubscribers> subscriber) {
        Call<ResponseGetSubscribers> call = restApi.getMySubscribers(page, pageSize, search);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetSubscribers> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 63);
            }
        } catch (IOException e) {
            logError("getMySubscribers", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 63));
        }
    }

    /**
     * Same argument order as getMySubscribers: page, pageSize, search.
     */
    @Override
    public Observable<ResponseGetSubscriptions> getMySubscriptions(final int page, final int pageSize, final String search) {
        return Observable.create(subscriber -> doGetMySubscriptions(page, pageSize, search, subscriber));
    }

    /**
     * Failures carry the number 64.
     */
    final void doGetMySubscriptions(int page, int pageSize, String search, Subscriber<? super ResponseGetSubscriptions> subscriber) {
        Call<ResponseGetSubscriptions> call = restApi.getMySubscriptions(page, pageSize, search);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetSubscriptions> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 64);
            }
        } catch (IOException e) {
            logError("getMySubscriptions", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 64));
        }
    }

    /**
     * Argument order is uuid, query, page, pageSize, unlike getMySubscribers; the same
     * ResponseGetSubscribers type is returned.
     */
    @Override
    public Observable<ResponseGetSubscribers> getOtherUserSubscribers(final String otherUserUuid, final String query, final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetOtherUserSubscribers(otherUserUuid, query, page, pageSize, subscriber));
    }

    /**
     * Uses the number 65 on both failure paths.
     */
    final void doGetOtherUserSubscribers(String otherUserUuid, String query, int page, int pageSize, Subscriber<? super ResponseGetSubscribers> subscriber) {
        Call<ResponseGetSubscribers> call = restApi.getOtherUserSubscribers(otherUserUuid, query, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetSubscribers> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 65);
            }
        } catch (IOException e) {
            logError("getOtherUserSubscribers", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 65));
        }
    }

    /**
     * Mirror of getOtherUserSubscribers for subscriptions, with the same argument order.
     */
    @Override
    public Observable<ResponseGetSubscriptions> getOtherUserSubscriptions(final String otherUserUuid, final String query, final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetOtherUserSubscriptions(otherUserUuid, query, page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 66.
     */
    final void doGetOtherUserSubscriptions(String otherUserUuid, String query, int page, int pageSize, Subscriber<? super ResponseGetSubscriptions> subscriber) {
        Call<ResponseGetSubscriptions> call = restApi.getOtherUserSubscriptions(otherUserUuid, query, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGetSubscriptions> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 66);
            }
        } catch (IOException e) {
            logError("getOtherUserSubscriptions", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 66));
        }
    }

    /**
     * Shares RequestComplain and ResponseComplain with complainToUser; only the target differs.
     */
    @Override
    public Observable<ResponseComplain> complainToEvent(final String eventUuid, final RequestComplain request) {
        return Observable.create(subscriber -> doComplainToEvent(eventUuid, request, subscriber));
    }

    /**
     * Uses the number 200 on both failure paths.
     */
    final void doComplainToEvent(String eventUuid, RequestComplain request, Subscriber<? super ResponseComplain> subscriber) {
        Call<ResponseComplain> call = restApi.complainToEvent(eventUuid, request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseComplain> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 200);
            }
        } catch (IOException e) {
            logError("complainToEvent", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 200));
        }
    }

    /**
     * uuid names the user being reported.
     */
    @Override
    public Observable<ResponseComplain> complainToUser(final String uuid, final RequestComplain request) {
        return Observable.create(subscriber -> doComplainToUser(uuid, request, subscriber));
    }

    /**
     * Failures carry the number 201.
     */
    final void doComplainToUser(String uuid, RequestComplain request, Subscriber<? super ResponseComplain> subscriber) {
        Call<ResponseComplain> call = restApi.complainToUser(uuid, request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseComplain> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 201);
            }
        } catch (IOException e) {
            logError("complainToUser", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 201));
        }
    }

    /**
     * Deferred registration of the push token; resubscribing sends it again.
     */
    @Override
    public Observable<ResponseSendGcmTokenToBackend> sendGcmTokenToBackend(final RequestSendGcmTokenToBackend request) {
        return Observable.create(subscriber -> doSendGcmTokenToBackend(request, subscriber));
    }

    /**
     * Uses the number 202 on both failure paths.
     */
    final void doSendGcmTokenToBackend(RequestSendGcmTokenToBackend request, Subscriber<? super ResponseSendGcmTokenToBackend> subscriber) {
        Call<ResponseSendGcmTokenToBackend> call = restApi.sendGcmTokenToBackend(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseSendGcmTokenToBackend> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 202);
            }
        } catch (IOException e) {
            logError("sendGcmTokenToBackend", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 202));
        }
    }

    /**
     * accessToken is passed explicitly rather than taken only from the interceptor's headers, so
     * the caller chooses which session's token is removed.
     */
    @Override
    public Observable<ResponseRemoveGcmTokenFromBackend> removeGcmTokenFromBackend(final String accessToken, final String gcmToken) {
        return Observable.create(subscriber -> doRemoveGcmTokenFromBackend(accessToken, gcmToken, subscriber));
    }

    /**
     * Adds the fixed platform value "ANDROID" as the third argument. A non-2xx reply completes
     * quietly, and only an IOException produces an error, with the number 203.
     */
    final void doRemoveGcmTokenFromBackend(String accessToken, String gcmToken, Subscriber<? super ResponseRemoveGcmTokenFromBackend> subscriber) {
        Call<ResponseRemoveGcmTokenFromBackend> call = restApi.removeGcmTokenFromBackend(accessToken, gcmToken, "ANDROID");
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseRemoveGcmTokenFromBackend> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                // A server-side failure is not reported to the subscriber
                subscriber.onCompleted();
            }
        } catch (IOException e) {
            logError("removeGcmTokenFromBackend", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 203));
        }
    }

    /**
     * Paged suggestions forwarded unchanged.
     */
    @Override
    public Observable<ResponseTagsSuggestions> getTagsSuggestions(final String query, final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetTagsSuggestions(query, page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 206.
     */
    final void doGetTagsSuggestions(String query, int page, int pageSize, Subscriber<? super ResponseTagsSuggestions> subscriber) {
        Call<ResponseTagsSuggestions> call = restApi.getTagsSuggestions(query, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseTagsSuggestions> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 206);
            }
        } catch (IOException e) {
            logError("getTagsSuggestions", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 206));
        }
    }

    /**
     * Same shape as getTagsSuggestions, returning users.
     */
    @Override
    public Observable<ResponseUsersSuggestions> getUsersSuggestions(final String query, final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetUsersSuggestions(query, page, pageSize, subscriber));
    }

    /**
     * Uses the number 207 on both failure paths.
     */
    final void doGetUsersSuggestions(String query, int page, int pageSize, Subscriber<? super ResponseUsersSuggestions> subscriber) {
        Call<ResponseUsersSuggestions> call = restApi.getUsersSuggestions(query, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseUsersSuggestions> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 207);
            }
        } catch (IOException e) {
            logError("getUsersSuggestions", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 207));
        }
    }

    /**
     * Coordinates and distance go through as primitives, so null cannot occur here.
     */
    @Override
    public Observable<ResponseEventsForCheckin> getEventsForCheckin(final double lat, final double lng, final int distance) {
        return Observable.create(subscriber -> doGetEventsForCheckin(lat, lng, distance, subscriber));
    }

    /**
     * Failures carry the number 32.
     */
    final void doGetEventsForCheckin(double lat, double lng, int distance, Subscriber<? super ResponseEventsForCheckin> subscriber) {
        Call<ResponseEventsForCheckin> call = restApi.getEventsForCheckin(lat, lng, distance);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventsForCheckin> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 32);
            }
        } catch (IOException e) {
            logError("getEventsForCheckin", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 32));
        }
    }

    /**
     * eventUuid chooses the event; the RequestCheckin body is serialized on subscription.
     */
    @Override
    public Observable<ResponseCheckin> checkinAtEvent(final String eventUuid, final RequestCheckin request) {
        return Observable.create(subscriber -> doCheckinAtEvent(eventUuid, request, subscriber));
    }

    /**
     * Uses the number 33 on both failure paths.
     */
    final void doCheckinAtEvent(String eventUuid, RequestCheckin request, Subscriber<? super ResponseCheckin> subscriber) {
        Call<ResponseCheckin> call = restApi.checkinAtEvent(eventUuid, request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseCheckin> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 33);
            }
        } catch (IOException e) {
            logError("checkinAtEvent", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 33));
        }
    }

    /**
     * Deferred feedback post; a second subscription sends the feedback again.
     */
    @Override
    public Observable<ResponseSendFeedback> sendFeedback(final RequestSendFeedback request) {
        return Observable.create(subscriber -> doSendFeedback(request, subscriber));
    }

    /**
     * Failures carry the number 110.
     */
    final void doSendFeedback(RequestSendFeedback request, Subscriber<? super ResponseSendFeedback> subscriber) {
        Call<ResponseSendFeedback> call = restApi.sendFeedback(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseSendFeedback> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 110);
            }
        } catch (IOException e) {
            logError("sendFeedback", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 110));
        }
    }

    /**
     * Runs through the same client and HeaderInterceptor as every other backend call.
     */
    @Override
    public Observable<ResponseRefreshToken> refreshToken(final RequestRefreshTokens request) {
        return Observable.create(subscriber -> doRefreshToken(request, subscriber));
    }

    /**
     * Uses the number 204 on both failure paths; the new tokens come back in ResponseRefreshToken.
     */
    final void doRefreshToken(RequestRefreshTokens request, Subscriber<? super ResponseRefreshToken> subscriber) {
        Call<ResponseRefreshToken> call = restApi.refreshToken(request);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseRefreshToken> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 204);
            }
        } catch (IOException e) {
            logError("refreshToken", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 204));
        }
    }

    /**
     * uuids is a single String, not a list, so any joining of several ids happens in the caller.
     * The result type is the same ResponseEventTranslation as getTranslation.
     */
    @Override
    public Observable<ResponseEventTranslation> getResourcesByUuids(final String eventUuid, final String uuids) {
        return Observable.create(subscriber -> doGetResourcesByUuids(eventUuid, uuids, subscriber));
    }

    /**
     * Maps 40927 and 40401 to BlockedEventException and EventNotFoundException; every failure
     * carries 142.
     */
    final void doGetResourcesByUuids(String eventUuid, String uuids, Subscriber<? super ResponseEventTranslation> subscriber) {
        Call<ResponseEventTranslation> call = restApi.getResourcesByUuids(eventUuid, uuids);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseEventTranslation> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                if (responseErrorModel.code == 40927) {
                    thereIsAnError(subscriber, new BlockedEventException(getErrorMessage(responseErrorModel.code), 142));
                } else if (responseErrorModel.code == 40401) {
                    thereIsAnError(subscriber, new EventNotFoundException(getErrorMessage(responseErrorModel.code), 142));
                } else {
                    thereIsAnError(subscriber, responseErrorModel, 142);
                }
            }
        } catch (IOException e) {
            logError("getResourcesByUuids", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 142));
        }
    }

    /**
     * Deferred; adding the same event twice sends two requests, and the server decides the
     * outcome.
     */
    @Override
    public Observable<ResponseAddToFavourites> addEventToFavourites(final String eventId) {
        return Observable.create(subscriber -> doAddEventToFavourites(eventId, subscriber));
    }

    /**
     * Failures carry the number 34.
     */
    final void doAddEventToFavourites(String eventId, Subscriber<? super ResponseAddToFavourites> subscriber) {
        Call<ResponseAddToFavourites> call = restApi.addEventToFavourites(eventId);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseAddToFavourites> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 34);
            }
        } catch (IOException e) {
            logError("addEventToFavourites", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 34));
        }
    }

    /**
     * Inverse of addEventToFavourites.
     */
    @Override
    public Observable<ResponseRemoveFromFavourites> removeEventFromFavourites(final String eventId) {
        return Observable.create(subscriber -> doRemoveEventFromFavourites(eventId, subscriber));
    }

    /**
     * Uses the number 35 on both failure paths.
     */
    final void doRemoveEventFromFavourites(String eventId, Subscriber<? super ResponseRemoveFromFavourites> subscriber) {
        Call<ResponseRemoveFromFavourites> call = restApi.removeEventFromFavourites(eventId);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseRemoveFromFavourites> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 35);
            }
        } catch (IOException e) {
            logError("removeEventFromFavourites", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 35));
        }
    }

    /**
     * Paged favourites list forwarded unchanged.
     */
    @Override
    public Observable<ResponseFavourites> getFavouriteEvents(final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetFavouriteEvents(page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 36.
     */
    final void doGetFavouriteEvents(int page, int pageSize, Subscriber<? super ResponseFavourites> subscriber) {
        Call<ResponseFavourites> call = restApi.getFavouriteEvents(page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseFavourites> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 36);
            }
        } catch (IOException e) {
            logError("getFavouriteEvents", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 36));
        }
    }

    /**
     * The parameter is not final but is effectively final, so the lambda captures it.
     */
    @Override
    public Observable<ResponseSendTranslationItemsViewsCount> sendViewedContentIds(RequestSendTranslationItemsViewsCount requestSendTranslationItemsViewsCount) {
        return Observable.create(subscriber -> doSendViewedContentIds(requestSendTranslationItemsViewsCount, subscriber));
    }

    /**
     * Uses the number 85 on both failure paths.
     */
    final void doSendViewedContentIds(RequestSendTranslationItemsViewsCount requestSendTranslationItemsViewsCount, Subscriber<? super ResponseSendTranslationItemsViewsCount> subscriber) {
        Call<ResponseSendTranslationItemsViewsCount> call = restApi.sendViewedContentIds(requestSendTranslationItemsViewsCount);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseSendTranslationItemsViewsCount> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 85);
            }
        } catch (IOException e) {
            logError("sendViewedContentIds", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 85));
        }
    }

    /**
     * eventId and photoUuid together identify the item being liked.
     */
    @Override
    public Observable<ResponseLike> likePhoto(final String eventId, final String photoUuid) {
        return Observable.create(subscriber -> doLikePhoto(eventId, photoUuid, subscriber));
    }

    /**
     * Failures carry the number 86, next to unLikePhoto's 87.
     */
    final void doLikePhoto(String eventId, String photoUuid, Subscriber<? super ResponseLike> subscriber) {
        Call<ResponseLike> call = restApi.likePhoto(eventId, photoUuid);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseLike> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 86);
            }
        } catch (IOException e) {
            logError("likePhoto", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 86));
        }
    }

    /**
     * Inverse of likePhoto, with the same pair of identifiers.
     */
    @Override
    public Observable<ResponseUnLike> unLikePhoto(final String eventUuid, final String photoUuid) {
        return Observable.create(subscriber -> doUnLikePhoto(eventUuid, photoUuid, subscriber));
    }

    /**
     * Uses the number 87 on both failure paths.
     */
    final void doUnLikePhoto(String eventUuid, String photoUuid, Subscriber<? super ResponseUnLike> subscriber) {
        Call<ResponseUnLike> call = restApi.unLikePhoto(eventUuid, photoUuid);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseUnLike> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 87);
            }
        } catch (IOException e) {
            logError("unLikePhoto", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 87));
        }
    }

    /**
     * resourceId names the item, and query filters the returned users across pages.
     */
    @Override
    public Observable<ResponseUsersWhoLikedMedia> getUsersWhoLikedMedia(final String eventId, final String resourceId, final String query, final int page, final int pageSize) {
        return Observable.create(subscriber -> doGetUsersWhoLikedMedia(eventId, resourceId, query, page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 88.
     */
    final void doGetUsersWhoLikedMedia(String eventId, String resourceId, String query, int page, int pageSize, Subscriber<? super ResponseUsersWhoLikedMedia> subscriber) {
        Call<ResponseUsersWhoLikedMedia> call = restApi.getUsersWhoLikedMedia(eventId, resourceId, query, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseUsersWhoLikedMedia> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 88);
            }
        } catch (IOException e) {
            logError("getUsersWhoLikedMedia", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 88));
        }
    }

    /**
     * Argument-free count request.
     */
    @Override
    public Observable<ResponseInvitationsCount> getInvitationsCount() {
        return Observable.create(subscriber -> doGetInvitationsCount(subscriber));
    }

    /**
     * Uses the number 143 on both failure paths.
     */
    final void doGetInvitationsCount(Subscriber<? super ResponseInvitationsCount> subscriber) {
        Call<ResponseInvitationsCount> call = restApi.getInvitationsCount();
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseInvitationsCount> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 143);
            }
        } catch (IOException e) {
            logError("getInvitationsCount", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 143));
        }
    }

    /**
     * name, language, countryCode and admin1 all pass through as Strings; none are checked for
     * null or empty here.
     */
    @Override
    public Observable<ResponseGeoData> searchGeoObject(final String name, final String language, final String countryCode, final String admin1, final int page, final int pageSize) {
        return Observable.create(subscriber -> doSearchGeoObject(name, language, countryCode, admin1, page, pageSize, subscriber));
    }

    /**
     * Failures carry the number 69; the log label here reads "getUsersWhoLikedMedia".
     */
    final void doSearchGeoObject(String name, String language, String countryCode, String admin1, int page, int pageSize, Subscriber<? super ResponseGeoData> subscriber) {
        Call<ResponseGeoData> call = restApi.searchGeoObject(name, language, countryCode, admin1, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGeoData> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 69);
            }
        } catch (IOException e) {
            logError("getUsersWhoLikedMedia", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 69));
        }
    }

    /**
     * page and pageSize are not final but are effectively final, so the lambda can capture them.
     */
    @Override
    public Observable<ResponseCitiesNearby> getCitiesNearby(final double lat, final double lng, final String languageCode, int page, int pageSize) {
        return Observable.create(subscriber -> doGetCitiesNearby(lat, lng, languageCode, page, pageSize, subscriber));
    }

    /**
     * Uses the number 70 on both failure paths.
     */
    final void doGetCitiesNearby(double lat, double lng, String languageCode, int page, int pageSize, Subscriber<? super ResponseCitiesNearby> subscriber) {
        Call<ResponseCitiesNearby> call = restApi.getCitiesNearby(lat, lng, languageCode, page, pageSize);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseCitiesNearby> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 70);
            }
        } catch (IOException e) {
            logError("getCitiesNearby", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 70));
        }
    }

    /**
     * geoObjectId is a primitive long, so a value is always sent.
     */
    @Override
    public Observable<ResponseGeoObject> getGeoObject(final long geoObjectId, final String languageCode) {
        return Observable.create(subscriber -> doGetGeoObject(geoObjectId, languageCode, subscriber));
    }

    /**
     * Uses the same number, 70, and the same log label, "getCitiesNearby", as doGetCitiesNearby.
     */
    final void doGetGeoObject(long geoObjectId, String languageCode, Subscriber<? super ResponseGeoObject> subscriber) {
        Call<ResponseGeoObject> call = restApi.getGeoObject(geoObjectId, languageCode);
        if (checkIfSubscriberDead(subscriber) || !checkConnection(subscriber)) {
            call.cancel();
            return;
        }

        try {
            Response<ResponseGeoObject> response = call.execute();
            if (response.isSuccessful()) {
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } else {
                ResponseError responseErrorModel = ErrorConverter.parseError(response, retrofit);
                thereIsAnError(subscriber, responseErrorModel, 70);
            }
        } catch (IOException e) {
            logError("getCitiesNearby", e, true);
            thereIsAnError(subscriber, new UnknownException(getErrorMessage(Integer.MIN_VALUE), 70));
        }
    }

    /**
     * Unlike the other methods, this returns restApi's own Observable, built by
     * RxJavaCallAdapterFactory. No subscriber-alive or connection check is made, and HTTP or
     * network errors arrive in whatever form that adapter produces. The body is saved by the map
     * step.
     */
    @Override
    public Observable<String> download(String url, String filePath) {
        return restApi.download(url)
                .map(responseBody -> doDownload(filePath, responseBody));
    }

    /**
     * Runs inside map, on the thread that delivers the response. On success it emits filePath
     * itself, so subscribers get the path of the saved file.
     */
    final String doDownload(String filePath, ResponseBody body) {
        if (saveBodyToFile(body, filePath)) {
            return filePath;
        } else {
            // Exceptions.propagate throws the exception unchecked, wrapping it in a
            // RuntimeException if it is checked. The map operator catches the throw and sends it
            // to onError.
            throw Exceptions.propagate(new UnknownException(getErrorMessage(Integer.MIN_VALUE)));
        }
    }

    // Returns false if writing or closing the streams fails
    private boolean saveBodyToFile(ResponseBody body, String filePath) {
        // An existing file at filePath is overwritten by the FileOutputStream below.
        File fileToSave = new File(filePath);
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // Copies in 4096-byte chunks. For example, a 10000-byte body takes reads of 4096, 4096
            // and 1808 bytes, then read returns -1 and the loop ends.
            byte[] fileReader = new byte[4096];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(fileToSave);
            while (true) {
                int read = inputStream.read(fileReader);
                // -1 means the body stream is exhausted. A read of 0 bytes just writes nothing and
                // loops again.
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            // A failure mid-copy leaves the partially written file on disk; only false is
            // reported.
            return false;
        } finally {
            // Runs on every path. A return in this finally replaces the try block's true, so a
            // failed close reports false even after a complete write.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * Every call in this class passes true for debugOnly, so only LOG.e runs and printStackTrace
     * is never reached from these calls.
     */
    private static void logError(String methodName, Exception e, boolean debugOnly) {
        LOG.e(methodName, e);
        if(!debugOnly) {
            e.printStackTrace();
        }
    }
}
