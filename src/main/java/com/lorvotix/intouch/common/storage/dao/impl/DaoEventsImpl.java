/*
 * Caches event data in a Realm database: lists of events for the feed, date-filtered feeds,
 * favourites, history, top, search, the user's own and joined events, other users' events,
 * hashtags, nearby and live events, plus translation items, new content, cluster contents,
 * invitations and one draft of an event being created. Each list is a single row found by a
 * numeric type or by a string or int key. Each getter for such a row creates it in a short
 * synchronous transaction when it is missing, so the caller gets an object instead of null. Most
 * writers run through executeTransactionAsync: they look up or create the same row, optionally
 * clear it, append the given objects and stamp lastUpdateTimestamp. Changes to one event's status,
 * favourite flag, content or existence also patch the cached lists and counters that refer to it.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCountWrapper;
import com.lorvotix.intouch.common.models.realm.ModelInboxInvitation;
import com.lorvotix.intouch.common.models.realm.ModelNewAddedContent;
import com.lorvotix.intouch.common.models.realm.ModelOtherUserEvents;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsInCluster;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsWithHashTag;
import com.lorvotix.intouch.common.models.realm.event.ModelFilteredFeedList;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItems;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.models.realm.user.ModelUserWrapper;
import com.lorvotix.intouch.common.storage.dao.AbstractDao;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The class holds no fields and gets a Realm on each call from defaultRealm(), or from rawRealm()
 * in one method. Methods share the ModelEventsList type numbers: 1 is written by
 * addFeedEventsAsync, 2 by addFavouritesEventsAsync, 3 by addEventToHistoryAsync, 4 by
 * addCurrentTopEventsAsync, 5 by addCurrentSearchEventsAsync, 6 by addMyEventsAsync, 7 by
 * addEventsIamGoingToAsync, 8 by addNearbyEventsAsync and 9 by addLiveEventsAsync. The matching
 * getters and the private remove helpers use the same numbers, so a new list needs a number none
 * of these use.
 */
@SuppressWarnings({"WeakerAccess", "Convert2Lambda", "UnusedReturnValue"})
public final class DaoEventsImpl extends AbstractDao implements DaoEvent {

    // Returns the type-1 ModelEventsList row, the one addFeedEventsAsync fills and
    // removeEventFromFeed prunes. The number given to createObject is matched again through the
    // type field by the query, so later calls find this row rather than creating another.
    @NonNull
    @Override
    public ModelEventsList getFeed() {
        Realm realmDb = defaultRealm();

        ModelEventsList feedList = realmDb.where(ModelEventsList.class)
                .equalTo("type", 1)
                .findFirst();

        // A missing row is created and committed in a synchronous transaction on the calling
        // thread, so the method does not return null. A second call then finds the row through the
        // query.
        if (feedList == null) {
            realmDb.beginTransaction();
            feedList = realmDb.createObject(ModelEventsList.class, 1);
            realmDb.commitTransaction();
        }

        return feedList;
    }

    // The lambda runs on Realm's background thread, and onSuccess or onError is called after the
    // commit or the rollback. With replacePrevious false the events are appended after those
    // already cached, as when loading further pages. With true the list is emptied first. An empty
    // collection with true leaves an empty list with a fresh timestamp.
    @Override
    public void addFeedEventsAsync(@NonNull Collection<ModelEvent> events, boolean replacePrevious,
                            @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelEventsList feedList = realm.where(ModelEventsList.class)
                    .equalTo("type", 1)
                    .findFirst();

            // A newly created row has no events, so only an existing row needs clearing.
            if (feedList == null) {
                feedList = realm.createObject(ModelEventsList.class, 1);
            } else if (replacePrevious) {
                feedList.realmGet$events().clear();
            }

            // Adding to the managed list stores the given events in the Realm within this
            // transaction. The timestamp records when this list was last refreshed.
            feedList.realmGet$events().addAll(events);
            feedList.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    // Follows the same flow as addFeedEventsAsync, but on ModelFilteredFeedList, a separate class
    // with its own type numbers. Type 1 here is read by getTodayFeed, 2 by getTomorrowFeed and 3
    // by getNextWeekFeed, and none of them clash with ModelEventsList rows of the same number.
    // timestampFrom and timestampTo are stored as given on every call, so appending also
    // overwrites the window bounds.
    @Override
    public void addTodayFeedAsync(@NonNull Collection<ModelEvent> events, boolean replacePrevious, long timestampFrom, long timestampTo,
                                  @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelFilteredFeedList feedList = realm.where(ModelFilteredFeedList.class)
                    .equalTo("type", 1)
                    .findFirst();

            if (feedList == null) {
                feedList = realm.createObject(ModelFilteredFeedList.class, 1);
            } else if (replacePrevious) {
                feedList.realmGet$events().clear();
            }

            feedList.realmGet$events().addAll(events);
            feedList.realmSet$timestampFrom(timestampFrom);
            feedList.realmSet$timestampTo(timestampTo);
            feedList.realmSet$lastUpdateTimestamp(System.currentTimeMillis());

            // The events are also upserted by primary key as standalone rows, so getEvent can find
            // them by uuid.
            realm.insertOrUpdate(events);
        }, onSuccess, onError);
    }

    // Reads the type-1 ModelFilteredFeedList row that addTodayFeedAsync fills, creating it
    // synchronously on the calling thread when it is absent.
    @NonNull
    @Override
    public ModelFilteredFeedList getTodayFeed() {
        Realm realm = defaultRealm();

        ModelFilteredFeedList todayFeed = realm.where(ModelFilteredFeedList.class)
                .equalTo("type", 1)
                .findFirst();

        if (todayFeed == null) {
            realm.beginTransaction();
            todayFeed = realm.createObject(ModelFilteredFeedList.class, 1);
            realm.commitTransaction();
        }

        return todayFeed;
    }

    // Same as addTodayFeedAsync except that it targets ModelFilteredFeedList type 2. The three
    // date-window writers differ only in this number, so a change to one usually belongs in all
    // three.
    @Override
    public void addTomorrowFeedAsync(@NonNull Collection<ModelEvent> events, boolean replacePrevious,
                                     long timestampFrom, long timestampTo,
                               @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelFilteredFeedList feedList = realm.where(ModelFilteredFeedList.class)
                    .equalTo("type", 2)
                    .findFirst();

            if (feedList == null) {
                feedList = realm.createObject(ModelFilteredFeedList.class, 2);
            } else if (replacePrevious) {
                feedList.realmGet$events().clear();
            }

            feedList.realmGet$events().addAll(events);
            feedList.realmSet$timestampFrom(timestampFrom);
            feedList.realmSet$timestampTo(timestampTo);
            feedList.realmSet$lastUpdateTimestamp(System.currentTimeMillis());

            realm.insertOrUpdate(events);
        }, onSuccess, onError);
    }

    // Reads or creates the type-2 ModelFilteredFeedList row that addTomorrowFeedAsync writes.
    @NonNull
    @Override
    public ModelFilteredFeedList getTomorrowFeed() {
        Realm realm = defaultRealm();

        ModelFilteredFeedList tomorrowFeed = realm.where(ModelFilteredFeedList.class)
                .equalTo("type", 2)
                .findFirst();

        if (tomorrowFeed == null) {
            realm.beginTransaction();
            tomorrowFeed = realm.createObject(ModelFilteredFeedList.class, 2);
            realm.commitTransaction();
        }

        return tomorrowFeed;
    }

    // Same as addTodayFeedAsync but on ModelFilteredFeedList type 3, with its own stored window
    // bounds.
    @Override
    public void addNextWeekFeedAsync(@NonNull Collection<ModelEvent> events, boolean replacePrevious,
                                     long timestampFrom, long timestampTo,
                               @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelFilteredFeedList feedList = realm.where(ModelFilteredFeedList.class)
                    .equalTo("type", 3)
                    .findFirst();

            if (feedList == null) {
                feedList = realm.createObject(ModelFilteredFeedList.class, 3);
            } else if (replacePrevious) {
                feedList.realmGet$events().clear();
            }

            feedList.realmGet$events().addAll(events);
            feedList.realmSet$timestampFrom(timestampFrom);
            feedList.realmSet$timestampTo(timestampTo);
            feedList.realmSet$lastUpdateTimestamp(System.currentTimeMillis());

            realm.insertOrUpdate(events);
        }, onSuccess, onError);
    }

    // Reads or creates the type-3 ModelFilteredFeedList row that addNextWeekFeedAsync writes.
    @NonNull
    @Override
    public ModelFilteredFeedList getNextWeekFeed() {
        Realm realm = defaultRealm();

        ModelFilteredFeedList nextWeekFeed = realm.where(ModelFilteredFeedList.class)
                .equalTo("type", 3)
                .findFirst();

        if (nextWeekFeed == null) {
            realm.beginTransaction();
            nextWeekFeed = realm.createObject(ModelFilteredFeedList.class, 3);
            realm.commitTransaction();
        }

        return nextWeekFeed;
    }

    // Upserts events by primary key without attaching them to any cached list. Lists that already
    // refer to rows with the same keys then show the new field values.
    @Override
    public void addEventsAsync(@NonNull Collection<ModelEvent> eventRealm,
                               @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            realm.insertOrUpdate(eventRealm);
        }, onSuccess, onError);
    }

    // Returns null when no event with that uuid is stored. A found object is managed, so it
    // reflects later writes to that row.
    @Nullable
    @Override
    public ModelEvent getEvent(@NonNull String eventUuid) {
        return defaultRealm()
                .where(ModelEvent.class)
                .equalTo("uuid", eventUuid)
                .findFirst();
    }

    // Synchronous counterpart to updateEventGoingStatusAndInfoAsync. It sets the status and
    // adjusts only the event's own going total, leaving member counters and the going and
    // not-going user lists as they were. Any status other than GOING or NOT_GOING only changes the
    // stored status, and an unknown uuid makes the transaction do nothing.
    @Override
    public void updateEventGoingStatusAndInfo(@NonNull String eventUuid, @NonNull GoingToEventStatus status) {
        defaultRealm().executeTransaction(realm -> {
            final ModelEvent event = realm.where(ModelEvent.class).equalTo("uuid", eventUuid).findFirst();

            if (event != null) {
                event.setMyStatus(status);

                if (status == GoingToEventStatus.GOING) {
                    event.incrementGoingTotal();
                }
                else if (status == GoingToEventStatus.NOT_GOING) {
                    event.decrementGoingTotal();
                }
            }
        });
    }

    // Besides the status and the event total, this updates the ModelEventMembersCountWrapper
    // counters for the event and the two ModelUserSimpleList rows keyed by this eventUuid with
    // type 1 and type 2. It moves the current user's simple entry between those lists. The queries
    // run in the background Realm passed to the lambda, and an unknown uuid changes nothing.
    @Override
    public void updateEventGoingStatusAndInfoAsync(@NonNull String eventUuid, @NonNull GoingToEventStatus status,
                                                   @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            final ModelEvent event = realm.where(ModelEvent.class)
                    .equalTo("uuid", eventUuid)
                    .findFirst();

            if (event != null) {
                event.setMyStatus(status);

                final ModelEventMembersCountWrapper counters = realm.where(ModelEventMembersCountWrapper.class)
                        .equalTo("eventUuid", eventUuid)
                        .findFirst();

                // Both lists stay null unless the counters row exists. The type-2 list is fetched
                // only when the type-1 list exists and the event is the user's own, so on other
                // events the type-2 list is never modified.
                ModelUserSimpleList going = null;
                ModelUserSimpleList notGoing = null;

                if (counters != null) {
                    going = realm.where(ModelUserSimpleList.class)
                            .equalTo("type", 1)
                            .equalTo("eventUuid", eventUuid)
                            .findFirst();

                    if (going != null && event.isMyEvent()) {
                        notGoing = realm.where(ModelUserSimpleList.class)
                                .equalTo("type", 2)
                                .equalTo("eventUuid", eventUuid)
                                .findFirst();
                    }
                }

                // Example: for the user's own event with going 4 and not going 2, GOING gives 5
                // and 1. When the lists were fetched, the user's entry is removed from the head of
                // the type-2 list and a fresh simple user is put at the head of the type-1 list.
                // For another user's event only the going side changes.
                if (status == GoingToEventStatus.GOING) {
                    event.incrementGoingTotal();

                    if (counters != null) {
                        counters.realmGet$count().incrementGoingCount();

                        if (event.isMyEvent()) {
                            counters.realmGet$count().decrementNotGoingCount();
                        }
                    }

                    // The current user comes from the ModelUser row flagged isMyProfile. Without
                    // that row the counters still change but neither list is touched.
                    if (going != null) {
                        final ModelUser myProfile = realm.where(ModelUser.class)
                                .equalTo("isMyProfile", true)
                                .findFirst();

                        if (myProfile != null) {
                            // Only index 0 is checked, matching the head position where this
                            // method inserts the user's entry.
                            if (notGoing != null && !notGoing.realmGet$users().isEmpty() &&
                                    notGoing.realmGet$users().get(0).isMyProfile()) {
                                notGoing.realmGet$users().remove(0);
                            }

                            going.realmGet$users().add(0, myProfile.toSimpleUser());
                        }
                    }
                } else if (status == GoingToEventStatus.NOT_GOING) {
                    // NOT_GOING mirrors GOING. Going counts drop, the not-going count rises only
                    // for the user's own event, and a head entry of the type-1 list is removed
                    // when it is the user. The user is added at the head of the type-2 list only
                    // when that list was fetched.
                    event.decrementGoingTotal();

                    if (counters != null) {
                        counters.realmGet$count().decrementGoingCount();

                        if (event.isMyEvent()) {
                            counters.realmGet$count().incrementNotGoingCount();
                        }
                    }

                    if (going != null) {
                        final ModelUser myProfile = realm.where(ModelUser.class)
                                .equalTo("isMyProfile", true)
                                .findFirst();

                        if (myProfile != null) {
                            if (!going.realmGet$users().isEmpty() &&
                                    going.realmGet$users().get(0).isMyProfile()) {
                                going.realmGet$users().remove(0);
                            }

                            if (notGoing != null) {
                                notGoing.realmGet$users().add(0, myProfile.toSimpleUser());
                            }
                        }
                    }
                }
            }
        }, onSuccess, onError);
    }

    // Runs synchronously on the calling thread and does nothing when no event with that uuid is
    // stored.
    @Override
    public void updateEventCheckInStatus(@NonNull String eventUuid, boolean checkedIn) {
        defaultRealm().executeTransaction(realm -> {
            final ModelEvent event = realm.where(ModelEvent.class).equalTo("uuid", eventUuid).findFirst();

            if (event != null) {
                event.setCheckedIn(checkedIn);
            }
        });
    }

    // Takes the event object instead of a uuid and sets its flag inside a synchronous transaction,
    // then patches the type-2 ModelEventsList. An absent or empty favourites list is left as is,
    // so only an already populated cache gets the event put at the head or removed. List removal
    // drops only the first matching entry.
    @Override
    public void updateEventFavouriteStatus(@NonNull ModelEvent event, boolean isFavourite) {
        defaultRealm().executeTransaction(realm -> {
            event.setFavourite(isFavourite);

            final ModelEventsList favouriteEvents = realm.where(ModelEventsList.class)
                    .equalTo("type", 2)
                    .findFirst();

            if (favouriteEvents != null && favouriteEvents.realmGet$events() != null && !favouriteEvents.realmGet$events().isEmpty()) {
                if (isFavourite) {
                    favouriteEvents.realmGet$events().add(0, event);
                } else {
                    favouriteEvents.realmGet$events().remove(event);
                }
            }
        });
    }

    // Looks the event up again by uuid inside the background Realm, because managed objects are
    // bound to the thread that created them. An unknown uuid leaves both the flag and the
    // favourites list unchanged.
    @Override
    public void updateEventFavouriteStatusAsync(@NonNull String eventUuid, boolean isFavourite, @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            final ModelEvent event = realm.where(ModelEvent.class).equalTo("uuid", eventUuid).findFirst();

            if (event != null) {
                event.setFavourite(isFavourite);

                final ModelEventsList favouriteEvents = realm.where(ModelEventsList.class)
                        .equalTo("type", 2)
                        .findFirst();

                if (favouriteEvents != null && favouriteEvents.realmGet$events() != null && !favouriteEvents.realmGet$events().isEmpty()) {
                    if (isFavourite) {
                        favouriteEvents.realmGet$events().add(0, event);
                    } else {
                        favouriteEvents.realmGet$events().remove(event);
                    }
                }
            }
        }, onSuccess, onError);
    }

    // Fills the type-2 list that updateEventFavouriteStatus patches, getFavouritesEvents reads and
    // removeEventFromFavouriteEvents prunes. It uses the same append-or-replace rule as the feed
    // writer.
    @Override
    public void addFavouritesEventsAsync(@NonNull Collection<ModelEvent> favouritesEvents, boolean replacePrevious,
                                         @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelEventsList favouriteEvents = realm.where(ModelEventsList.class)
                    .equalTo("type", 2)
                    .findFirst();

            if (favouriteEvents == null) {
                favouriteEvents = realm.createObject(ModelEventsList.class, 2);
            } else if (replacePrevious) {
                favouriteEvents.realmGet$events().clear();
            }

            favouriteEvents.realmGet$events().addAll(favouritesEvents);
            favouriteEvents.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    // Unlike getFeed, this returns query results rather than one row. It creates a missing row by
    // inserting an unmanaged ModelEventsList whose type is set to 2. Realm query results are live,
    // so the returned results can include the row inserted here once it is committed.
    @NonNull
    @Override
    public RealmResults<ModelEventsList> getFavouritesEvents() {
        Realm realmDb = defaultRealm();

        RealmResults<ModelEventsList> favouriteEvents = realmDb.where(ModelEventsList.class)
                .equalTo("type", 2)
                .findAll();

        if (favouriteEvents.isEmpty()) {
            realmDb.beginTransaction();
            ModelEventsList eventsList = new ModelEventsList();
            eventsList.realmSet$type(2);
            realmDb.insert(eventsList);
            realmDb.commitTransaction();
        }

        return favouriteEvents;
    }

    // Synchronous write on the calling thread. An unknown uuid leaves the transaction empty.
    @Override
    public void updateEventBlockedStatus(@NonNull String eventUuid, boolean isBlocked) {
        defaultRealm().executeTransaction(realm -> {
            final ModelEvent event = realm.where(ModelEvent.class).equalTo("uuid", eventUuid).findFirst();

            if (event != null) {
                event.setBlocked(isBlocked);
            }
        });
    }

    // Background version of updateEventBlockedStatus. It re-queries the event in the worker Realm,
    // and callbacks report the commit or failure.
    @Override
    public void updateEventBlockedStatusAsync(@NonNull String eventUuid, boolean isBlocked,
                                          @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            final ModelEvent event = realm.where(ModelEvent.class).equalTo("uuid", eventUuid).findFirst();

            if (event != null) {
                event.setBlocked(isBlocked);
            }
        }, onSuccess, onError);
    }

    // Keeps the type-3 list ordered with the most recently added event first and capped at five
    // entries. An unknown uuid changes nothing, so the list is not even created in that case.
    @Override
    public void addEventToHistoryAsync(@NonNull String eventUuid,
                                       @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelEvent event = realm.where(ModelEvent.class)
                    .equalTo("uuid", eventUuid)
                    .findFirst();

            if (event != null) {
                ModelEventsList historyList = realm.where(ModelEventsList.class)
                        .equalTo("type", 3)
                        .findFirst();

                if (historyList == null) {
                    historyList = realm.createObject(ModelEventsList.class, 3);
                }

                // The first entry is simply added. An empty list needs neither the search nor the
                // trimming.
                if (historyList.realmGet$events().isEmpty()) {
                    historyList.realmGet$events().add(event);
                } else {
                    // A new event goes to the head. An event already listed swaps places with the
                    // head, so the old head takes its slot instead of everything shifting down.
                    // Example: [A, B, C] after C is added again becomes [C, B, A].
                    int index = historyList.realmGet$events().indexOf(event);

                    if (index == -1) {
                        historyList.realmGet$events().add(0, event);

                        // Keep at most 5 events in the history
                        if (historyList.realmGet$events().size() >= 5) {
                            // Removing from the end down to index 5 keeps indexes 0 to 4. Example:
                            // five cached events plus a new one at the head gives six, and the
                            // loop removes index 5 once. With exactly five after insertion the
                            // loop body does not run.
                            for (int i = historyList.realmGet$events().size() - 1; i >= 5; i--) {
                                historyList.realmGet$events().remove(i);
                            }
                        }
                    } else {
                        Collections.swap(historyList.realmGet$events(), 0, index);
                    }
                }
            }
        }, onSuccess, onError);
    }

    // Writes the type-4 list with the usual append-or-replace rule and a refreshed timestamp.
    // removeEventFromTop prunes this list when an own event is deleted.
    @Override
    public void addCurrentTopEventsAsync(@NonNull Collection<ModelEvent> currentSearch, boolean replacePrevious,
                                 @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelEventsList topEvents = realm.where(ModelEventsList.class)
                    .equalTo("type", 4)
                    .findFirst();

            if (topEvents == null) {
                topEvents = realm.createObject(ModelEventsList.class, 4);
            } else if (replacePrevious) {
                topEvents.realmGet$events().clear();
            }

            topEvents.realmGet$events().addAll(currentSearch);
            topEvents.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    // Writes the type-5 list with the append-or-replace rule. Only the contents change: this
    // list's lastUpdateTimestamp is not set here.
    @Override
    public void addCurrentSearchEventsAsync(@NonNull Collection<ModelEvent> events, boolean replacePrevious,
                                      @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelEventsList searchEvents = realm.where(ModelEventsList.class)
                    .equalTo("type", 5)
                    .findFirst();

            if (searchEvents == null) {
                searchEvents = realm.createObject(ModelEventsList.class, 5);
            } else if (replacePrevious) {
                searchEvents.realmGet$events().clear();
            }

            searchEvents.realmGet$events().addAll(events);
        }, onSuccess, onError);
    }

    // Writes the type-6 list that getMyEvents reads. addMyEventAsyncAndUpdateRelatedData and
    // deleteMyEventAsyncAndUpdateRelatedData also append to, clear or reset this list.
    @Override
    public void addMyEventsAsync(@NonNull Collection<ModelEvent> events, boolean replacePrevious,
                                 @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelEventsList myEvents = realm.where(ModelEventsList.class)
                    .equalTo("type", 6)
                    .findFirst();

            if (myEvents == null) {
                myEvents = realm.createObject(ModelEventsList.class, 6);
            } else if (replacePrevious) {
                myEvents.realmGet$events().clear();
            }

            myEvents.realmGet$events().addAll(events);
            myEvents.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    // Reads or synchronously creates the type-6 row.
    @NonNull
    @Override
    public ModelEventsList getMyEvents() {
        Realm realmDb = defaultRealm();

        ModelEventsList myEvents = realmDb.where(ModelEventsList.class)
                .equalTo("type", 6)
                .findFirst();

        if (myEvents == null) {
            realmDb.beginTransaction();
            myEvents = realmDb.createObject(ModelEventsList.class, 6);
            realmDb.commitTransaction();
        }

        return myEvents;
    }

    // Writes the type-7 list that getEventsIamGoingTo reads and removeEventFromEventsIamGoingTo
    // prunes.
    @Override
    public void addEventsIamGoingToAsync(@NonNull Collection<ModelEvent> events, boolean replacePrevious,
                                         @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelEventsList eventsList = realm.where(ModelEventsList.class)
                    .equalTo("type", 7)
                    .findFirst();

            if (eventsList == null) {
                eventsList = realm.createObject(ModelEventsList.class, 7);
            } else if (replacePrevious) {
                eventsList.realmGet$events().clear();
            }

            eventsList.realmGet$events().addAll(events);
            eventsList.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    // Same pattern as getFavouritesEvents for type 7: it returns live results and inserts an
    // unmanaged row with type 7 when none exists.
    @NonNull
    @Override
    public RealmResults<ModelEventsList> getEventsIamGoingTo() {
        Realm realmDb = defaultRealm();

        RealmResults<ModelEventsList> eventsList = realmDb.where(ModelEventsList.class)
                .equalTo("type", 7)
                .findAll();

        if (eventsList.isEmpty()) {
            realmDb.beginTransaction();
            ModelEventsList list = new ModelEventsList();
            list.realmSet$type(7);
            realmDb.insert(list);
            realmDb.commitTransaction();
        }

        return eventsList;
    }

    // ModelOtherUserEvents rows are found by userUuid and eventsType together. eventsType 1 is
    // used by this method and getEventsCreatedByUser, and 2 by the going-to pair. A new row is
    // created without a key argument, and both lookup fields are set in the same transaction so
    // the next query matches it.
    @Override
    public void addEventsCreatedByUserAsync(@NonNull String userUuid, @NonNull Collection<ModelEvent> events, boolean replacePrevious,
                                            @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelOtherUserEvents otherUserEvents = realm.where(ModelOtherUserEvents.class)
                    .equalTo("userUuid", userUuid)
                    .equalTo("eventsType", 1)
                    .findFirst();

            if (otherUserEvents == null) {
                otherUserEvents = realm.createObject(ModelOtherUserEvents.class);
                otherUserEvents.realmSet$userUuid(userUuid);
                otherUserEvents.realmSet$eventsType(1);
            } else if (replacePrevious) {
                otherUserEvents.realmGet$events().clear();
            }

            otherUserEvents.realmGet$events().addAll(events);
            otherUserEvents.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    // Creates the userUuid and eventsType 1 row synchronously when absent, setting both fields
    // before the commit.
    @NonNull
    @Override
    public ModelOtherUserEvents getEventsCreatedByUser(@NonNull String userUuid) {
        Realm realm = defaultRealm();

        ModelOtherUserEvents otherUserEvents = realm.where(ModelOtherUserEvents.class)
                .equalTo("userUuid", userUuid)
                .equalTo("eventsType", 1)
                .findFirst();

        if (otherUserEvents == null) {
            realm.beginTransaction();
            otherUserEvents = realm.createObject(ModelOtherUserEvents.class);
            otherUserEvents.realmSet$userUuid(userUuid);
            otherUserEvents.realmSet$eventsType(1);
            realm.commitTransaction();
        }

        return otherUserEvents;
    }

    // Identical to addEventsCreatedByUserAsync except for eventsType 2, so rows for one user never
    // mix the two kinds of list.
    @Override
    public void addEventsUserGoingToAsync(@NonNull String userUuid, @NonNull Collection<ModelEvent> events, boolean replacePrevious,
                                          @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelOtherUserEvents otherUserEvents = realm.where(ModelOtherUserEvents.class)
                    .equalTo("userUuid", userUuid)
                    .equalTo("eventsType", 2)
                    .findFirst();

            if (otherUserEvents == null) {
                otherUserEvents = realm.createObject(ModelOtherUserEvents.class);
                otherUserEvents.realmSet$userUuid(userUuid);
                otherUserEvents.realmSet$eventsType(2);
            } else if (replacePrevious) {
                otherUserEvents.realmGet$events().clear();
            }

            otherUserEvents.realmGet$events().addAll(events);
            otherUserEvents.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    // Reads or creates the userUuid and eventsType 2 row on the calling thread.
    @NonNull
    @Override
    public ModelOtherUserEvents getEventsUserGoingTo(@NonNull String userUuid) {
        Realm realm = defaultRealm();

        ModelOtherUserEvents otherUserEvents = realm.where(ModelOtherUserEvents.class)
                .equalTo("userUuid", userUuid)
                .equalTo("eventsType", 2)
                .findFirst();

        if (otherUserEvents == null) {
            realm.beginTransaction();
            otherUserEvents = realm.createObject(ModelOtherUserEvents.class);
            otherUserEvents.realmSet$userUuid(userUuid);
            otherUserEvents.realmSet$eventsType(2);
            realm.commitTransaction();
        }

        return otherUserEvents;
    }

    // Keeps one row per hashTag string, passed to createObject as the key. Different tags have
    // independent lists, and removeEventFromEventsWithHashTag walks all of them.
    @Override
    public void addEventsWithHashTagAsync(@NonNull String hashTag, @NonNull Collection<ModelEvent> events, boolean replacePrevious,
                                          @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelEventsWithHashTag eventsWithHashTags = realm.where(ModelEventsWithHashTag.class)
                    .equalTo("hashTag", hashTag)
                    .findFirst();

            if (eventsWithHashTags == null) {
                eventsWithHashTags = realm.createObject(ModelEventsWithHashTag.class, hashTag);
            } else if (replacePrevious) {
                eventsWithHashTags.realmGet$events().clear();
            }

            eventsWithHashTags.realmGet$events().addAll(events);
            eventsWithHashTags.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    // Creates an empty row for the tag when none exists, keyed the same way as in
    // addEventsWithHashTagAsync.
    @NonNull
    @Override
    public ModelEventsWithHashTag getEventsWithHashTag(@NonNull String hashTag) {
        Realm realm = defaultRealm();

        ModelEventsWithHashTag eventsWithHashTags = realm.where(ModelEventsWithHashTag.class)
                .equalTo("hashTag", hashTag)
                .findFirst();

        if (eventsWithHashTags == null) {
            realm.beginTransaction();
            eventsWithHashTags = realm.createObject(ModelEventsWithHashTag.class, hashTag);
            realm.commitTransaction();
        }

        return eventsWithHashTags;
    }

    // Writes the type-8 list that getNearbyEvents reads and removeEventFromNearby prunes.
    @Override
    public void addNearbyEventsAsync(@NonNull Collection<ModelEvent> events, boolean replacePrevious,
                                     @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelEventsList eventsList = realm.where(ModelEventsList.class)
                    .equalTo("type", 8)
                    .findFirst();

            if (eventsList == null) {
                eventsList = realm.createObject(ModelEventsList.class, 8);
            } else if (replacePrevious) {
                eventsList.realmGet$events().clear();
            }

            eventsList.realmGet$events().addAll(events);
            eventsList.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    // Reads or synchronously creates the type-8 row.
    @NonNull
    @Override
    public ModelEventsList getNearbyEvents() {
        Realm realmDb = defaultRealm();

        ModelEventsList eventsList = realmDb.where(ModelEventsList.class)
                .equalTo("type", 8)
                .findFirst();

        if (eventsList == null) {
            realmDb.beginTransaction();
            eventsList = realmDb.createObject(ModelEventsList.class, 8);
            realmDb.commitTransaction();
        }

        return eventsList;
    }

    // Writes the type-9 list and also upserts topPhotos as standalone ModelTranslationItemRealm
    // rows. The photos are not attached to the list; getTopPhotos later selects them by eventUuid.
    // replacePrevious clears only the event list, not previously stored photos.
    @Override
    public void addLiveEventsAsync(@NonNull Collection<ModelEvent> events, @NonNull Collection<ModelTranslationItemRealm> topPhotos, boolean replacePrevious,
                                   @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelEventsList eventsList = realm.where(ModelEventsList.class)
                    .equalTo("type", 9)
                    .findFirst();

            if (eventsList == null) {
                eventsList = realm.createObject(ModelEventsList.class, 9);
            } else if (replacePrevious) {
                eventsList.realmGet$events().clear();
            }

            eventsList.realmGet$events().addAll(events);
            eventsList.realmSet$lastUpdateTimestamp(System.currentTimeMillis());

            realm.insertOrUpdate(topPhotos);
        }, onSuccess, onError);
    }

    // Reads or creates the type-9 row. deleteTranslationItemAndUpdateRelatedListsIfRequiredAsync
    // and removeEventFromLive remove events from this same row.
    @NonNull
    @Override
    public ModelEventsList getLiveEvents() {
        Realm realmDb = defaultRealm();

        ModelEventsList liveEvents = realmDb.where(ModelEventsList.class)
                .equalTo("type", 9)
                .findFirst();

        if (liveEvents == null) {
            realmDb.beginTransaction();
            liveEvents = realmDb.createObject(ModelEventsList.class, 9);
            realmDb.commitTransaction();
        }

        return liveEvents;
    }

    // Returns every stored item whose eventUuid matches, as live results. This covers rows added
    // through addLiveEventsAsync and any other item rows with that event uuid.
    @NonNull
    @Override
    public RealmResults<ModelTranslationItemRealm> getTopPhotos(@NonNull String eventUuid) {
        return defaultRealm().where(ModelTranslationItemRealm.class)
                .equalTo("eventUuid", eventUuid)
                .findAll();
    }

    // Keeps one ModelTranslationItems row per event uuid, which is also the key given to
    // createObject. Items are appended or replace the list according to replacePrevious.
    @Override
    public void addTranslationItemsAsync(@NonNull String eventUuid, @NonNull Collection<ModelTranslationItemRealm> items, boolean replacePrevious,
                                         @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelTranslationItems translation = realm.where(ModelTranslationItems.class)
                    .equalTo("eventUuid", eventUuid)
                    .findFirst();

            if (translation == null) {
                translation = realm.createObject(ModelTranslationItems.class, eventUuid);
            } else if (replacePrevious) {
                translation.realmGet$translation().clear();
            }

            translation.realmGet$translation().addAll(items);
            translation.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    // Runs a synchronous transaction on a Realm from rawRealm(), which try-with-resources closes
    // when the block exits, even on an exception. It sets the translation row's
    // lastUpdateTimestamp to 0, below any System.currentTimeMillis value the writers here store.
    // It also adds one to the event's user content count. Either step is skipped when its row is
    // missing.
    @Override
    public void rawItemAddedToTranslation(@NonNull String eventUuid) {
        try (final Realm realmDb = rawRealm()) {
            realmDb.executeTransaction(realm -> {
                final ModelTranslationItems translation = realm.where(ModelTranslationItems.class)
                        .equalTo("eventUuid", eventUuid)
                        .findFirst();

                if (translation != null) {
                    translation.realmSet$lastUpdateTimestamp(0);
                }

                final ModelEvent event = realm.where(ModelEvent.class)
                        .equalTo("uuid", eventUuid)
                        .findFirst();

                if (event != null) {
                    event.incrementUserContentCount();
                }
            });
        }
    }

    // Reads or creates the event's translation row. A created row has an empty item list until
    // addTranslationItemsAsync runs.
    @NonNull
    @Override
    public ModelTranslationItems getTranslation(@NonNull String eventUuid) {
        Realm realmDb = defaultRealm();

        ModelTranslationItems translation = realmDb.where(ModelTranslationItems.class)
                .equalTo("eventUuid", eventUuid)
                .findFirst();

        if (translation == null) {
            realmDb.beginTransaction();
            translation = realmDb.createObject(ModelTranslationItems.class, eventUuid);
            realmDb.commitTransaction();
        }

        return translation;
    }

    // Returns null when no item with that uuid is stored.
    @Nullable
    @Override
    public ModelTranslationItemRealm getTranslationItem(@NonNull String itemUuid) {
        return defaultRealm()
                .where(ModelTranslationItemRealm.class)
                .equalTo("uuid", itemUuid)
                .findFirst();
    }

    // Builds an unmanaged ModelNewAddedContent and upserts it. An existing row with the same
    // uuidsKey has its whole content list replaced, not appended to as in the list writers above.
    // Runs synchronously on the calling thread.
    @Override
    public void addNewAddedContentItems(int itemsUuidKey, @NonNull Collection<ModelTranslationItemRealm> items) {
        defaultRealm().executeTransaction(realm -> {
            final ModelNewAddedContent newContent = new ModelNewAddedContent();
            newContent.realmSet$uuidsKey(itemsUuidKey);
            newContent.realmSet$content(new RealmList<>());
            newContent.realmGet$content().addAll(items);
            newContent.realmSet$lastUpdateTimestamp(System.currentTimeMillis());

            realm.insertOrUpdate(newContent);
        });
    }

    // Adds one to the item's view count in a background transaction. An unknown uuid is ignored,
    // and onSuccess is still called.
    @Override
    public void incrementViewsCountAsync(@NonNull String itemUuid,
                                    @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            final ModelTranslationItemRealm item = realm.where(ModelTranslationItemRealm.class)
                    .equalTo("uuid", itemUuid)
                    .findFirst();

            if (item != null) {
                item.incrementViewsCount();
            }
        }, onSuccess, onError);
    }

    // Reads or creates the row for this int key, matching the key that addNewAddedContentItems
    // writes.
    @NonNull
    @Override
    public ModelNewAddedContent getNewAddedContent(int itemsUuidKey) {
        Realm realmDb = defaultRealm();

        ModelNewAddedContent newContent = realmDb.where(ModelNewAddedContent.class)
                .equalTo("uuidsKey", itemsUuidKey)
                .findFirst();

        if (newContent == null) {
            realmDb.beginTransaction();
            newContent = realmDb.createObject(ModelNewAddedContent.class, itemsUuidKey);
            realmDb.commitTransaction();
        }

        return newContent;
    }

    // Same replace-by-upsert approach as addNewAddedContentItems. Calling it again for a clusterId
    // overwrites that cluster's event list and timestamp in a synchronous transaction.
    @Override
    public void addEventsInCluster(@NonNull String clusterId, @NonNull List<ModelEvent> events) {
        defaultRealm().executeTransaction(realm -> {
            final ModelEventsInCluster eventsInCluster = new ModelEventsInCluster();
            eventsInCluster.realmSet$clusterId(clusterId);
            eventsInCluster.realmSet$events(new RealmList<>());
            eventsInCluster.realmGet$events().addAll(events);
            eventsInCluster.realmSet$lastUpdateTimestamp(System.currentTimeMillis());

            realm.insertOrUpdate(eventsInCluster);
        });
    }

    // Creates an empty cluster row when none is stored for this id, keyed the same way as in
    // addEventsInCluster.
    @NonNull
    @Override
    public ModelEventsInCluster getEventsForCluster(@NonNull String clusterId) {
        Realm realmDb = defaultRealm();

        ModelEventsInCluster translation = realmDb.where(ModelEventsInCluster.class)
                .equalTo("clusterId", clusterId)
                .findFirst();

        if (translation == null) {
            realmDb.beginTransaction();
            translation = realmDb.createObject(ModelEventsInCluster.class, clusterId);
            realmDb.commitTransaction();
        }

        return translation;
    }

    // Deletes the item with itemUuid found in this event's translation list. When something was
    // deleted, it brings the event's user content count in line with the items left.
    @Override
    public void deleteTranslationItemAndUpdateRelatedListsIfRequiredAsync(@NonNull String eventUuid, @NonNull String itemUuid,
                                                                    @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            final ModelTranslationItems items = realm.where(ModelTranslationItems.class)
                    .equalTo("eventUuid", eventUuid)
                    .findFirst();

            if (items != null) {
                final RealmResults<ModelTranslationItemRealm> deletedItems = items.realmGet$translation().where()
                        .equalTo("uuid", itemUuid)
                        .findAll();

                // deleteAllFromRealm returns false when the query matched nothing, so the event
                // and the live list stay untouched when the item was not in this list. Deleting
                // the row also drops it from the translation list, so the size read below already
                // excludes it.
                if (deletedItems.deleteAllFromRealm()) {

                    final ModelEvent relatedEvent = realm.where(ModelEvent.class)
                            .equalTo("uuid", eventUuid)
                            .findFirst();

                    if (relatedEvent == null) {
                        // The event row is not stored locally, so there is no count or live entry to update.
                    } else if (items.realmGet$translation().isEmpty()) {
                        // If user content is empty we need to:
                        // 1. Reset the user content count of the event
                        // 2. Remove the event from "Live Now" event list
                        relatedEvent.setUserContentCount(0);

                        // The event is taken out of the type-9 list that getLiveEvents reads, once
                        // its translation list is empty.
                        final ModelEventsList liveEvents = realm.where(ModelEventsList.class)
                                .equalTo("type", 9)
                                .findFirst();

                        if (liveEvents != null) {
                            liveEvents.realmGet$events().remove(relatedEvent);
                        }
                    } else {
                        // Example: three items with one deleted leaves two, so the count becomes
                        // 2.
                        relatedEvent.setUserContentCount(items.realmGet$translation().size());
                    }
                }
            }
        }, onSuccess, onError);
    }

    // With replacePrevious every stored ModelInboxInvitation row is deleted before the upsert.
    // Both steps share one transaction, so a failure rolls back to the previous rows.
    @Override
    public void addInvitationsAsync(@NonNull Collection<ModelInboxInvitation> invitations, boolean replacePrevious,
                                    @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            if (replacePrevious) {
                realm.delete(ModelInboxInvitation.class);
            }

            realm.insertOrUpdate(invitations);
        }, onSuccess, onError);
    }

    // Returns all stored invitations, newest createdAt first, as live results. Nothing is created
    // when there are none.
    @NonNull
    @Override
    public RealmResults<ModelInboxInvitation> getInvitations() {
        return defaultRealm().where(ModelInboxInvitation.class).findAllSorted("createdAt", Sort.DESCENDING);
    }

    // Treats ModelCreateEventData as a single draft row: the first row found is returned, and one
    // is created without a key when the table is empty.
    @NonNull
    @Override
    public ModelCreateEventData getNotCreatedEvent() {
        Realm realm = defaultRealm();

        ModelCreateEventData data = realm.where(ModelCreateEventData.class).findFirst();

        if (data == null) {
            realm.beginTransaction();
            data = realm.createObject(ModelCreateEventData.class);
            realm.commitTransaction();
        }

        return data;
    }

    @Override
    public void deleteNotCreatedEvent() {
        // Deletes every draft row in a background transaction without callbacks, so the caller
        // gets no completion or error signal.
        defaultRealm().executeTransactionAsync(realm -> realm.delete(ModelCreateEventData.class));
    }

    // Each remove helper below takes the Realm of the caller's open write transaction and changes
    // one cached list only when that list exists. They are called from
    // deleteMyEventAsyncAndUpdateRelatedData. This one uses the type-1 list.
    private static void removeEventFromFeed(@NonNull Realm realm, @NonNull ModelEvent event) {
        final ModelEventsList feed = realm.where(ModelEventsList.class)
                .equalTo("type", 1)
                .findFirst();

        if (feed != null) {
            feed.realmGet$events().remove(event);
        }
    }

    // Removes the event from the type-3 list kept by addEventToHistoryAsync.
    private static void removeEventFromSearchHistory(@NonNull Realm realm, @NonNull ModelEvent event) {
        final ModelEventsList history = realm.where(ModelEventsList.class)
                .equalTo("type", 3)
                .findFirst();

        if (history != null) {
            history.realmGet$events().remove(event);
        }
    }

    // Removes the event from the type-4 list.
    private static void removeEventFromTop(@NonNull Realm realm, @NonNull ModelEvent event) {
        final ModelEventsList top = realm.where(ModelEventsList.class)
                .equalTo("type", 4)
                .findFirst();

        if (top != null) {
            top.realmGet$events().remove(event);
        }
    }

    // Removes the event from the type-6 list that getMyEvents reads.
    private static void removeEventFromMyEvents(@NonNull Realm realm, @NonNull ModelEvent event) {
        final ModelEventsList myEvents = realm.where(ModelEventsList.class)
                .equalTo("type", 6)
                .findFirst();

        if (myEvents != null) {
            myEvents.realmGet$events().remove(event);
        }
    }

    // Removes the event from the type-2 favourites list.
    private static void removeEventFromFavouriteEvents(@NonNull Realm realm, @NonNull ModelEvent event) {
        final ModelEventsList favourites = realm.where(ModelEventsList.class)
                .equalTo("type", 2)
                .findFirst();

        if (favourites != null) {
            favourites.realmGet$events().remove(event);
        }
    }

    // Removes the event from the type-7 list.
    private static void removeEventFromEventsIamGoingTo(@NonNull Realm realm, @NonNull ModelEvent event) {
        final ModelEventsList goingTo = realm.where(ModelEventsList.class)
                .equalTo("type", 7)
                .findFirst();

        if (goingTo != null) {
            goingTo.realmGet$events().remove(event);
        }
    }

    // Removes the event from the type-8 list that getNearbyEvents reads.
    private static void removeEventFromNearby(@NonNull Realm realm, @NonNull ModelEvent event) {
        final ModelEventsList goingTo = realm.where(ModelEventsList.class)
                .equalTo("type", 8)
                .findFirst();

        if (goingTo != null) {
            goingTo.realmGet$events().remove(event);
        }
    }

    // Unlike the other helpers, this walks every ModelEventsWithHashTag row, because an event may
    // be cached under several tags.
    private static void removeEventFromEventsWithHashTag(@NonNull Realm realm, @NonNull ModelEvent event) {
        final RealmResults<ModelEventsWithHashTag> events = realm.where(ModelEventsWithHashTag.class).findAll();

        if (!events.isEmpty()) {
            for (final ModelEventsWithHashTag m : events) {
                m.realmGet$events().remove(event);
            }
        }
    }

    // Removes the event from the type-9 list.
    private static void removeEventFromLive(@NonNull Realm realm, @NonNull ModelEvent event) {
        final ModelEventsList live = realm.where(ModelEventsList.class)
                .equalTo("type", 9)
                .findFirst();

        if (live != null) {
            live.realmGet$events().remove(event);
        }
    }

    // Takes the event out of every cached list while it is still a valid object, then deletes the
    // row itself. The hosted count is decremented whether or not an event with that uuid was
    // stored.
    @Override
    public void deleteMyEventAsyncAndUpdateRelatedData(@NonNull String eventUuid,
                                                 @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            final ModelEvent event = realm.where(ModelEvent.class)
                    .equalTo("uuid", eventUuid)
                    .findFirst();

            if (event != null) {
                // Remove the event from other lists
                removeEventFromFeed(realm, event);
                removeEventFromSearchHistory(realm, event);
                removeEventFromTop(realm, event);
                removeEventFromMyEvents(realm, event);
                removeEventFromFavouriteEvents(realm, event);
                removeEventFromEventsIamGoingTo(realm, event);
                removeEventFromEventsWithHashTag(realm, event);
                removeEventFromNearby(realm, event);
                removeEventFromLive(realm, event);

                // Delete event itself
                RealmObject.deleteFromRealm(event);
            }

            // Update host info
            final ModelUserWrapper myProfile = realm.where(ModelUserWrapper.class)
                    .equalTo("isMyProfile", true)
                    .findFirst();

            // The counter lives on the user inside the ModelUserWrapper flagged isMyProfile.
            // Without that wrapper or its user, only the event removal happens.
            if (myProfile != null && myProfile.realmGet$user() != null) {
                myProfile.realmGet$user().decrementHostedEventsCount();

                // Example: a count of 1 drops to 0, so the type-6 list is emptied and its
                // timestamp reset to 0. A count of 3 drops to 2 and the list keeps its remaining
                // entries.
                if (myProfile.realmGet$user().getHostedEventsCount() == 0) {
                    // Clear "my events" list and reset its timestamp because no hosted events are left
                    final ModelEventsList myEvents = realm.where(ModelEventsList.class)
                            .equalTo("type", 6)
                            .findFirst();

                    if (myEvents != null) {
                        myEvents.realmGet$events().clear();
                        myEvents.realmSet$lastUpdateTimestamp(0);
                    }
                }
            }

        }, onSuccess, onError);
    }

    // Upserts the event, then updates the host's count and, when appropriate, the type-6 list in
    // the same background transaction.
    @Override
    public void addMyEventAsyncAndUpdateRelatedData(@NonNull ModelEvent event,
                                              @NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // Save created event
            realm.insertOrUpdate(event);

            // Update host info
            final ModelUserWrapper myProfile = realm.where(ModelUserWrapper.class)
                    .equalTo("isMyProfile", true)
                    .findFirst();

            if (myProfile != null && myProfile.realmGet$user() != null) {
                // The check runs before the increment. Example: a count of 0 leaves the list
                // untouched and becomes 1, while a count of 2 appends the event at the end of the
                // list, resets its timestamp to 0 and becomes 3.
                if (myProfile.realmGet$user().getHostedEventsCount() != 0) {
                    // Add the new event to the cached "my events" list when the user already hosts events
                    final ModelEventsList myEvents = realm.where(ModelEventsList.class)
                            .equalTo("type", 6)
                            .findFirst();

                    if (myEvents != null) {
                        myEvents.realmSet$lastUpdateTimestamp(0);
                        myEvents.realmGet$events().add(event);
                    }
                }

                myProfile.realmGet$user().incrementHostedEventsCount();
            }
        }, onSuccess, onError);
    }

    @Override
    public void deleteAllEventsAsync(@NonNull Realm.Transaction.OnSuccess onSuccess, @NonNull Realm.Transaction.OnError onError) {
        // deleteAll removes every object of every class in the default Realm, including users,
        // invitations, drafts and translation items, not only events.
        defaultRealm().executeTransactionAsync(realm -> {
            realm.deleteAll();
        }, onSuccess, onError);
    }
}
