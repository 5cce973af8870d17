/*
 * Declares user storage over Realm: the current user's profile, other users, and per-key user
 * lists such as followers, followings, event attendees, invitees, likers, search and top results,
 * and friends from Facebook, Twitter and VK. Writers are mostly Async with Realm's success and
 * error callbacks plus a clearPrevious or append flag. Readers return list models keyed by event,
 * user or resource uuid, and a few return RealmResults. Some operations come as an Async form with
 * callbacks plus a callback-free form, and Destroyable and RawRealm add teardown and direct Realm
 * access.
 */
package com.lorvotix.intouch.common.storage.dao;

import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCount;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCountWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelLastActiveUsers;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.models.realm.user.ModelUserInvitedToEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.models.realm.user.ModelUserWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUsersInvitedToEventList;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;
import java.util.List;

public interface DaoUser extends Destroyable, RawRealm {

    /**
     * Takes the whole profile model, whereas updateMyProfileCityAsync takes geo-service data
     * instead.
     */
    void updateMyProfileDataAsync(ModelUser myProfile, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void updateMyProfileCityAsync(ModelGeoServiceGeoData geoData, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addUserAsync(ModelUser modelUser, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * The profile can be read three ways: this wrapper, the bare uuid from getMyUuid, and the
     * RealmResults from getMyProfileAsync.
     */
    ModelUserWrapper getMyProfile();

    String getMyUuid();

    void removeMyProfile();

    /**
     * These Async readers return RealmResults, which Realm keeps live, so callers should observe
     * them for changes rather than read them once.
     */
    RealmResults<ModelUserWrapper> getUserAsync(String uuid);

    RealmResults<ModelUserSimple> getMinimumUserInfoAsync(String uuid);

    RealmResults<ModelUserWrapper> getMyProfileAsync();

    ModelUserSimpleList getUsersGoingToEvent(String eventUuid);

    ModelUserSimpleList getUsersInvitedToEvent(String eventUuid);

    ModelUserSimpleList getUsersNotGoingToEvent(String eventUuid);

    ModelUsersInvitedToEventList getUsersToInviteToEvent(String eventUuid);

    /**
     * These follower and following getters take clearPrevious, the flag the add methods use, so a
     * read here cannot be assumed free of writes.
     */
    ModelUserSimpleList getMyFollowers(boolean clearPrevious);

    ModelUserSimpleList getMyFollowings(boolean clearPrevious);

    ModelUserSimpleList getUserFollowers(String uuid, boolean clearPrevious);

    ModelUserSimpleList getUserFollowings(String uuid, boolean clearPrevious);

    ModelUserSimpleList getTop100Users();

    /**
     * The top, search and like writers take clearPrevious per call, so each batch's caller decides
     * whether earlier entries stay.
     */
    void addTop100UsersAsync(Collection<ModelUserSimple> modelUserSimpleCollection, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * This getter names the like kind type, while addUsersWhoLikedResourceAsync names it likeType;
     * both are plain Strings and must match for the same list.
     */
    ModelUserSimpleList getUsersWhoLikedResource(String resourceUuid, String type, boolean clearPrevious);

    /**
     * There are three invite paths: one user, all users, or all users of a city given by a long
     * cityId; each carries clearPrevious and Realm callbacks.
     */
    void inviteUserToEventAsync(String eventUuid, String userUuid, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void inviteAllUsersToEventAsync(String eventUuid, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void inviteAllUsersFromCityToEventAsync(String eventUuid, long cityId, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addUsersGoingToEventAsync(String eventUuid, Collection<ModelUserSimple> modelUserSimpleCollection, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addUsersNotGoingToEventAsync(String eventUuid, Collection<ModelUserSimple> modelUserSimpleCollection, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addUsersInvitedToEventAsync(String eventUuid, Collection<ModelUserSimple> modelUserSimpleCollection, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * Takes two collections, invitation records and simple user models, plus an inviteId;
     * getUsersToInviteToEvent returns the ModelUsersInvitedToEventList type.
     */
    void addUsersToInviteToEventAsync(String eventUuid, String inviteId, Collection<ModelUserInvitedToEvent> modelUsersInvitedToEvent, Collection<ModelUserSimple> modelUserSimpleCollection, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * The collection comes first and the uuid second here, while addUserFollowingsAsync and
     * addUserFollowersAsync put userUuid first and add an inviteId; with several String arguments,
     * a swapped order still compiles.
     */
    void addMyFollowingsAsync(Collection<ModelUserSimple> modelUserSimpleCollection, String uuid, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addMyFollowersAsync(Collection<ModelUserSimple> modelUserSimpleCollection, String uuid, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addUserFollowingsAsync(String userUuid, Collection<ModelUserSimple> modelUserSimpleCollection, String inviteId, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addUserFollowersAsync(String userUuid, Collection<ModelUserSimple> modelUserSimpleCollection, String inviteId, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * Has no clear flag, and its reader getLastActiveUsers takes a list of type strings that this
     * writer never receives.
     */
    void addLastActiveUsersAsync(Collection<ModelUserSimple> modelUserSimpleCollection, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    ModelLastActiveUsers getLastActiveUsers(List<String> types);

    void addCurrentSearchUsersAsync(Collection<ModelUserSimple> users, String itemId, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addCurrentTopUsersAsync(Collection<ModelUserSimple> users, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addUsersWhoLikedResourceAsync(String resourceUuid, String likeType, Collection<ModelUserSimple> modelUserSimpleCollection, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addUserToHistoryAsync(String uuid, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * Member counts are read and written without callbacks, keyed by event uuid.
     */
    ModelEventMembersCountWrapper getEventMembersCount(String eventUuid);

    void addEventMembersCount(String eventUuid, ModelEventMembersCount modelEventMembersCount);

    /**
     * Each social network has its own writer and getter, all three shaped alike.
     */
    void addFriendsFromFacebookAsync(Collection<ModelUserSimple> modelUserSimpleCollection, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addFriendsFromTwitterAsync(Collection<ModelUserSimple> modelUserSimpleCollection, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addFriendsFromVkAsync(Collection<ModelUserSimple> modelUserSimpleCollection, boolean clearPrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    ModelUserSimpleList getFriendsFromFacebook();

    ModelUserSimpleList getFriendsFromTwitter();

    ModelUserSimpleList getFriendsFromVk();

    /**
     * Callback-free twin of setUserSubscriptionStatusAsync below.
     */
    void setUserSubscriptionStatus(String userUuid, boolean subscribed);

    /**
     * The only method here that returns a boolean and takes no argument; it looks up no stored
     * key.
     */
    boolean hasActiveTransactions();

    void setUserSubscriptionStatusAsync(String userUuid, boolean subscribed, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * Uses append rather than clearPrevious and names its user collection criteria;
     * getUsersForGoingWidgetAsync returns live RealmResults for the same event uuid.
     */
    void addUsersForGoingWidgetAsync(String eventUuid, Collection<ModelUserSimple> criteria, boolean append,
                                       Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    RealmResults<ModelUserSimpleList> getUsersForGoingWidgetAsync(String eventUuid);
}
