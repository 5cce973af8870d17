/*
 * Reads and writes user-related data in a Realm database: cached user lists of many kinds,
 * per-event invitation lists, event member counts, the signed-in user's profile, subscription
 * counters and sets of last-active users. Most list kinds share one table, ModelUserSimpleList,
 * and are told apart by an integer type field, sometimes together with an event, user or resource
 * uuid. Each add method finds or creates the matching row inside an async transaction and fills
 * it. Each plain get method returns that row, creating an empty one on the caller's thread if none
 * exists. A writer and its reader meet only through the same type code and keys, so both must use
 * the same values. Async writers report through the optional Realm success and error callbacks,
 * and one instance field caches the current user's uuid.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCount;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCountWrapper;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.common.models.realm.user.ModelLastActiveUsers;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.models.realm.user.ModelUserInvitedToEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.models.realm.user.ModelUserWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUsersInvitedToEventList;
import com.lorvotix.intouch.common.storage.dao.AbstractDao;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.utils.CommonUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Every method reaches the database through defaultRealm(), which is not defined here and so comes
 * from AbstractDao. The only instance state is the cached uuid below, so two instances can
 * disagree only on that field.
 */
public final class DaoUserImpl extends AbstractDao implements DaoUser {
    /**
     * Filled lazily by getMyUuid from the stored profile wrapper, and null until a profile has
     * been found. Once set, it is returned on every later call without another query, so later
     * profile writes or deletes do not change it.
     */
    private String myUuid;

    @Override
    public void addTop100UsersAsync(@NonNull final Collection<ModelUserSimple> users
            , final boolean replacePrevious
            , @Nullable Realm.Transaction.OnSuccess onTransactionSuccess
            , @Nullable Realm.Transaction.OnError onTransactionError) {
        // The lambda runs on Realm's background thread and gets its own Realm instance as realm,
        // so only that instance may be used inside it. The success or error callback fires
        // afterwards, and either may be null. Type -1 is the code getTop100Users reads back.
        defaultRealm().executeTransactionAsync(realm -> {
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("type", -1)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.type = -1;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.users.addAll(users);
            // The timestamp is refreshed on every write, including appends, so it records the
            // latest change and not the first load.
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelUserSimpleList getTop100Users() {
        // Runs synchronously on the caller's thread. When no type -1 row exists, an empty one is
        // created and committed, so this never returns null. The returned managed object is live,
        // so later async writes under type -1 show up in it.
        Realm realmDb = defaultRealm();
        ModelUserSimpleList top100Users;
        top100Users = realmDb.where(ModelUserSimpleList.class)
                .equalTo("type", -1)
                .findFirst();
        if (top100Users == null) {
            realmDb.beginTransaction();
            top100Users = realmDb.createObject(ModelUserSimpleList.class);
            top100Users.type = -1;
            realmDb.commitTransaction();
        }
        return top100Users;
    }

    @Override
    public void addUserToHistoryAsync(@NonNull final String userUuid
            , @Nullable Realm.Transaction.OnSuccess onTransactionSuccess
            , @Nullable Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // The user must already be stored as a ModelUserSimple. An unknown uuid makes the
            // whole transaction a no-op, yet it still commits and the success callback still runs.
            ModelUserSimple user = realm.where(ModelUserSimple.class)
                    .equalTo("uuid", userUuid)
                    .findFirst();
            if (user != null) {
                ModelUserSimpleList list = realm.where(ModelUserSimpleList.class)
                        .equalTo("type", 10)
                        .findFirst();
                // The history row for type 10 is created on first use, so the first call for an
                // empty database both creates the list and adds the user.
                if (list == null) {
                    list  = realm.createObject(ModelUserSimpleList.class);
                    list.type = 10;
                }
                if (list.users.isEmpty()) {
                    list.users.add(user);
                } else {
                    // indexOf relies on RealmList equality of managed objects, so a user already
                    // in the history is found and not added a second time.
                    final int indexIfExists = list.users.indexOf(user);
                    if (indexIfExists == -1) {
                        list.users.add(0, user);
                        // keep at most five users in the history
                        if (list.users.size() >= 5) {
                            // Removes entries from the tail down to index 5. Example: [A,B,C,D,E]
                            // plus a new F becomes [F,A,B,C,D,E] of size 6, so i starts at 5 and
                            // removes E, leaving [F,A,B,C,D]. At size 5 or less the loop body does
                            // not run.
                            for (int i = list.users.size() - 1; i >= 5; i--) {
                                list.users.remove(i);
                            }
                        }
                    } else {
                        // This is a swap, not a move: the former head takes the old slot. Example:
                        // [A,B,C,D,E] with C at index 2 becomes [C,B,A,D,E], so only the head is
                        // guaranteed to be the latest user.
                        Collections.swap(list.users, 0, indexIfExists);
                    }
                }
            }
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public void addCurrentTopUsersAsync(Collection<ModelUserSimple> users, boolean replacePrevious, Realm.Transaction.OnSuccess onTransactionSuccess, Realm.Transaction.OnError onTransactionError) {
        // Same find-or-create and clear-or-append steps as addTop100UsersAsync, but under type 11,
        // so the two lists never overwrite each other.
        defaultRealm().executeTransactionAsync(realm -> {
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("type", 11)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.type = 11;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.users.addAll(users);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public void addCurrentSearchUsersAsync(Collection<ModelUserSimple> users, String query, boolean replacePrevious, Realm.Transaction.OnSuccess onTransactionSuccess, Realm.Transaction.OnError onTransactionError) {
        // Type 9 holds search results. The query is overwritten on every call, even when
        // appending, so the row always carries the query of the last page written.
        defaultRealm().executeTransactionAsync(realm -> {
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("type", 9)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.type = 9;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.query = query;
            usersList.users.addAll(users);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public void addUsersToInviteToEventAsync(final String eventUuid, final String query,
                                             @NonNull final Collection<ModelUserInvitedToEvent> users,
                                             @Nullable final Collection<ModelUserSimple> usersSimple,
                                             boolean replacePrevious,
                                             @Nullable Realm.Transaction.OnSuccess onTransactionSuccess,
                                             @Nullable Realm.Transaction.OnError onTransactionError) {
        // Invitation lists live in their own table, and eventUuid is passed to createObject as the
        // primary key, so there is at most one row per event.
        defaultRealm().executeTransactionAsync(realm -> {
            ModelUsersInvitedToEventList usersToInvite = realm.where(ModelUsersInvitedToEventList.class)
                    .equalTo("eventUuid", eventUuid)
                    .findFirst();
            if (usersToInvite == null) {
                usersToInvite = realm.createObject(ModelUsersInvitedToEventList.class, eventUuid);
            } else if (replacePrevious) {
                usersToInvite.users.clear();
            }
            // As with the search list, query and timestamp always describe the last page written,
            // whether it replaced or extended the list.
            usersToInvite.query = query;
            usersToInvite.users.addAll(users);
            usersToInvite.lastUpdateTimestamp = System.currentTimeMillis();
            // The plain user rows are written in the same transaction, so the success callback
            // sees both the invitation entries and these users together. A null collection skips
            // this step.
            if (usersSimple != null) {
                realm.insertOrUpdate(usersSimple);
            }
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelUsersInvitedToEventList getUsersToInviteToEvent(String eventUuid) {
        // Reads on the caller's thread. A missing row is created with eventUuid as its primary key
        // and committed, so the caller always gets a managed, live list.
        Realm realmDb = defaultRealm();
        ModelUsersInvitedToEventList users = realmDb.where(ModelUsersInvitedToEventList.class)
                .equalTo("eventUuid", eventUuid)
                .findFirst();
        if (users == null) {
            realmDb.beginTransaction();
            users = realmDb.createObject(ModelUsersInvitedToEventList.class, eventUuid);
            realmDb.commitTransaction();
        }
        return users;
    }

    @Override
    public void inviteUserToEventAsync(final String eventUuid, final String userUuid,
                                       final boolean setInvited,
                                       @Nullable Realm.Transaction.OnSuccess onTransactionSuccess,
                                       @Nullable Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // A missing invitation list leaves the transaction empty; nothing is created here, and
            // the success callback still runs.
            ModelUsersInvitedToEventList users = realm.where(ModelUsersInvitedToEventList.class)
                    .equalTo("eventUuid", eventUuid)
                    .findFirst();
            if (users != null) {
                for (ModelUserInvitedToEvent user : users.users) {
                    // Only the first entry with a matching uuid is changed. The return ends the
                    // lambda early, which still counts as normal completion, so the change is
                    // committed. TextUtils.equals treats two nulls as equal.
                    if (TextUtils.equals(userUuid, user.getUuid())) {
                        user.setInvited(setInvited);
                        return;
                    }
                }
            }
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public void inviteAllUsersToEventAsync(@NonNull final String eventUuid, final boolean setInvited, @Nullable Realm.Transaction.OnSuccess onTransactionSuccess, @Nullable Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelUsersInvitedToEventList users = realm.where(ModelUsersInvitedToEventList.class)
                    .equalTo("eventUuid", eventUuid)
                    .findFirst();
            if (users != null) {
                for (ModelUserInvitedToEvent user : users.users) {
                    // Blocked entries are skipped, so after an invite-all they keep whatever
                    // invited flag they had before.
                    if (!user.isBlocked()) {
                        user.setInvited(setInvited);
                    }
                }
            }
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public void inviteAllUsersFromCityToEventAsync(@NonNull final String eventUuid, final long geoNameId, final boolean setInvited, @Nullable Realm.Transaction.OnSuccess onTransactionSuccess, @Nullable Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelUsersInvitedToEventList users = realm.where(ModelUsersInvitedToEventList.class)
                    .equalTo("eventUuid", eventUuid)
                    .findFirst();
            if (users != null) {
                for (ModelUserInvitedToEvent user : users.users) {
                    // Both conditions must hold: the entry's geoNameId equals the given city id
                    // and the entry is not blocked. Entries from other cities are left as they
                    // are.
                    if (user.getGeoNameId() == geoNameId && !user.isBlocked()) {
                        user.setInvited(setInvited);
                    }
                }
            }
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public void addEventMembersCount(final String eventUuid, final ModelEventMembersCount count) {
        // A synchronous transaction on the caller's thread, so the call blocks until the write
        // commits. The wrapper is built unmanaged, and copyToRealmOrUpdate replaces any stored row
        // with the same primary key, so count and timestamp are overwritten together.
        defaultRealm().executeTransaction(realm -> {
            ModelEventMembersCountWrapper wrapper = new ModelEventMembersCountWrapper();
            wrapper.eventUuid = eventUuid;
            wrapper.count = count;
            wrapper.lastUpdateTimestamp = System.currentTimeMillis();
            realm.copyToRealmOrUpdate(wrapper);
        });
    }

    @Override
    public ModelEventMembersCountWrapper getEventMembersCount(String eventUuid) {
        // Returns null when no count has been stored for this event; unlike the list getters it
        // creates no row.
        return defaultRealm().where(ModelEventMembersCountWrapper.class)
                .equalTo("eventUuid", eventUuid)
                .findFirst();
    }

    @Override
    public void addUsersGoingToEventAsync(final String eventUuid,
                                          @NonNull final Collection<ModelUserSimple> users,
                                          final boolean replacePrevious,
                                          @Nullable Realm.Transaction.OnSuccess onTransactionSuccess,
                                          @Nullable Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // Event-bound lists match on both eventUuid and type. Type 1 is the going list that
            // getUsersGoingToEvent reads, so the same event can also hold lists of types 2, 3 and
            // 12 without collision.
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("eventUuid", eventUuid)
                    .equalTo("type", 1)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.eventUuid = eventUuid;
                usersList.type = 1;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.users.addAll(users);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelUserSimpleList getUsersGoingToEvent(String eventUuid) {
        Realm realmDb = defaultRealm();
        // Same lookup as the writer, eventUuid plus type 1, so it finds the row
        // addUsersGoingToEventAsync fills.
        ModelUserSimpleList usersList = realmDb.where(ModelUserSimpleList.class)
                .equalTo("eventUuid", eventUuid)
                .equalTo("type", 1)
                .findFirst();
        // A missing row is created with eventUuid and type set inside one transaction, so a later
        // async write finds it instead of making a second one.
        if (usersList == null) {
            realmDb.beginTransaction();
            usersList = realmDb.createObject(ModelUserSimpleList.class);
            usersList.eventUuid = eventUuid;
            usersList.type = 1;
            realmDb.commitTransaction();
        }
        return usersList;
    }

    @Override
    public void addUsersForGoingWidgetAsync(final String eventUuid,
                                            @NonNull final Collection<ModelUserSimple> users,
                                            final boolean replacePrevious,
                                            @Nullable Realm.Transaction.OnSuccess onTransactionSuccess,
                                            @Nullable Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // Type 12 keeps a separate copy of going users for the widget, so writing it never
            // clears the full going list of type 1 for the same event.
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("eventUuid", eventUuid)
                    .equalTo("type", 12)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.eventUuid = eventUuid;
                usersList.type = 12;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.users.addAll(users);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public RealmResults<ModelUserSimpleList> getUsersForGoingWidgetAsync(String eventUuid) {
        // findAllAsync returns a RealmResults at once that stays empty until the background query
        // finishes; callers observe it with a change listener. Nothing is created here, so the
        // results stay empty until addUsersForGoingWidgetAsync writes a row.
        return defaultRealm().where(ModelUserSimpleList.class)
                .equalTo("eventUuid", eventUuid)
                .equalTo("type", 12)
                .findAllAsync();
    }

    @Override
    public void addUsersNotGoingToEventAsync(final String eventUuid,
                                             @NonNull final Collection<ModelUserSimple> users,
                                             final boolean replacePrevious,
                                             @Nullable Realm.Transaction.OnSuccess onTransactionSuccess,
                                             @Nullable Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // Type 2 is the not-going list that getUsersNotGoingToEvent reads with the same two
            // keys.
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("eventUuid", eventUuid)
                    .equalTo("type", 2)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.eventUuid = eventUuid;
                usersList.type = 2;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.users.addAll(users);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelUserSimpleList getUsersNotGoingToEvent(String eventUuid) {
        Realm realmDb = defaultRealm();
        ModelUserSimpleList usersList = realmDb.where(ModelUserSimpleList.class)
                .equalTo("eventUuid", eventUuid)
                .equalTo("type", 2)
                .findFirst();
        // Creates and commits an empty type 2 row for the event when none exists, so the returned
        // list is never null.
        if (usersList == null) {
            realmDb.beginTransaction();
            usersList = realmDb.createObject(ModelUserSimpleList.class);
            usersList.eventUuid = eventUuid;
            usersList.type = 2;
            realmDb.commitTransaction();
        }
        return usersList;
    }

    @Override
    public void addUsersInvitedToEventAsync(final String eventUuid,
                                            @NonNull final Collection<ModelUserSimple> users,
                                            final boolean replacePrevious,
                                            @Nullable Realm.Transaction.OnSuccess onTransactionSuccess,
                                            @Nullable Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // Type 3 stores invited users as ModelUserSimple rows; this is a different table from
            // the ModelUsersInvitedToEventList used by the invite-selection methods above.
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("eventUuid", eventUuid)
                    .equalTo("type", 3)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.eventUuid = eventUuid;
                usersList.type = 3;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.users.addAll(users);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelUserSimpleList getUsersInvitedToEvent(String eventUuid) {
        Realm realmDb = defaultRealm();
        ModelUserSimpleList usersList = realmDb.where(ModelUserSimpleList.class)
                .equalTo("eventUuid", eventUuid)
                .equalTo("type", 3)
                .findFirst();
        // Creates and commits an empty type 3 row for the event when none exists, so the returned
        // list is never null.
        if (usersList == null) {
            realmDb.beginTransaction();
            usersList = realmDb.createObject(ModelUserSimpleList.class);
            usersList.eventUuid = eventUuid;
            usersList.type = 3;
            realmDb.commitTransaction();
        }
        return usersList;
    }

    @Override
    public void setUserSubscriptionStatus(String userUuid, boolean isSubscribe) {
        // Three independent updates in one synchronous transaction: the flag on the short user
        // row, the flag and subscriber count on the full user row, and the subscription count on
        // the profile flagged isMyProfile. Each is skipped when its row is missing, so only rows
        // present locally change.
        defaultRealm().executeTransaction(realm -> {
            ModelUserSimple simpleUser = realm.where(ModelUserSimple.class)
                    .equalTo("uuid", userUuid)
                    .findFirst();
            if (simpleUser != null) {
                simpleUser.setSubscribe(isSubscribe);
            }
            ModelUser userFull = realm.where(ModelUser.class)
                    .equalTo("uuid", userUuid)
                    .findFirst();
            if (userFull != null) {
                userFull.setSubscribe(isSubscribe);
                // The counter moves by one on every call, whatever the flag held before. Example:
                // a subscriber count of 7 becomes 8 after a call with true.
                if (isSubscribe) {
                    userFull.incrementSubscribersCount();
                } else {
                    userFull.decrementSubscribersCount();
                }
            }
            // The signed-in user's full row is found by its isMyProfile flag, not by uuid, so this
            // works even before getMyUuid has cached a value.
            ModelUser userMe = realm.where(ModelUser.class)
                    .equalTo("isMyProfile", true)
                    .findFirst();
            if (userMe != null) {
                if (isSubscribe) {
                    userMe.incrementSubscriptionsCount();
                } else {
                    userMe.decrementSubscriptionsCount();
                }
            }
        });
    }

    @Override
    public void setUserSubscriptionStatusAsync(final String userUuid,
                                               final boolean isSubscribe,
                                               @Nullable Realm.Transaction.OnSuccess onTransactionSuccess,
                                               @Nullable Realm.Transaction.OnError onTransactionError) {
        // Same three updates as setUserSubscriptionStatus, but run on Realm's background thread
        // and reported through the optional callbacks instead of blocking the caller.
        defaultRealm().executeTransactionAsync(realm -> {
            ModelUserSimple simpleUser = realm.where(ModelUserSimple.class)
                    .equalTo("uuid", userUuid)
                    .findFirst();
            if (simpleUser != null) {
                simpleUser.setSubscribe(isSubscribe);
            }
            ModelUser userFull = realm.where(ModelUser.class)
                    .equalTo("uuid", userUuid)
                    .findFirst();
            if (userFull != null) {
                userFull.setSubscribe(isSubscribe);
                if (isSubscribe) {
                    userFull.incrementSubscribersCount();
                } else {
                    userFull.decrementSubscribersCount();
                }
            }
            ModelUser userMe = realm.where(ModelUser.class)
                    .equalTo("isMyProfile", true)
                    .findFirst();
            if (userMe != null) {
                if (isSubscribe) {
                    userMe.incrementSubscriptionsCount();
                } else {
                    userMe.decrementSubscriptionsCount();
                }
            }
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public void addUserAsync(@NonNull final ModelUser user,
                             @Nullable final Realm.Transaction.OnSuccess onTransactionSuccess,
                             @Nullable final Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // The wrapper is built unmanaged and carries the user's uuid and profile flag as its
            // own fields, which lets the query methods below filter on them directly.
            ModelUserWrapper wrapper = new ModelUserWrapper();
            wrapper.userUuid = user.getUuid();
            wrapper.isMyProfile = user.isMyProfile();
            wrapper.user = user;
            wrapper.lastUpdateTimestamp = System.currentTimeMillis();
            // insertOrUpdate writes the wrapper and the user it links to, replacing stored rows
            // that share a primary key.
            realm.insertOrUpdate(wrapper);
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public RealmResults<ModelUserWrapper> getUserAsync(final String userUuid) {
        // Returns live results that fill in after the background query completes. They may hold
        // zero or more wrappers for the uuid.
        return defaultRealm().where(ModelUserWrapper.class)
                .equalTo("userUuid", userUuid)
                .findAllAsync();
    }

    @Override
    public ModelUserWrapper getMyProfile() {
        // Synchronous lookup of the first wrapper flagged as the signed-in profile; returns null
        // when none is stored.
        return defaultRealm().where(ModelUserWrapper.class)
                .equalTo("isMyProfile", true)
                .findFirst();
    }

    @Override
    public void removeMyProfile() {
        // Deletes every wrapper flagged isMyProfile. Realm does not cascade deletes, so the linked
        // ModelUser rows are kept.
        defaultRealm().executeTransaction(
                realm -> realm.where(ModelUserWrapper.class)
                        .equalTo("isMyProfile", true)
                        .findAll()
                        .deleteAllFromRealm()
        );
    }

    @Override
    public RealmResults<ModelUserWrapper> getMyProfileAsync() {
        // Async form of getMyProfile: returns live results that are empty until the query
        // completes or while no profile is stored.
        return defaultRealm().where(ModelUserWrapper.class)
                .equalTo("isMyProfile", true)
                .findAllAsync();
    }

    @Override
    public void updateMyProfileCityAsync(final @NonNull ModelGeoServiceGeoData data,
                                         final @Nullable Realm.Transaction.OnSuccess onTransactionSuccess,
                                         final @Nullable Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelUserWrapper myProfileWrapper = realm.where(ModelUserWrapper.class)
                    .equalTo("isMyProfile", true)
                    .findFirst();
            // The city update happens only when both a profile wrapper and its linked user exist;
            // otherwise the transaction writes nothing and still reports success.
            if (myProfileWrapper != null
                    && myProfileWrapper.user != null) {
                // Name, geoNameId and admin-1 id are copied together from the geo data, so these
                // three fields always come from one source.
                myProfileWrapper.user.setCity(data.getName());
                myProfileWrapper.user.setGeoNameId(data.getGeoNameId());
                myProfileWrapper.user.setGeoAdmin1Id(data.getAdmin1Id());
            }
        }, onTransactionSuccess, onTransactionError);
    }

    @Nullable
    @Override
    public String getMyUuid() {
        // Queries only while the cache is empty. If no profile is stored yet the method returns
        // null and tries again on the next call.
        if (myUuid == null) {
            ModelUserWrapper myProfileWrapper = getMyProfile();
            if (myProfileWrapper != null) {
                myUuid = myProfileWrapper.userUuid;
            }
        }
        return myUuid;
    }

    @Override
    public void updateMyProfileDataAsync(final @NonNull ModelUser updatedData,
                                         final @Nullable Realm.Transaction.OnSuccess onTransactionSuccess,
                                         final @Nullable Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // The full profile row is found by its isMyProfile flag. If it is missing, the
            // transaction writes nothing, including the short row and comments.
            ModelUser myProfile = realm.where(ModelUser.class)
                    .equalTo("isMyProfile", true)
                    .findFirst();
            if (myProfile != null) {
                // The change flags are computed before the setters run, because afterwards the
                // stored values equal the new ones and every comparison would report no change.
                boolean nicknameChanged = !TextUtils.equals(myProfile.getNickName(),
                        updatedData.getNickName());
                // The avatar check goes through shouldUpdateAvatar, so a change from no avatar to
                // one does not count as a change here.
                boolean avatarChanged = shouldUpdateAvatar(myProfile.getAvatarAccessPath(),
                        updatedData.getAvatarAccessPath());
                boolean cityChanged = !TextUtils.equals(myProfile.getCity(),
                        updatedData.getCity());
                // Each setter returns the profile, so the whole chain writes all these fields from
                // updatedData, null values included.
                myProfile.setNickName(updatedData.getNickName())
                        .setUserName(updatedData.getUserName())
                        .setAbout(updatedData.getAbout())
                        .setGender(updatedData.getGender())
                        .setBirthday(updatedData.getBirthday())
                        .setInterests(updatedData.getInterests())
                        .setCity(updatedData.getCity())
                        .setGeoNameId(updatedData.getGeoNameId())
                        .setGeoAdmin1Id(updatedData.getGeoAdmin1Id())
                        .setLink(updatedData.getLink())
                        .setAvatarAccessPath(updatedData.getAvatarAccessPath())
                        .setAvatarThumbnailPath(updatedData.getAvatarThumbnailPath())
                        .setAvatarUuid(updatedData.getAvatarUuid())
                        .setBackgroundAccessPath(updatedData.getBackgroundAccessPath())
                        .setBackgroundThumbnailPath(updatedData.getBackgroundThumbnailPath())
                        .setBackgroundUuid(updatedData.getBackgroundUuid());
                // The city center is stored as separate latitude and longitude values; a null
                // center clears both at once.
                if (updatedData.getCityCenter() != null) {
                    myProfile.setCityCenter(updatedData.getCityCenter().latitude,
                            updatedData.getCityCenter().longitude);
                } else {
                    myProfile.setCityCenter(null, null);
                }
                // The short profile row is looked up separately by its own isMyProfile flag and
                // may be absent, in which case only the full row is updated.
                ModelUserSimple mySimpleProfile = realm.where(ModelUserSimple.class)
                        .equalTo("isMyProfile", true)
                        .findFirst();
                if (mySimpleProfile != null) {
                    if (!nicknameChanged) {
                        nicknameChanged = !TextUtils.equals(myProfile
                                .getNickName(), updatedData.getNickName());
                    }
                    if (!avatarChanged) {
                        avatarChanged = shouldUpdateAvatar(myProfile.getAvatarAccessPath(),
                                updatedData.getAvatarAccessPath());
                    }
                    if (!cityChanged) {
                        cityChanged = !TextUtils.equals(myProfile.getCity(),
                                updatedData.getCity());
                    }
                    // Only the fields the short row carries are copied into it; the rest stay on
                    // the full row alone.
                    mySimpleProfile
                            .setNickName(updatedData.getNickName())
                            .setUserName(updatedData.getUserName())
                            .setAbout(updatedData.getAbout())
                            .setCity(updatedData.getCity())
                            .setAvatarAccessPath(updatedData.getAvatarAccessPath())
                            .setAvatarThumbnailPath(updatedData.getAvatarThumbnailPath());
                }
                // Outgoing comments keep their own copy of the author's nickname and avatar, so
                // every comment with isOutgoing true is rewritten with the new nickname and avatar
                // thumbnail.
                if (nicknameChanged || avatarChanged) {
                    RealmResults<ModelComment> comments = realm.where(ModelComment.class)
                            .equalTo("isOutgoing", true)
                            .findAll();
                    for (ModelComment comment : comments) {
                        comment.setAuthorNickname(updatedData.getNickName())
                                .setAuthorAvatar(updatedData.getAvatarThumbnailPath());
                    }
                }
                if (cityChanged) {
                    // A city change deletes every events list of type 1, so no such list built for
                    // the old city stays stored.
                    realm.where(ModelEventsList.class)
                            .equalTo("type", 1)
                            .findAll()
                            .deleteAllFromRealm();
                }
            }
        }, onTransactionSuccess, onTransactionError);
    }

    /**
     * True when the paths differ, except when the old path is null and the new one is set.
     * Examples: old x to new y gives true; old null to new y gives false; old x to new null gives
     * true; equal paths give false.
     */
    private static boolean shouldUpdateAvatar(String oldAvatarPath, String newAvatarPath) {
        boolean avatarWarRemoved = avatarWasRemoved(oldAvatarPath, newAvatarPath);
        boolean avatarWasUpdated = avatarWasUpdated(oldAvatarPath, newAvatarPath);
        return avatarWasUpdated && !avatarWarRemoved;
    }

    private static boolean avatarWasRemoved(String oldAvatarPath, String newAvatarPath) {
        // True only when the old path is null and the new path is not.
        return oldAvatarPath == null && newAvatarPath != null;
    }

    private static boolean avatarWasUpdated(String oldAvatarPath, String newAvatarPath) {
        // True when CommonUtils.notEquals reports the two paths as different.
        return CommonUtils.notEquals(oldAvatarPath, newAvatarPath);
    }

    @Override
    public RealmResults<ModelUserSimple> getMinimumUserInfoAsync(String userUuid) {
        // Live results with the short user row for this uuid, empty until the background query
        // completes or while no such row is stored.
        return defaultRealm().where(ModelUserSimple.class)
                .equalTo("uuid", userUuid)
                .findAllAsync();
    }

    @Override
    public void addMyFollowersAsync(Collection<ModelUserSimple> followers, String query, boolean replacePrevious, Realm.Transaction.OnSuccess onTransactionSuccess, Realm.Transaction.OnError onTransactionError) {
        // Type 4 holds the signed-in user's followers. The query is stored with each page, and
        // getMyFollowers uses it to tell search results from the plain list.
        defaultRealm().executeTransactionAsync(realm -> {
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("type", 4)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.type = 4;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.query = query;
            usersList.users.addAll(followers);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelUserSimpleList getMyFollowers(boolean cleared) {
        Realm realmDb = defaultRealm();
        ModelUserSimpleList usersList = realmDb.where(ModelUserSimpleList.class)
                .equalTo("type", 4)
                .findFirst();
        // A missing row is created empty and committed. When cleared is true, an existing row is
        // reset only if it holds a non-empty query.
        if (usersList == null) {
            realmDb.beginTransaction();
            usersList = realmDb.createObject(ModelUserSimpleList.class);
            usersList.type = 4;
            realmDb.commitTransaction();
        } else if (cleared && !TextUtils.isEmpty(usersList.query)) {
            realmDb.beginTransaction();
            usersList.users.clear();
            usersList.query = null;
            usersList.lastUpdateTimestamp = 0L;
            realmDb.commitTransaction();
        }
        return usersList;
    }

    @Override
    public void addMyFollowingsAsync(Collection<ModelUserSimple> followers, String query, boolean replacePrevious, Realm.Transaction.OnSuccess onTransactionSuccess, Realm.Transaction.OnError onTransactionError) {
        // Type 5 holds the signed-in user's followings, written with the same query and replace
        // rules as the followers list.
        defaultRealm().executeTransactionAsync(realm -> {
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("type", 5)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.type = 5;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.query = query;
            usersList.users.addAll(followers);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelUserSimpleList getMyFollowings(boolean cleared) {
        Realm realmDb = defaultRealm();
        ModelUserSimpleList usersList = realmDb.where(ModelUserSimpleList.class)
                .equalTo("type", 5)
                .findFirst();
        if (usersList == null) {
            realmDb.beginTransaction();
            usersList = realmDb.createObject(ModelUserSimpleList.class);
            usersList.type = 5;
            realmDb.commitTransaction();
        } else if (cleared) {
            // With a stored query the row holds search results and is reset the same way as in
            // getMyFollowers.
            if (!TextUtils.isEmpty(usersList.query)) {
                realmDb.beginTransaction();
                usersList.users.clear();
                usersList.query = null;
                usersList.lastUpdateTimestamp = 0L;
                realmDb.commitTransaction();
            } else if (usersList.users != null && !usersList.users.isEmpty()) {
                // drop users that are no longer followed
                realmDb.beginTransaction();
                // Removal goes through the iterator inside the transaction, so the list is never
                // changed behind the loop. Only the links are dropped; the user rows stay stored.
                Iterator<ModelUserSimple> iterator = usersList.users.iterator();
                while (iterator.hasNext()) {
                    ModelUserSimple simpleUser = iterator.next();
                    // Entries whose subscribe flag is false are dropped. Example: [A followed, B
                    // unfollowed, C followed] becomes [A, C].
                    if (!simpleUser.isSubscribe()) {
                        iterator.remove();
                    }
                }
                realmDb.commitTransaction();
            }
        }
        return usersList;
    }

    @Override
    public void addUserFollowersAsync(String userUuid, Collection<ModelUserSimple> followers, String query, boolean replacePrevious, Realm.Transaction.OnSuccess onTransactionSuccess, Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // Type 6 rows are also keyed by userUuid, so each viewed user gets their own followers
            // list.
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("type", 6)
                    .equalTo("userUuid", userUuid)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.type = 6;
                usersList.userUuid = userUuid;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.query = query;
            usersList.users.addAll(followers);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelUserSimpleList getUserFollowers(String userUuid, boolean cleared) {
        Realm realmDb = defaultRealm();
        ModelUserSimpleList usersList = realmDb.where(ModelUserSimpleList.class)
                .equalTo("type", 6)
                .equalTo("userUuid", userUuid)
                .findFirst();
        // A missing row is created with both type and userUuid, so it matches this same query next
        // time. cleared resets only a row that holds a query.
        if (usersList == null) {
            realmDb.beginTransaction();
            usersList = realmDb.createObject(ModelUserSimpleList.class);
            usersList.type = 6;
            usersList.userUuid = userUuid;
            realmDb.commitTransaction();
        } else if (cleared && !TextUtils.isEmpty(usersList.query)) {
            realmDb.beginTransaction();
            usersList.users.clear();
            usersList.query = null;
            usersList.lastUpdateTimestamp = 0L;
            realmDb.commitTransaction();
        }
        return usersList;
    }

    @Override
    public void addUserFollowingsAsync(String userUuid, Collection<ModelUserSimple> followers, String query, boolean replacePrevious, Realm.Transaction.OnSuccess onTransactionSuccess, Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // Type 7 is the followings list of another user, keyed by userUuid like type 6.
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("type", 7)
                    .equalTo("userUuid", userUuid)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.type = 7;
                usersList.userUuid = userUuid;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.query = query;
            usersList.users.addAll(followers);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelUserSimpleList getUserFollowings(String userUuid, boolean cleared) {
        Realm realmDb = defaultRealm();
        ModelUserSimpleList usersList = realmDb.where(ModelUserSimpleList.class)
                .equalTo("type", 7)
                .equalTo("userUuid", userUuid)
                .findFirst();
        // Same lazy creation and query-based reset as getUserFollowers, applied to type 7.
        if (usersList == null) {
            realmDb.beginTransaction();
            usersList = realmDb.createObject(ModelUserSimpleList.class);
            usersList.type = 7;
            usersList.userUuid = userUuid;
            realmDb.commitTransaction();
        } else if (cleared && !TextUtils.isEmpty(usersList.query)) {
            realmDb.beginTransaction();
            usersList.users.clear();
            usersList.query = null;
            usersList.lastUpdateTimestamp = 0L;
            realmDb.commitTransaction();
        }
        return usersList;
    }

    @Override
    public void addUsersWhoLikedResourceAsync(String eventUuid,
                                              String resourceUuid,
                                              Collection<ModelUserSimple> users,
                                              boolean replacePrevious,
                                              Realm.Transaction.OnSuccess onTransactionSuccess,
                                              Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // Type 8 rows need three keys at once: type, eventUuid and resourceUuid. A like list
            // for one resource never mixes with another resource of the same event.
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("type", 8)
                    .equalTo("eventUuid", eventUuid)
                    .equalTo("resourceUuid", resourceUuid)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.type = 8;
                usersList.eventUuid = eventUuid;
                usersList.resourceUuid = resourceUuid;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.users.addAll(users);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelUserSimpleList getUsersWhoLikedResource(String eventUuid, String resourceUuid, boolean cleared) {
        Realm realmDb = defaultRealm();
        ModelUserSimpleList usersList = realmDb.where(ModelUserSimpleList.class)
                .equalTo("type", 8)
                .equalTo("eventUuid", eventUuid)
                .equalTo("resourceUuid", resourceUuid)
                .findFirst();
        // Creates the row with all three keys when missing. The reset branch applies only when a
        // query is stored on the row.
        if (usersList == null) {
            realmDb.beginTransaction();
            usersList = realmDb.createObject(ModelUserSimpleList.class);
            usersList.type = 8;
            usersList.eventUuid = eventUuid;
            usersList.resourceUuid = resourceUuid;
            realmDb.commitTransaction();
        } else if (cleared && !TextUtils.isEmpty(usersList.query)) {
            realmDb.beginTransaction();
            usersList.users.clear();
            usersList.query = null;
            usersList.lastUpdateTimestamp = 0L;
            realmDb.commitTransaction();
        }
        return usersList;
    }

    @Override
    public void addLastActiveUsersAsync(Collection<ModelUserSimple> lastActiveUsers,
                                        Realm.Transaction.OnSuccess onTransactionSuccess,
                                        Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // An empty collection writes nothing, but the transaction still commits and the
            // success callback fires.
            if (!lastActiveUsers.isEmpty()) {
                List<String> userUuids = new ArrayList<>(lastActiveUsers.size());
                for (ModelUserSimple user : lastActiveUsers) {
                    userUuids.add(user.getUuid());
                }
                // Sorting before joining makes the key depend only on which uuids are present, not
                // on their order.
                Collections.sort(userUuids);
                StringBuilder builder = new StringBuilder();
                for (String userUuid : userUuids) {
                    builder.append(userUuid);
                }
                String bigUuidWithCommaSeparation = builder.toString();
                ModelLastActiveUsers lastActiveUsersWrapper = new ModelLastActiveUsers();
                // key is the hash of the sorted, concatenated user uuids
                lastActiveUsersWrapper.key = bigUuidWithCommaSeparation.hashCode();
                // The list is built unmanaged and holds the same users in the given order, since
                // only the uuid copy was sorted.
                lastActiveUsersWrapper.userSimples = new RealmList<ModelUserSimple>();
                lastActiveUsersWrapper.userSimples.addAll(lastActiveUsers);
                lastActiveUsersWrapper.lastUpdateTimestamp = System.currentTimeMillis();
                // insertOrUpdate replaces any stored row with the same key, so writing the same
                // set of users again refreshes the list and timestamp.
                realm.insertOrUpdate(lastActiveUsersWrapper);
            }
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelLastActiveUsers getLastActiveUsers(List<String> userUuids) {
        // Sorts the caller's list in place, then builds the key exactly as addLastActiveUsersAsync
        // does, so any order of the same uuids finds the same row.
        Collections.sort(userUuids);
        StringBuilder builder = new StringBuilder();
        for (String userUuid : userUuids) {
            builder.append(userUuid);
        }
        String bigUuidWithCommaSeparation = builder.toString();
        int key = bigUuidWithCommaSeparation.hashCode();
        Realm realmDb = defaultRealm();
        ModelLastActiveUsers users = realmDb.where(ModelLastActiveUsers.class)
                .equalTo("key", key)
                .findFirst();
        // A missing row is created with the key as its primary key and committed, so callers
        // always receive a managed object, possibly with no users.
        if (users == null) {
            realmDb.beginTransaction();
            users = realmDb.createObject(ModelLastActiveUsers.class, key);
            realmDb.commitTransaction();
        }
        return users;
    }

    @Override
    public void addFriendsFromFacebookAsync(Collection<ModelUserSimple> users, boolean replacePrevious, Realm.Transaction.OnSuccess onTransactionSuccess, Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // Type 13 holds friends imported from Facebook, using the same replace-or-append rule
            // as the other global lists.
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("type", 13)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.type = 13;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.users.addAll(users);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public void addFriendsFromTwitterAsync(Collection<ModelUserSimple> users, boolean replacePrevious, Realm.Transaction.OnSuccess onTransactionSuccess, Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // Type 14 is the Twitter friends list, written the same way.
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("type", 14)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.type = 14;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.users.addAll(users);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public void addFriendsFromVkAsync(Collection<ModelUserSimple> users, boolean replacePrevious, Realm.Transaction.OnSuccess onTransactionSuccess, Realm.Transaction.OnError onTransactionError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // Type 15 is the VK friends list, written the same way.
            ModelUserSimpleList usersList = realm.where(ModelUserSimpleList.class)
                    .equalTo("type", 15)
                    .findFirst();
            if (usersList == null) {
                usersList = realm.createObject(ModelUserSimpleList.class);
                usersList.type = 15;
            } else if (replacePrevious) {
                usersList.users.clear();
            }
            usersList.users.addAll(users);
            usersList.lastUpdateTimestamp = System.currentTimeMillis();
        }, onTransactionSuccess, onTransactionError);
    }

    @Override
    public ModelUserSimpleList getFriendsFromFacebook() {
        Realm realmDb = defaultRealm();
        ModelUserSimpleList users;
        users = realmDb.where(ModelUserSimpleList.class)
                .equalTo("type", 13)
                .findFirst();
        // Creates and commits an empty type 13 row when missing, so the Facebook friends list
        // returned is never null.
        if (users == null) {
            realmDb.beginTransaction();
            users = realmDb.createObject(ModelUserSimpleList.class);
            users.type = 13;
            realmDb.commitTransaction();
        }
        return users;
    }

    @Override
    public ModelUserSimpleList getFriendsFromTwitter() {
        Realm realmDb = defaultRealm();
        ModelUserSimpleList users;
        users = realmDb.where(ModelUserSimpleList.class)
                .equalTo("type", 14)
                .findFirst();
        // Creates and commits an empty type 14 row when missing, so the Twitter friends list
        // returned is never null.
        if (users == null) {
            realmDb.beginTransaction();
            users = realmDb.createObject(ModelUserSimpleList.class);
            users.type = 14;
            realmDb.commitTransaction();
        }
        return users;
    }

    @Override
    public ModelUserSimpleList getFriendsFromVk() {
        Realm realmDb = defaultRealm();
        ModelUserSimpleList users;
        users = realmDb.where(ModelUserSimpleList.class)
                .equalTo("type", 15)
                .findFirst();
        // Creates and commits an empty type 15 row when missing, so the VK friends list returned
        // is never null.
        if (users == null) {
            realmDb.beginTransaction();
            users = realmDb.createObject(ModelUserSimpleList.class);
            users.type = 15;
            realmDb.commitTransaction();
        }
        return users;
    }
}
