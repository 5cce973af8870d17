/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit service interface. Each method
 * pairs an HTTP verb and a path relative to the base URL with typed request and response classes.
 * Calling a method only builds a Call, and nothing is sent until the caller executes or enqueues
 * it. Braced path placeholders are filled from @Path arguments, @Query arguments become URL query
 * parameters, and @Body objects are serialized by the converter configured on the Retrofit
 * instance. A null boxed Double, Long or String query argument makes Retrofit drop that parameter,
 * while primitive int, long, double and boolean arguments are always sent.
 */
package com.lorvotix.intouch.common.network;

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

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface RestApi {

    /**
     * RequestRefreshTokens is sent as the whole POST body. Unlike removeGcmTokenFromBackend, this
     * method declares no X-Auth-Token header parameter.
     */
    @POST("authorization/refresh")
    Call<ResponseRefreshToken> refreshToken(@Body RequestRefreshTokens requestRefreshTokens);

    /**
     * The RequestLogin body is posted to authorization/user. This shares the authorization/ prefix
     * with refreshToken, the social login and both password calls, so a change to that prefix
     * affects all of them.
     */
    @POST("authorization/user")
    Call<ResponseLogin> logIn(@Body RequestLogin requestLogin);

    /**
     * The token body is registered at profile/APNSdeviceToken. removeGcmTokenFromBackend addresses
     * the same resource with the token as an extra path segment, so both strings must keep the
     * same prefix.
     */
    @POST("profile/APNSdeviceToken")
    Call<ResponseSendGcmTokenToBackend> sendGcmTokenToBackend(@Body RequestSendGcmTokenToBackend requestSendGcmTokenToBackend);

    /**
     * This is the only method here that takes X-Auth-Token as an argument, so the caller supplies
     * the header value itself, and a null value makes Retrofit leave the header out. The device
     * token is encoded into one path segment, so a slash in it becomes %2F rather than a new
     * segment. deviceType is appended as a query parameter and dropped when null.
     */
    @DELETE("profile/APNSdeviceToken/{token}")
    Call<ResponseRemoveGcmTokenFromBackend> removeGcmTokenFromBackend(@Header("X-Auth-Token") String token,
                                                                       @Path("token") String deviceToken,
                                                                       @Query("deviceType") String deviceType);

    /*--- Social network ---*/

    @POST("authorization/social")
    Call<ResponseAuthorizationSocial> loginWithSocialNetwork(@Body RequestAuthorizationSocial requestAuthorizationSocial);

    /**
     * Adds a social link under profile/links/social. removeSocialNetwork undoes it by appending a
     * socialType segment to this same path.
     */
    @POST("profile/links/social")
    Call<ResponseAddSocialNetwork> addSocialNetwork(@Body RequestAddSocialNetwork requestAddSocialNetwork);

    /**
     * socialType becomes the last path segment. Passing null throws IllegalArgumentException in
     * Retrofit, and no request is sent.
     */
    @DELETE("profile/links/social/{socialType}")
    Call<ResponseRemoveSocialNetwork> removeSocialNetwork(@Path("socialType") String socialType);

    /*--- Registration ---*/

    @POST("registration/user")
    Call<ResponseRegister> register(@Body RequestRegister requestRegister);

    /**
     * The action=RESET query is fixed in the annotation, so Retrofit appends it to every call.
     * changePassword posts to the same path and differs only in action=CHANGE. The reply is parsed
     * as a plain Object, so callers get whatever untyped structure the converter yields.
     */
    @POST("authorization/password?action=RESET")
    Call<Object> resetPassword(@Body RequestResetPassword requestResetPassword);

    /**
     * Only the static action value separates this from resetPassword. Editing either annotation
     * string changes which operation the server receives.
     */
    @POST("authorization/password?action=CHANGE")
    Call<ResponseChangePassword> changePassword(@Body RequestChangePassword requestChangePassword);

    /*--- Profile ---*/
    @GET("profiles/{userId}")
    Call<ResponseProfile> getUserProfile(@Path("userId") String userId);

    /**
     * Reads the current user's profile through profile/ with no id, while getUserProfile reads any
     * user through profiles/{userId}. Both parse into ResponseProfile. This literal keeps its
     * trailing slash, so its resolved URL differs by one character from the PUT on profile below.
     */
    @GET("profile/")
    Call<ResponseProfile> getMyProfile();

    /**
     * The whole RequestUpdateProfile is sent as a PUT body to profile, the resource that
     * getMyProfile reads.
     */
    @PUT("profile")
    Call<ResponseUpdateProfile> updateProfile(@Body RequestUpdateProfile requestUpdateProfile);

    /**
     * This DELETE and deleteProfileBackground take no parameters, so each can only target the
     * current profile's avatar or background.
     */
    @DELETE("profile/avatar")
    Call<ResponseDeleteAvatar> deletePhoto();

    /**
     * Mirrors deletePhoto on the background sub-resource, with its own response type.
     */
    @DELETE("profile/background")
    Call<ResponseDeleteProfileBackground> deleteProfileBackground();

    /**
     * Sent as a PUT to profile/email, a different path and verb from connectEmail's POST to
     * profile/links/email further down.
     */
    @PUT("profile/email")
    Call<ResponseChangeEmail> changeMyEmail(@Body RequestChangeEmail requestChangeEmail);

    /**
     * A POST is used because the lookup data travels as the RequestFriendsFromSocial body rather
     * than as query parameters.
     */
    @POST("profiles/fromsocial")
    Call<ResponseFriendsFromSocial> getFriendsFromSocial(@Body RequestFriendsFromSocial requestFriendsFromSocial);

    /**
     * Uses the same RequestComplain and ResponseComplain types as complainToEvent. Only the path
     * prefix, profiles/{userId} versus events/{eventId}, decides what the complaint targets.
     */
    @POST("profiles/{userId}/complains")
    Call<ResponseComplain> complainToUser(@Path("userId") String userId, @Body RequestComplain requestComplain);

    /**
     * The trailing slash in feedback/ is part of the path sent, like profile/ in getMyProfile.
     */
    @POST("feedback/")
    Call<ResponseSendFeedback> sendFeedback(@Body RequestSendFeedback requestSendFeedback);

    /*--- Events ---*/

    @GET("events/feed")
    Call<ResponseGetFeed> getFeed(@Query("page")int page, @Query("pageSize") int pageSize);

    /**
     * Latitude and longitude are Strings here, unlike the double coordinates of getEventsNearby.
     * The caller therefore formats them, and a null drops that parameter. locale is optional in
     * the same way, while page and pageSize are always sent.
     */
    @GET("events/live")
    Call<ResponseLive> getLiveEvents(@Query("locale") String locale, @Query("latitude") String latitude,
                                     @Query("longitude") String longitude, @Query("page") int page,
                                     @Query("pageSize") int pageSize);

    /**
     * The create body is posted to the events collection. editEvent reuses RequestCreateEvent for
     * updates.
     */
    @POST("events")
    Call<ResponseCreateEvent> createEvent(@Body RequestCreateEvent requestCreateEvent);

    /**
     * Update uses PUT on the single-event path with the same body type as createEvent. A null
     * eventId throws before sending.
     */
    @PUT("events/{eventId}")
    Call<ResponseEditEvent> editEvent(@Path("eventId")String eventId, @Body RequestCreateEvent createEvent);

    /**
     * Shares the events/{eventId} template with editEvent and getEventDetails. Only the verb
     * differs.
     */
    @DELETE("events/{eventId}")
    Call<ResponseDeleteEvent> deleteEvent(@Path("eventId") String eventId);

    /**
     * Every filter is a boxed Double or Long, so any null one is left out. For example, text plus
     * the four corners with both dates null sends five parameters and no date range. Keys go out
     * exactly as written, including their mixed casing, and the server matches them as literal
     * strings.
     */
    @GET("events/search/cluster")
    Call<ResponseGetClusteredEvents> getEventsClustered(@Query("text") String query,
                                                        @Query("North_East_Latitude") Double northEastLatitude,
                                                        @Query("North_East_longitude") Double northEastLongitude,
                                                        @Query("South_West_Latitude") Double southWestLatitude,
                                                        @Query("South_West_Longitude") Double southWestLongitude,
                                                        @Query("f_from_date") Long fromDate,
                                                        @Query("f_to_date") Long toDate);

    /**
     * The list of event ids is the entire request body, handed to the converter. POST is used so
     * the ids travel in the body instead of the URL.
     */
    @POST("events/search/list")
    Call<ResponseEventsInCluster> getEventsInCluster(@Body List<String> eventIdList);

    /**
     * The first argument fills sortBy, not text. fromLatitude and fromLongitude go to latitude and
     * longitude, and toLatitude and toLongitude go to f_latitude and f_longitude. Retrofit binds
     * by position and annotation, so swapping two Double arguments silently swaps their values on
     * the wire. Null boxed values are omitted, while page and pageSize always appear.
     */
    @GET("events/search")
    Call<ResponseDiscoverSearchMain> searchEvents(@Query("sortBy") String query,
                                                  @Query("text") String text,
                                                  @Query("latitude") Double fromLatitude,
                                                  @Query("longitude") Double fromLongitude,
                                                  @Query("f_latitude") Double toLatitude,
                                                  @Query("f_longitude") Double toLongitude,
                                                  @Query("f_from_date") Long fromDate,
                                                  @Query("f_to_date") Long toDate,
                                                  @Query("geonameid") Long geonameId,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize);

    /**
     * All five arguments are primitives, so every parameter, radius included, is always sent and
     * none can be left out. getNearbyEventsCount takes the same first three values without paging.
     */
    @GET("events/near")
    Call<ResponseEventsNearby> getEventsNearby(@Query("latitude") double lat,
                                               @Query("longitude") double long1,
                                               @Query("radius") int radius,
                                               @Query("page") int page,
                                               @Query("pageSize") int pageSize);

    /**
     * Same coordinate and radius keys as getEventsNearby, on the count sub-path, with no page
     * parameters.
     */
    @GET("events/near/count")
    Call<ResponseEventsNearCount> getNearbyEventsCount(@Query("latitude") double lat,
                                                       @Query("longitude") double long1,
                                                       @Query("radius") int radius);

    /**
     * Single-event read on the same template that editEvent and deleteEvent use with other verbs.
     */
    @GET("events/{eventId}")
    Call<ResponseEventDetails> getEventDetails(@Path("eventId") String eventId);

    /**
     * Sends pageSize but no page parameter, unlike the other paged calls in this interface.
     */
    @GET("events/{eventId}/users")
    Call<ResponseEventDetailsUsers> getUsersGoingToEvents(@Path("eventId") String eventId,
                                                          @Query("pageSize") int pageSize
                                                          );

    /**
     * Combines a body with query parameters. The hashtag criteria travel in
     * RequestSearchEventsByHashTags, while sort, page and pageSize are appended to the URL. A null
     * sort is dropped.
     */
    @POST("events/tags/search")
    Call<ResponseSearchEventsByHashTags> searchEventsByHashTags(@Body RequestSearchEventsByHashTags requestSearchEventsByHashTags,
                                                                              @Query("sort") String sort,
                                                                              @Query("page") int page,
                                                                              @Query("pageSize") int pageSize
                                                                              );

    /**
     * Sent as a PUT with no body to events/{eventId}/viewStatus. The reply parses into
     * ResponseEventStatus.
     */
    @PUT("events/{eventId}/viewStatus")
    Call<ResponseEventStatus> getEventStatus(@Path("eventId") String eventId);

    /*--- Comments ---*/

    @GET("events/{eventId}/comments")
    Call<ResponseGetComments> getComments(@Path("eventId") String eventId, @Query("count") int count,
                                          @Query("startId") String startId, @Query("dir") String dir,
                                          @Query("includeInitial") boolean initialFlag
                                          );

    /**
     * Overload of the event-level getComments that adds a resourceId segment for one media item.
     * Java picks the overload by argument count, six here versus five. count and includeInitial
     * are always sent, while a null startId or dir is omitted. For example, (e, r, 20, null, "x",
     * true) sends count=20, dir=x and includeInitial=true, but no startId.
     */
    @GET("events/{eventId}/resources/{resourceId}/comments")
    Call<ResponseGetComments> getComments(@Path("eventId") String eventId, @Path("resourceId") String resourceId,
                                          @Query("count") int count, @Query("startId") String startId,
                                          @Query("dir") String dir, @Query("includeInitial") boolean initialFlag
                                          );

    /**
     * Event-level post. The overload below adds the resource id to the path and keeps the same
     * body and response types.
     */
    @POST("events/{eventId}/comments")
    Call<ResponsePostComment> postComment(@Path("eventId") String eventId,
                                          @Body RequestPostComment requestPostComment
                                          );

    /**
     * Resource-level counterpart of postComment. The path template matches the resource-level
     * getComments, with POST instead of GET.
     */
    @POST("events/{eventId}/resources/{resourceId}/comments")
    Call<ResponsePostComment> postComment(@Path("eventId") String eventId, @Path("resourceId") String resourceId,
                                          @Body RequestPostComment requestPostComment
                                          );

    /**
     * Two ids delete a comment on the event itself.
     */
    @DELETE("events/{eventId}/comments/{commentId}")
    Call<ResponseDeleteComment> deleteComment(@Path("eventId") String eventId, @Path("commentId") String commentId);

    /**
     * Three ids delete a comment on one resource, matching the resource-level getComments and
     * postComment paths.
     */
    @DELETE("events/{eventId}/resources/{resourceId}/comments/{commentId}")
    Call<ResponseDeleteComment> deleteComment(@Path("eventId") String eventId, @Path("resourceId") String resourceId,
                                              @Path("commentId") String commentId
                                              );

    /*--- Activity ---*/

    @GET("profile/notifications")
    Call<ResponseActivityDetails> getActivityDetails();

    /*--- Subscribers ---*/
    @GET("profile/subscribers")
    Call<ResponseGetSubscribers> getMySubscribers(@Query("page") int page,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("query") String query);

    /**
     * Argument order differs from getMySubscribers, with query before page here. Retrofit takes
     * each key from its annotation, so the wire keys match, but callers must pass arguments in
     * this method's own order.
     */
    @GET("profiles/{userId}/subscribers")
    Call<ResponseGetSubscribers> getOtherUserSubscribers(@Path("userId") String userId,
                                                         @Query("query") String query,
                                                         @Query("page") int page,
                                                         @Query("pageSize") int pageSize);

    /*--- Subscriptions ---*/
    @GET("profile/subscriptions")
    Call<ResponseGetSubscriptions> getMySubscriptions(@Query("page") int page,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("query") String query);

    /**
     * Same reordering relative to getMySubscriptions as getOtherUserSubscribers has against
     * getMySubscribers.
     */
    @GET("profiles/{userId}/subscriptions")
    Call<ResponseGetSubscriptions> getOtherUserSubscriptions(@Path("userId") String userId,
                                                             @Query("query") String query,
                                                             @Query("page") int page,
                                                             @Query("pageSize") int pageSize);

    /**
     * Subscribe and unSubscribeFromFriend share this path and the ResponseSubscribeToSocialFriend
     * type. Only POST versus DELETE selects the action.
     */
    @POST("profile/subscriptions/{ownerId}")
    Call<ResponseSubscribeToSocialFriend> subscribeToFriend(@Path("ownerId") String ownerId);

    /**
     * DELETE on the same subscription path that subscribeToFriend POSTs to.
     */
    @DELETE("profile/subscriptions/{ownerId}")
    Call<ResponseSubscribeToSocialFriend> unSubscribeFromFriend(@Path("ownerId") String ownerId);

    /*--- Tags ---*/
    @GET("tags/event")
    Call<ResponseHashTags> getHashTags(@Query("q") String query,
                                       @Query("page") int page,
                                       @Query("pageSize") int pageSize);

    /*--- Keywords ---*/
    @GET("tags")
    Call<ResponseTagsSuggestions> getTagsSuggestions(@Query("q") String query,
                                                     @Query("page") int page,
                                                     @Query("pageSize") int pageSize);

    /*--- Peoples ---*/
    @GET("profiles/search/autocomplete")
    Call<ResponseUsersSuggestions> getUsersSuggestions(@Query("query") String query,
                                                       @Query("page") int page,
                                                       @Query("pageSize") int pageSize);

    /**
     * The search text is sent under plaintext, not query or q as in the autocomplete calls above.
     * A null geonameId is omitted.
     */
    @GET("profiles/search")
    Call<ResponseDiscoverSearchUsers> searchUsers(@Query("plaintext") String query,
                                                  @Query("geonameid") Long geonameId,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize);

    /*--- Events ---*/
    @DELETE("favorites/{eventId}")
    Call<ResponseRemoveFromFavourites> removeEventFromFavourites(@Path("eventId") String eventId);


    /**
     * likePhoto, unLikePhoto and getUsersWhoLikedMedia all address
     * events/{eventId}/resources/{resourceId}/likes, using PUT, DELETE and GET respectively.
     */
    @PUT("events/{eventId}/resources/{resourceId}/likes")
    Call<ResponseLike> likePhoto(@Path("eventId") String eventId, @Path("resourceId") String resourceId);

    /**
     * Same path as likePhoto. Only the DELETE verb differs.
     */
    @DELETE("events/{eventId}/resources/{resourceId}/likes")
    Call<ResponseUnLike> unLikePhoto(@Path("eventId") String eventId, @Path("resourceId") String resourceId);

    /**
     * GET on the likes path. query is optional, while page and pageSize are always sent.
     */
    @GET("events/{eventId}/resources/{resourceId}/likes")
    Call<ResponseUsersWhoLikedMedia> getUsersWhoLikedMedia(@Path("eventId") String eventId,
                                                           @Path("resourceId") String resourceId,
                                                           @Query("query") String query,
                                                           @Query("page") int page,
                                                           @Query("pageSize") int pageSize);

    /**
     * Favourites live under favorites/ rather than events/. This POST and
     * removeEventFromFavourites' DELETE address favorites/{eventId}, and getFavouriteEvents pages
     * the collection.
     */
    @POST("favorites/{eventId}")
    Call<ResponseAddToFavourites> addEventToFavourites(@Path("eventId") String eventId);

    /**
     * Only primitive paging arguments, so both are always sent.
     */
    @GET("favorites")
    Call<ResponseFavourites> getFavouriteEvents(@Query("page") int page,@Query("pageSize") int pageSize);

    /*--- Camera ---*/
    @POST("resources/photo")
    Call<ResponseGetUploadMediaInfo> getUploadingImageInfo(@Body RequestGetUploadImageInfo requestGetUploadImageInfo);

    /**
     * Image and video uploads share ResponseGetUploadMediaInfo. Only the path and request type
     * tell them apart.
     */
    @POST("resources/video")
    Call<ResponseGetUploadMediaInfo> getUploadingVideoInfo(@Body RequestGetUploadVideoInfo requestGetUploadVideoInfo);

    @GET
    Observable<ResponseBody> download(@Url String url);

    @POST("events/{id}/checkinstatus")
    Call<ResponseCheckin> checkinAtEvent(@Path("id") String eventId, @Body RequestCheckin requestCheckin);

    /**
     * Event counterpart of complainToUser, with the same request and response types.
     */
    @POST("events/{eventId}/complains")
    Call<ResponseComplain> complainToEvent(@Path("eventId") String eventId, @Body RequestComplain requestComplain);

    /**
     * Another user's lists use profiles/{id}/events/..., and the user's own lists use
     * profile/events/... with no id. The going and created pairs each share a response type.
     */
    @GET("profiles/{id}/events/going")
    Call<ResponseGetEventsGoingTo> getEventsUserGoingTo(@Path("id") String userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The third argument, minutesDelta, is sent under the radius key. lat and lon go out as
     * latitude and longitude, and all three are always present.
     */
    @GET("profile/events/forcheckin")
    Call<ResponseEventsForCheckin> getEventsForCheckin(@Query("latitude") double lat, @Query("longitude") double lon,
                                                       @Query("radius") int minutesDelta);

    /**
     * Created-events list for any user id. getCreatedEvents below is the same shape without the
     * id.
     */
    @GET("profiles/{id}/events/created")
    Call<ResponseGetCreatedEvents> getEventsUserCreated(@Path("id") String userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Current user's created events. The response type is shared with getEventsUserCreated.
     */
    @GET("profile/events/created")
    Call<ResponseGetCreatedEvents> getCreatedEvents(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Current user's going list. The response type is shared with getEventsUserGoingTo.
     */
    @GET("profile/events/going")
    Call<ResponseGetEventsGoingTo> getEventsGoingTo(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The new status travels as the POST body to subscribestatus. The reply parses into
     * ResponseSetGoingToEventStatus.
     */
    @POST("events/{eventId}/subscribestatus")
    Call<ResponseSetGoingToEventStatus> changeMyGoingToEventStatus(@Path("eventId") String eventId,
                                                                   @Body RequestSetGoingToEventStatus
                                                                           requestSetGoingToEventStatus);

    /**
     * query is dropped when null, while page and pageSize are always sent.
     */
    @GET("events/{id}/invitations/subscribers")
    Call<ResponseEventInvitations> getInvitedUsers(@Path("id") String eventId, @Query("query") String query,
                                                   @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Both ids are path segments, so calling this with the userId value all builds the same URL as
     * inviteAllUsers.
     */
    @POST("events/{eventId}/invitations/{userId}")
    Call<ResponseInviteUser> inviteUser(@Path("eventId") String eventId, @Path("userId") String userId);

    /**
     * status filters members and is omitted when null. Paging is always sent.
     */
    @GET("events/{id}/members")
    Call<ResponseEventMembers> getEventMembers(@Path("id") String eventId, @Query("status") String status,
                                               @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Takes only the event id. Counts come back in ResponseEventMembersCount, separate from the
     * paged member list.
     */
    @GET("events/{id}/members/info")
    Call<ResponseEventMembersCount> getEventMembersCount(@Path("id") String eventId);

    /**
     * The literal segment all takes the place of a user id. The key geonameId is spelled
     * differently from the geonameid used in the search calls, and each key is sent exactly as
     * written. A null value is omitted.
     */
    @POST("events/{eventId}/invitations/all")
    Call<ResponseInviteAllFriendsToEvent> inviteAllUsers(@Path("eventId") String eventId,
                                                         @Query("geonameId") Long geonameId);

    /**
     * This PUT to profile/password is separate from changePassword's POST to
     * authorization/password?action=CHANGE and has its own request and response types.
     */
    @PUT("profile/password")
    Call<ResponseSettingsChangePassword> settingsChangePassword(@Body RequestSettingsChangePassword requestSettingsChangePassword);

    /**
     * Adds an email link under profile/links, beside the social links of addSocialNetwork.
     */
    @POST("profile/links/email")
    Call<ResponseSettingsAddEmail> connectEmail(@Body RequestSettingsAddEmail requestSettingsAddEmail);

    /**
     * Paged invitation list. getInvitationsCount reads the info sub-path with no parameters.
     */
    @GET("profile/invitations")
    Call<ResponseInboxInvitations> getInvitations(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * No arguments, so the call always targets the current user's invitations.
     */
    @GET("profile/invitations/info")
    Call<ResponseInvitationsCount> getInvitationsCount();

    /**
     * getTranslation and getResourcesByUuids both read the event's carousel and parse into
     * ResponseEventTranslation.
     */
    @GET("events/{eventId}/carousel")
    Call<ResponseEventTranslation> getTranslation(@Path("eventId") String eventId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * ids is a single String, so the caller must join several ids into one value itself. Retrofit
     * sends it as a single encoded ids parameter.
     */
    @GET("events/{eventId}/carousel/resources")
    Call<ResponseEventTranslation> getResourcesByUuids(@Path("eventId") String eventId, @Query("ids") String uuids);

    /**
     * Posts view counts to top-level carousel/view with no event id in the path, so any grouping
     * must travel in the body.
     */
    @POST("carousel/view")
    Call<ResponseSendTranslationItemsViewsCount> sendViewedContentIds(@Body RequestSendTranslationItemsViewsCount requestSendTranslationItemsViewsCount);

    /**
     * Every filter is a String and is dropped when null. page and pageSize are always sent.
     */
    @GET("geoservice/search")
    Call<ResponseGeoData> searchGeoObject(@Query("name") String term,
                                          @Query("lang") String language,
                                          @Query("country") String countryCode,
                                          @Query("geoadmin1id") String geoAdmin1Id,
                                          @Query("page") int page,
                                          @Query("pageSize") int pageSize
                                          );

    /**
     * A primitive long path value cannot be null and is converted to text for the segment. Only
     * lang may be omitted.
     */
    @GET("geoservice/search/{id}")
    Call<ResponseGeoObject> getGeoObject(@Path("id") long id, @Query("lang") String language);

    /**
     * Reads the settings that saveSettings writes with PUT on the same path.
     */
    @GET("profile/settings")
    Call<ResponseSettings> getSettings();

    /**
     * Returns Call<Object> like resetPassword, so the reply has no typed fields.
     */
    @PUT("profile/settings")
    Call<Object> saveSettings(@Body RequestSaveSettings requestSaveSettings);

    /**
     * No parameters, so the server alone decides the returned set.
     */
    @GET("profiles/top100users")
    Call<ResponseTrendsetters> getTopUsers();

    /**
     * The search text is sent as plaintext, like searchUsers.
     */
    @GET("profile/multiaccess/search")
    Call<ResponseSearch> searchMultiaccessUser(@Query("plaintext") String query, @Query("page") int page,
                                               @Query("pageSize") int pageSize);

    /**
     * Lists entries under multiaccess/accesses, a different collection from the agreements that
     * grant and revoke change.
     */
    @GET("profile/multiaccess/accesses")
    Call<ResponseAllowedAccountsList> getAllowedAccountsList(@Query("page") int page,
                                                             @Query("pageSize") int pageSize);

    /**
     * Pages the agreements collection, the same path that grant and revoke extend with a userId.
     */
    @GET("profile/multiaccess/agreements")
    Call<ResponseTrustedAccountsList> getTrustedAccountsList(@Query("page") int page,
                                                             @Query("pageSize") int pageSize);

    /**
     * POST adds and revokeMultiaccessPermissions' DELETE removes the agreement for one user on the
     * same path.
     */
    @POST("profile/multiaccess/agreements/{userId}")
    Call<ResponseGrantMultiaccessPermission> grantMultiaccessPermissions(@Path("userId") String userId);

    /**
     * Same path as grantMultiaccessPermissions. Only the DELETE verb differs.
     */
    @DELETE("profile/multiaccess/agreements/{userId}")
    Call<ResponseRevokeMultiaccessPermission> revokeMultiaccessPermissions(@Path("userId") String userId);

    /**
     * Coordinates use the lat and lon keys here, not the latitude and longitude of the event
     * endpoints. lang is dropped when null, and the rest are always sent.
     */
    @GET("geoservice/near")
    Call<ResponseCitiesNearby> getCitiesNearby(@Query("lat") double lat, @Query("lon") double lon,
                                        @Query("lang") String lang, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Autocomplete uses the q key, like getHashTags and getTagsSuggestions.
     */
    @GET("interests")
    Call<ResponseInterestsAutocomplete> searchInterests(
            @Query("q") String query,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * Confirms upload to events/{eventId}/carousel/resource with a singular segment, unlike the
     * carousel/resources read path above.
     */
    @POST("events/{eventId}/carousel/resource")
    Call<ResponseConfirmUploadMediaToTranslation> confirmMediaUploadedToTranslation(
            @Path("eventId") String eventId,
            @Body RequestConfirmUploadingToTranslation requestConfirmUploadingToTranslation
    );

    /**
     * itemId is the segment right after carousel, so a null eventId or itemId throws before any
     * request is sent.
     */
    @DELETE("events/{eventId}/carousel/{itemId}")
    Call<ResponseDeleteItemFromTranslation> deleteItemFromTranslation(
            @Path("eventId") String eventId,
            @Path("itemId") String itemId
    );
}
