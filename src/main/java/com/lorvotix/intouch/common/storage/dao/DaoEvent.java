/*
 * Declares event storage over Realm. Most writers are Async, take Realm's transaction success and
 * error callbacks, and store event batches under a named list: top, search, favourites, feed,
 * nearby, live or per-user. Matching getters return the stored list models. Most list writers take
 * a clear flag, a few take append, and the day-range feed writers add a from/to time pair. Beside
 * events it holds translation items, hashtag and cluster groupings, invitations and a not-created
 * event, and Destroyable and RawRealm add teardown and direct Realm access.
 */
package com.lorvotix.intouch.common.storage.dao;

import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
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

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collection;
import java.util.List;

public interface DaoEvent extends Destroyable, RawRealm {

    /**
     * Adds one event as a whole model, while its counterpart
     * deleteMyEventAsyncAndUpdateRelatedData identifies the event by uuid alone.
     */
    void addMyEventAsyncAndUpdateRelatedData(ModelEvent event, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * Unlike the list writers below, it takes no clear flag and names no list, so nothing in the
     * signature says which list the events join or reset.
     */
    void addEventsAsync(Collection<ModelEvent> modelEvents, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * Here and in the writers that follow, clear is chosen per call, so the caller decides for
     * each batch; the same collection type and callback pair recur throughout.
     */
    void addCurrentTopEventsAsync(Collection<ModelEvent> modelEvents, boolean clear, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addCurrentSearchEventsAsync(Collection<ModelEvent> modelEvents, boolean clear, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addFavouritesEventsAsync(Collection<ModelEvent> modelEvents, boolean clear, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addMyEventsAsync(Collection<ModelEvent> modelEvents, boolean clear, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addEventsIamGoingToAsync(Collection<ModelEvent> modelEvents, boolean clear, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * The user-keyed writers take userUuid first, and both the going-to and created-by lists are
     * read back through getters returning the same ModelOtherUserEvents type.
     */
    void addEventsUserGoingToAsync(String userUuid, Collection<ModelEvent> modelEvents, boolean clear, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addNearbyEventsAsync(Collection<ModelEvent> modelEvents, boolean clear, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * The only event list writer that also takes translation items, so live events and their items
     * go in through one call with one pair of callbacks.
     */
    void addLiveEventsAsync(Collection<ModelEvent> modelEvents, Collection<ModelTranslationItemRealm> translationItems, boolean clear, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addEventsCreatedByUserAsync(String userUuid, Collection<ModelEvent> modelEvents, boolean clear, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addFeedEventsAsync(Collection<ModelEvent> modelEvents, boolean clear, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * fromTime and toTime are longs with no unit in the signature; the tomorrow and next-week
     * writers take the same pair, and each range has its own getter returning
     * ModelFilteredFeedList.
     */
    void addTodayFeedAsync(Collection<ModelEvent> modelEvents, boolean clear, long fromTime, long toTime, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addTomorrowFeedAsync(Collection<ModelEvent> modelEvents, boolean clear, long fromTime, long toTime, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addNextWeekFeedAsync(Collection<ModelEvent> modelEvents, boolean clear, long fromTime, long toTime, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * The flag is named append rather than clear, so check its sense in the implementation before
     * copying arguments from the clear-taking writers.
     */
    void addTranslationItemsAsync(String eventUuid, Collection<ModelTranslationItemRealm> translationItems, boolean append, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * Takes only a translation item uuid and no callbacks, so the caller gets no completion or
     * error signal from it.
     */
    void rawItemAddedToTranslation(String modelTranslationItemUuid);

    void deleteTranslationItemAndUpdateRelatedListsIfRequiredAsync(String modelTranslationItemUuid, String eventUuid, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void deleteMyEventAsyncAndUpdateRelatedData(String eventUuid, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    ModelEvent getEvent(String uuid);

    ModelEventsList getNearbyEvents();

    ModelEventsList getLiveEvents();

    ModelTranslationItemRealm getTranslationItem(String uuid);

    /**
     * Returns RealmResults rather than a list model, so the contents Realm keeps live can change
     * after the call returns.
     */
    RealmResults<ModelTranslationItemRealm> getTopPhotos(String eventUuid);

    ModelTranslationItems getTranslation(String eventUuid);

    ModelEventsWithHashTag getEventsWithHashTag(String hashTag);

    void addEventsWithHashTagAsync(String hashTag, Collection<ModelEvent> events, boolean append, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * Writes without callbacks and takes a List rather than a Collection; the matching reader
     * getEventsForCluster calls its key clusterId, while this one calls it markerId.
     */
    void addEventsInCluster(String markerId, List<ModelEvent> events);

    ModelEventsInCluster getEventsForCluster(String clusterId);

    void deleteAllEventsAsync(Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void incrementViewsCountAsync(String eventUuid, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void updateEventFavouriteStatusAsync(String eventUuid, boolean isFavourite, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * Callback-free twin of updateEventFavouriteStatusAsync, but it takes the ModelEvent itself
     * where the async form takes its uuid.
     */
    void updateEventFavouriteStatus(ModelEvent event, boolean isFavourite);

    void updateEventBlockedStatusAsync(String eventUuid, boolean isBlocked, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * Callback-free twins exist for the blocked and going statuses too; check-in status comes only
     * in this form.
     */
    void updateEventBlockedStatus(String eventUuid, boolean isBlocked);

    void updateEventCheckInStatus(String eventUuid, boolean isCheckedIn);

    ModelEventsList getMyEvents();

    void addEventToHistoryAsync(String uuid, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * The favourites and going-to readers return RealmResults of ModelEventsList, while the
     * my-events, nearby, live and feed readers return a single ModelEventsList.
     */
    RealmResults<ModelEventsList> getFavouritesEvents();

    RealmResults<ModelEventsList> getEventsIamGoingTo();

    ModelOtherUserEvents getEventsCreatedByUser(String userUuid);

    ModelOtherUserEvents getEventsUserGoingTo(String userUuid);

    ModelEventsList getFeed();

    ModelFilteredFeedList getTodayFeed();

    ModelFilteredFeedList getTomorrowFeed();

    ModelFilteredFeedList getNextWeekFeed();

    /**
     * Keyed by an int pointNumber, the same key that addNewAddedContentItems writes under.
     */
    ModelNewAddedContent getNewAddedContent(int pointNumber);

    void addNewAddedContentItems(int pointNumber, Collection<ModelTranslationItemRealm> translationItems);

    /**
     * Its flag is named clearCurrent, a third spelling beside clear and append.
     */
    void addInvitationsAsync(Collection<ModelInboxInvitation> invitations, boolean clearCurrent, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    RealmResults<ModelInboxInvitation> getInvitations();

    /**
     * The not-created event has a reader and a delete, both without callbacks.
     */
    ModelCreateEventData getNotCreatedEvent();

    void deleteNotCreatedEvent();

    void updateEventGoingStatusAndInfoAsync(String eventUuid, GoingToEventStatus goingToEventStatus, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void updateEventGoingStatusAndInfo(String eventUuid, GoingToEventStatus goingToEventStatus);
}
