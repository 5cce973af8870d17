/*
 * Declares the contract for the app's remote calls: users and subscriptions, media likes and
 * comments, events and invitations, auth, settings, profile images, file transfer, geo lookup,
 * push tokens, feedback, social friends and interests. Every method returns an rx.Observable,
 * typed with a request-specific response class, or with Object or String for a few. Inputs are
 * plain ids, paging integers or Request objects. Callers depend only on this interface, so any
 * implementation can be substituted behind it without changing their code.
 */
package com.lorvotix.intouch.common.network;

import android.graphics.Bitmap;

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
import com.lorvotix.intouch.common.network.progress.listener.HttpProgressListener;

import java.util.List;

import rx.Observable;

/**
 * No method declares a throws clause, so no checked exception can reach callers from these calls;
 * results and failures can only be delivered through the returned Observable.
 */
public interface RestApiBean {
    //---------------USERS------------------
    Observable<ResponseProfile> getMyProfile();

    /**
     * Unlike getMyProfile, which takes no argument, this needs the other user's id as a String;
     * both deliver the same ResponseProfile type.
     */
    Observable<ResponseProfile> getUserProfile(final String userId);

    /**
     * Subscribing and unsubscribing both deliver ResponseSubscribeToSocialFriend, so a result's
     * type alone does not tell which of the two calls produced it.
     */
    Observable<ResponseSubscribeToSocialFriend> subscribeToFriend(final String userId);

    Observable<ResponseSubscribeToSocialFriend> unSubscribeFromFriend(final String userId);

    Observable<ResponseActivityDetails> getActivityDetails();

    Observable<ResponseTrendsetters> getTopUsers();

    /**
     * Parameter order is page, size, searchRequest here but otherUserId, searchRequest, page, size
     * in getOtherUserSubscribers. Swapping page and size compiles silently because both are int:
     * getMySubscribers(2, 20, "a") asks for page 2 of size 20, while getMySubscribers(20, 2, "a")
     * asks for page 20 of size 2.
     */
    Observable<ResponseGetSubscribers> getMySubscribers(final int page, final int size, final String searchRequest);

    Observable<ResponseGetSubscribers> getOtherUserSubscribers(final String otherUserId,
                                                               final String searchRequest, final int page, final int size);

    /**
     * Follows the same argument order as getMySubscribers, and the other-user variant below
     * differs in the same way, so mind the order when switching between them.
     */
    Observable<ResponseGetSubscriptions> getMySubscriptions(final int page, final int size, final String searchRequest);

    Observable<ResponseGetSubscriptions> getOtherUserSubscriptions(final String otherUserId,
                                                                   final String searchRequest, final int page, final int size);

    /**
     * Takes the whole profile change as one request object, so any field a caller wants changed
     * must be set on that object before the call.
     */
    Observable<ResponseUpdateProfile> updateProfile(final RequestUpdateProfile requestUpdateProfile);

    //-------------END USERS----------------
    //--------------PHOTOS------------------
    Observable<ResponseLike> likePhoto(final String photoId, final String otherUserId);

    /**
     * Mirrors likePhoto: photo id first, then the other user's id. Both are Strings, so passing
     * them reversed still compiles.
     */
    Observable<ResponseUnLike> unLikePhoto(final String photoId, final String otherUserId);

    /**
     * Three Strings in a row (photoId, searchRequest, searchScope) followed by page and size; only
     * the declared order keeps the search text and the scope apart.
     */
    Observable<ResponseUsersWhoLikedMedia> getUsersWhoLikedMedia(final String photoId, final String searchRequest,
                                                                 final String searchScope, final int page, final int size);

    /**
     * Shares its shape (searchRequest, page, size) with getUsersSuggestions and getHashTags,
     * differing only in the response type returned.
     */
    Observable<ResponseTagsSuggestions> getTagsSuggestions(final String searchRequest, final int page, final int size);

    Observable<ResponseUsersSuggestions> getUsersSuggestions(final String searchRequest, final int page, final int size);

    /**
     * Pages with page and limit rather than the page and size names used by most list calls; the
     * name alone does not say whether limit means the same as size.
     */
    Observable<ResponseGetFeed> getFeed(final int page, final int limit);

    /**
     * Sends the viewed items as one request object and returns a response typed for the view-count
     * result.
     */
    Observable<ResponseSendTranslationItemsViewsCount> sendViewedContentIds(final RequestSendTranslationItemsViewsCount viewedContentIds);

    Observable<ResponseHashTags> getHashTags(final String searchRequest, final int page, final int size);

    /**
     * The request object carries the tags, while the sort field and paging travel as separate
     * arguments, paged by page and limit.
     */
    Observable<ResponseSearchEventsByHashTags> searchEventsByHashTags(final RequestSearchEventsByHashTags requestSearchEventsByHashTags, String sortField, final int page, final int limit);

    /**
     * Overload without a scope argument; both getComments overloads require byEnabledField as a
     * primitive boolean, so it must always be given and cannot be null.
     */
    Observable<ResponseGetComments> getComments(final String photoId, final int page,
                                                final String sortBy, final String direction, final boolean byEnabledField);

    /**
     * Scoped overload: scope sits second, before page. The overloads differ in arity (five versus
     * six parameters), so the compiler always picks one unambiguously.
     */
    Observable<ResponseGetComments> getComments(final String photoId, final String scope, final int page,
                                                final String sortBy, final String direction, final boolean byEnabledField);

    /**
     * Unscoped variant; postComment(id, request) binds here and postComment(id, scope, request)
     * binds to the overload below.
     */
    Observable<ResponsePostComment> postComment(final String mediaId, final RequestPostComment requestPostComment);

    Observable<ResponsePostComment> postComment(final String mediaId,
                                                final String scope, final RequestPostComment requestPostComment);

    /**
     * Two Strings select this unscoped overload; three Strings select the scoped one below.
     */
    Observable<ResponseDeleteComment> deleteComment(final String mediaId, final String commentId);

    /**
     * mediaId, scope and commentId are all Strings, so placing the comment id second would compile
     * and send it as the scope.
     */
    Observable<ResponseDeleteComment> deleteComment(final String mediaId,
                                                    final String scope, final String commentId);

    /**
     * Identifies the event by its uuid and carries the confirmation details in a request object.
     */
    Observable<ResponseConfirmUploadMediaToTranslation> confirmMediaUploadedToTranslation(final String eventUuid,
                                                                                          final RequestConfirmUploadingToTranslation requestConfirm);

    /**
     * Both the event and the item are addressed by uuid Strings, event first.
     */
    Observable<ResponseDeleteItemFromTranslation> deleteItemFromTranslation(final String eventUuid, final String itemUuid);

    /**
     * Pages by page and size, and takes a search scope alongside the event uuid.
     */
    Observable<ResponseLive> getLiveEvents(final String eventUuid, final String searchScope, final int page, final int size);
    //-------------END PHOTOS----------------

    //--------------EVENTS-------------------
    Observable<ResponseGetCreatedEvents> getEventsUserCreated(final String userId, final int page, final int size);

    /**
     * Takes no user id, unlike getEventsUserCreated, yet returns the same ResponseGetCreatedEvents
     * type.
     */
    Observable<ResponseGetCreatedEvents> getCreatedEvents(final int page, final int size);

    /**
     * Same pairing as the created-events calls: a user-id variant here, a no-id variant below,
     * both with the same response type.
     */
    Observable<ResponseGetEventsGoingTo> getEventsUserGoingTo(final String userId, final int page, final int size);

    Observable<ResponseGetEventsGoingTo> getEventsGoingTo(final int page, final int size);

    /**
     * Sends the new status as a request object and receives a ResponseSetGoingToEventStatus;
     * reading the status back is the separate getEventStatus call.
     */
    Observable<ResponseSetGoingToEventStatus> changeMyGoingToEventStatus(final String eventId, final RequestSetGoingToEventStatus requestSetEventStatus);

    Observable<ResponseEventStatus> getEventStatus(final String eventId);

    /**
     * Bounds go north, south, east, west, whereas searchEvents takes neLat, neLng, swLat, swLng.
     * For a box from 55.5 to 55.9 latitude and 37.3 to 37.9 longitude, this call takes (55.9,
     * 55.5, 37.9, 37.3) while searchEvents takes (55.9, 37.9, 55.5, 37.3). All are Double, so a
     * mixed-up order compiles. Boxed Double and Long accept null at the type level.
     */
    Observable<ResponseGetClusteredEvents> getEventsClustered(final String uuid, final Double latitudeNorth, final Double latitudeSouth,
                                                              final Double longitudeEast, final Double longitudeWest, final Long startsFrom, final Long startsTo);

    /**
     * Filters by a query String and pages by page and limit.
     */
    Observable<ResponseEventMembers> getEventMembers(final String eventId, final String query, final int page, final int limit);

    /**
     * Has a page number but no page-size argument.
     */
    Observable<ResponseEventDetailsUsers> getUsersGoingToEvents(final String eventId, final int page);

    Observable<ResponseEventInvitations> getInvitedUsers(final String eventUuid, final String searchRequest, final int page, final int limit);

    /**
     * The user is passed as a boxed Long here, while other calls in this interface take user ids
     * as Strings.
     */
    Observable<ResponseInviteAllFriendsToEvent> inviteAllUsers(final String eventUuid, final Long fromUserId);

    Observable<ResponseInviteUser> inviteUser(final String eventId, final String userId);

    /**
     * Pages by page and limit; the total is also available from getInvitationsCount without
     * fetching any page.
     */
    Observable<ResponseInboxInvitations> getInvitations(final int page, final int limit);

    Observable<ResponseInvitationsCount> getInvitationsCount();

    Observable<ResponseEventMembersCount> getEventMembersCount(final String eventUuid);

    /**
     * Returns one ResponseEventDetails for a single event id.
     */
    Observable<ResponseEventDetails> getEventDetails(final String eventId);

    /**
     * Coordinates are primitive doubles here, so unlike the boxed bounds in getEventsClustered
     * they can never be null.
     */
    Observable<ResponseEventsForCheckin> getEventsForCheckin(final double latitude, final double longitude, final int distance);

    /**
     * Same inputs as getEventsForCheckin but named distanceRadius; it returns a count type rather
     * than a list of events.
     */
    Observable<ResponseEventsNearCount> getNearbyEventsCount(double latitude, double longitude, int distanceRadius);

    /**
     * Three ints in a row: limit, offset, distance. getEventsNearby(lat, lng, 20, 40, 5000)
     * requests 20 items after skipping 40 within distance 5000, and any reordering of those ints
     * compiles unchanged.
     */
    Observable<ResponseEventsNearby> getEventsNearby(double latitude, double longitude, int limit, int offset,
                                                     final int distance);

    /**
     * Takes the identifiers as a List of Strings, whereas getResourcesByUuids takes several uuids
     * as a single String.
     */
    Observable<ResponseEventsInCluster> getEventsInCluster(List<String> uuidList);

    /**
     * Eleven parameters: two Strings, four boxed Double bounds, two boxed Long times, a boxed Long
     * category, then page and size. Only page and size are primitives; every other argument can be
     * null at the type level.
     */
    Observable<ResponseDiscoverSearchMain> searchEvents(String searchName, String searchTags,
                                                        Double neLat, Double neLng, Double swLat, Double swLng,
                                                        Long startMillis, Long endMillis, Long categoryId, int page, int size);

    /**
     * The category id is a boxed Long, so it can be null at the type level, while page and size
     * are required ints.
     */
    Observable<ResponseDiscoverSearchUsers> searchUsers(String searchQuery, Long categoryId, int page, int size);

    Observable<ResponseAddToFavourites> addEventToFavourites(final String eventId);

    /**
     * Counterpart of addEventToFavourites; each returns its own response type.
     */
    Observable<ResponseRemoveFromFavourites> removeEventFromFavourites(final String eventId);

    Observable<ResponseFavourites> getFavouriteEvents(final int page, final int size);

    /**
     * Combines the event id with a check-in request body.
     */
    Observable<ResponseCheckin> checkinAtEvent(final String eventId, final RequestCheckin userCheckin);

    Observable<ResponseCreateEvent> createEvent(final RequestCreateEvent requestCreateEvent);

    /**
     * Reuses RequestCreateEvent for edits, so the event id is what distinguishes an edit from
     * createEvent.
     */
    Observable<ResponseEditEvent> editEvent(final String eventId, final RequestCreateEvent requestCreateEvent);

    Observable<ResponseDeleteEvent> deleteEvent(final String eventId);

    /**
     * complainToEvent and complainToUser share both the request and the response type and differ
     * only in which id they take.
     */
    Observable<ResponseComplain> complainToEvent(final String eventId, final RequestComplain requestComplain);

    Observable<ResponseComplain> complainToUser(final String userId, final RequestComplain requestComplain);

    /**
     * Selects a range with two ints, start then end; they are positional, so a reversed pair
     * compiles.
     */
    Observable<ResponseEventTranslation> getTranslation(final String eventUuid, final int start, final int end);

    /**
     * resourcesUuids is a single String, so when several uuids are needed the caller must build
     * them into that one value.
     */
    Observable<ResponseEventTranslation> getResourcesByUuids(final String eventUuid, final String resourcesUuids);

    /**
     * Pages by page and limit, while getAllowedAccountsList below pages by page and size.
     */
    Observable<ResponseTrustedAccountsList> getTrustedAccountsList(final int page, final int limit);

    Observable<ResponseAllowedAccountsList> getAllowedAccountsList(final int page, final int size);

    /**
     * Granting and revoking each take only the user id String and return separate response types.
     */
    Observable<ResponseGrantMultiaccessPermission> grantMultiaccessPermissions(final String userId);

    Observable<ResponseRevokeMultiaccessPermission> revokeMultiaccessPermissions(final String userId);

    /**
     * Returns the generic ResponseSearch type rather than a multiaccess-specific response.
     */
    Observable<ResponseSearch> searchMultiaccessUser(final String query, final int page, final int size);

    /**
     * The video and image variants take different request types but return the same
     * ResponseGetUploadMediaInfo type.
     */
    Observable<ResponseGetUploadMediaInfo> getUploadingVideoInfo(final RequestGetUploadVideoInfo requestGetUploadVideoInfo);

    Observable<ResponseGetUploadMediaInfo> getUploadingImageInfo(final RequestGetUploadImageInfo requestGetUploadImageInfo);

    //------------END EVENTS----------------

    //-------------AUTH------------
    Observable<ResponseLogin> logIn(final RequestLogin requestLogin);

    /**
     * Takes the token data as a request object and returns a ResponseRefreshToken.
     */
    Observable<ResponseRefreshToken> refreshToken(final RequestRefreshTokens requestTokens);

    /**
     * Returns ResponseAuthorizationSocial, a different type from the ResponseLogin of logIn, so
     * the two login paths cannot share result handling by type.
     */
    Observable<ResponseAuthorizationSocial> loginWithSocialNetwork(final RequestAuthorizationSocial requestAuthorizationSocial);

    Observable<ResponseRegister> register(final RequestRegister requestRegister);

    /**
     * Typed as Observable<Object>, so callers get no typed payload and must not rely on the
     * emitted value's class.
     */
    Observable<Object> resetPassword(final RequestResetPassword requestResetPassword);

    /**
     * A separate call from settingsChangePassword, which uses its own request and response types.
     */
    Observable<ResponseChangePassword> changePassword(final RequestChangePassword requestChangePassword);

    Observable<ResponseChangeEmail> changeMyEmail(final RequestChangeEmail requestChangeEmail);
    //----------END AUTH----------------

    //------------SETTINGS-----------------

    Observable<ResponseRemoveSocialNetwork> removeSocialNetwork(final String socialNetworkProvider);

    /**
     * Adding takes a request object, while removeSocialNetwork takes only a provider String.
     */
    Observable<ResponseAddSocialNetwork> addSocialNetwork(final RequestAddSocialNetwork requestAddSocialNetwork);

    Observable<ResponseSettings> getSettings();

    /**
     * Like resetPassword, this returns Observable<Object>; only completion or error can be relied
     * on by type.
     */
    Observable<Object> saveSettings(final RequestSaveSettings requestSaveSettings);

    Observable<ResponseSettingsAddEmail> connectEmail(final RequestSettingsAddEmail requestSettingsAddEmail);

    /**
     * Distinct from changePassword in the auth group; the two take different request types and
     * cannot be substituted for each other.
     */
    Observable<ResponseSettingsChangePassword> settingsChangePassword(final RequestSettingsChangePassword requestSettingsChangePassword);

    //-----------END SETTINGS-------------

    //------------PROFILE------------------
    Observable<ResponseDeleteAvatar> deletePhoto();

    /**
     * Takes no argument, like deletePhoto, and returns its own response type.
     */
    Observable<ResponseDeleteProfileBackground> deleteProfileBackground();

    //---------END PROFILE----------------

    //------------MEDIA-----------------
    Observable<String> download(final String url, final String targetFileName);

    /**
     * Takes a Bitmap plus a compressSizePercent int and reports progress through the listener; the
     * result is Observable<Object>, so no typed upload result is exposed.
     */
    Observable<Object> uploadMediaToAmazon(final MediaType mediaType, final String url, final String targetFileName,
                                           final Bitmap bitmap, final int compressSizePercent, final HttpProgressListener progress);

    //-----------END MEDIA-------------

    //-----------GEO--------------
    Observable<ResponseGeoObject> getGeoObject(final long geoId, final String lang);

    /**
     * Four String location filters, then limit and offset as ints.
     */
    Observable<ResponseGeoData> searchGeoObject(final String country, final String region, final String area, final String cityName, final int limit, final int offset);

    /**
     * The unit of the radius is passed as a String rather than being fixed by the signature,
     * followed by radius then limit, both ints.
     */
    Observable<ResponseCitiesNearby> getCitiesNearby(final double latitude, final double longitude, final String unit,
                                                     final int radius, final int limit);

    //-----------END GEO-----------

    //--------------GCM---------------
    Observable<ResponseRemoveGcmTokenFromBackend> removeGcmTokenFromBackend(final String gcmToken,
                                                                            final String currentUserId);

    /**
     * Registering takes a request object, while removal takes the token and the current user id as
     * two Strings.
     */
    Observable<ResponseSendGcmTokenToBackend> sendGcmTokenToBackend(final RequestSendGcmTokenToBackend requestSendGcmTokenToBackend);
    //------------END GCM--------------

    //------------FEEDBACK-------------
    Observable<ResponseSendFeedback> sendFeedback(final RequestSendFeedback requestSendFeedback);
    //----------END FEEDBACK-----------

    //-------------SOCIAL NETWORKS-------------
    Observable<ResponseFriendsFromSocial> getFriendsFromSocialNetwork(final RequestFriendsFromSocial requestFriendsFromSocial);
    //---------END SOCIAL NETWORKS-------------

    //---------------INTERESTS--------------------
    Observable<ResponseInterestsAutocomplete> searchInterests(final String query, final int page, final int size);
    //---------------END INTERESTS---------------
}
