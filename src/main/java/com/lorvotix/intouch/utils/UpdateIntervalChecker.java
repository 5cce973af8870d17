/*
 * Decides whether cached data of various kinds is stale enough to fetch again. Most checks are
 * static: the caller passes the time it last updated, and the result is true once more than a
 * fixed interval has passed since then. Some checks pick a shorter interval when the caller's
 * current list is empty, so missing data is fetched sooner. Invitations and social settings
 * instead keep their last-update time in private SharedPreferences. A true answer from those
 * checks also records the current time, so the next call starts a fresh interval; clear() forgets
 * those times.
 */
package com.lorvotix.intouch.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public final class UpdateIntervalChecker {
    /**
     * Feed interval pair: 2 minutes while the feed is empty, 10 minutes once it has items. The
     * short one is also used for live events.
     */
    private static final long FEED_SHORT_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(2);
    private static final long FEED_LONG_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(10);

    private static final long TOP_EVENTS_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private static final long TRANSLATION_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(1);

    private static final long COMMENT_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    /**
     * My events, favourites and going-to events each have a short interval for an empty list and a
     * long one otherwise.
     */
    private static final long MY_EVENTS_LONG_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(20);
    private static final long MY_EVENTS_SHORT_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(2);

    private static final long FAVOURITE_EVENTS_LONG_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(20);
    private static final long FAVOURITE_EVENTS_SHORT_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private static final long EVENTS_IAMGOING_TO_LONG_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);
    private static final long EVENTS_IAMGOING_TO_SHORT_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(2);

    private static final long NEARBY_EVENTS_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(1);

    private static final long MY_PROFILE_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(2);

    private static final long TOP_USERS_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private static final long OTHER_USER_EVENTS_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private static final long EVENTS_WITH_HASHTAG_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private static final long USER_PROFILE_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private static final long TOP_100_PROFILE_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(10);

    private static final long USERS_PROFILE_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private static final long ACTIVITIES_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(10);

    private static final long LAST_ACTIVE_USERS_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(20);

    private static final long FILTERED_EVENTS_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private static final long EVENS_IN_CLUSTER_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(10);

    private static final long SOCIAL_SETTINGS_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(10);

    private static final long INVITATIONS_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private static final long USERS_INVITED_EVENT_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private static final long EVENT_MEMBERS_COUNT_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(2);

    /**
     * Preference keys holding the millisecond time of the last invitations or social settings
     * check that returned true.
     */
    private static final String KEY_INVITATIONS_LAST_UPDATE_TIMESTAMP = "KEY_INVITATIONS_LAST_UPDATE_TIMESTAMP";

    private static final String KEY_SOCIAL_SETTINGS_LAST_UPDATE_TIMESTAMP = "KEY_SOCIAL_SETTINGS_LAST_UPDATE_TIMESTAMP";

    private final SharedPreferences prefs;

    /**
     * Opens the SharedPreferences file used only by the two instance checks; the static checks
     * never touch it.
     */
    public UpdateIntervalChecker(Context appContext) {
        prefs = appContext.getSharedPreferences("UpdateIntervalChecker.Prefs", Context.MODE_PRIVATE);
    }

    /**
     * Math.abs makes a lastUpdateTime in the future count as elapsed too, so a clock moved back
     * cannot block updates. Example: 3 minutes since the last update gives 180000 ms. That is more
     * than 120000 for an empty feed (true) but not more than 600000 for a non-empty one (false).
     * At exactly the interval, the strict > returns false.
     */
    public static boolean shouldUpdateFeedList(long feedSize, long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > (feedSize == 0 ? FEED_SHORT_UPDATE_INTERVAL : FEED_LONG_UPDATE_INTERVAL);
    }

    /**
     * A lastUpdateTime of 0 gives a diff of about the current epoch time, which exceeds every
     * interval here.
     */
    public static boolean shouldUpdateComments(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > COMMENT_UPDATE_INTERVAL;
    }

    /**
     * Example: with an empty list, a 3-minute-old update passes the 2-minute short interval; with
     * items, it waits for 20 minutes.
     */
    public static boolean shouldUpdateMyEvents(int myEventsSize, long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > (myEventsSize == 0 ? MY_EVENTS_SHORT_UPDATE_INTERVAL : MY_EVENTS_LONG_UPDATE_INTERVAL);
    }

    /**
     * Uses 2 minutes for an empty list and 5 minutes otherwise.
     */
    public static boolean shouldUpdateEventsIamGoingTo(int eventsIamGoingToSize, long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > (eventsIamGoingToSize == 0 ? EVENTS_IAMGOING_TO_SHORT_UPDATE_INTERVAL : EVENTS_IAMGOING_TO_LONG_UPDATE_INTERVAL);
    }

    /**
     * Uses 5 minutes for an empty list and 20 minutes otherwise.
     */
    public static boolean shouldUpdateFavouriteEvents(int favouriteEventsSize, long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > (favouriteEventsSize == 0 ? FAVOURITE_EVENTS_SHORT_UPDATE_INTERVAL : FAVOURITE_EVENTS_LONG_UPDATE_INTERVAL);
    }

    /**
     * Nearby events use the shortest interval here, 1 minute, the same length as translations.
     */
    public static boolean shouldUpdateNearbyEvents(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > NEARBY_EVENTS_UPDATE_INTERVAL;
    }

    public static boolean shouldUpdateMyProfile(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > MY_PROFILE_UPDATE_INTERVAL;
    }

    public static boolean shouldUpdateActivities(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > ACTIVITIES_UPDATE_INTERVAL;
    }

    /**
     * Live events have no constant of their own and reuse the empty-feed interval of 2 minutes.
     */
    public static boolean shouldUpdateLiveEvents(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > FEED_SHORT_UPDATE_INTERVAL;
    }

    public static boolean shouldUpdateTopEvents(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > TOP_EVENTS_UPDATE_INTERVAL;
    }

    public static boolean shouldUpdateTopUsers(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > TOP_USERS_UPDATE_INTERVAL;
    }

    public static boolean shouldUpdateOtherUserEvents(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > OTHER_USER_EVENTS_UPDATE_INTERVAL;
    }

    public static boolean shouldUpdateEventsWithHashTag(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > EVENTS_WITH_HASHTAG_UPDATE_INTERVAL;
    }

    public static boolean shouldReloadTranslation(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > TRANSLATION_UPDATE_INTERVAL;
    }

    public static boolean shouldReloadEventsInCluster(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > EVENS_IN_CLUSTER_UPDATE_INTERVAL;
    }

    public static boolean shouldUpdateUsersInvitedToEvent(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > USERS_INVITED_EVENT_UPDATE_INTERVAL;
    }

    public static boolean shouldReloadEventMembersCount(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > EVENT_MEMBERS_COUNT_UPDATE_INTERVAL;
    }

    public static boolean shouldReloadUserProfile(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > USER_PROFILE_UPDATE_INTERVAL;
    }

    public static boolean shouldReloadTop100Profile(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > TOP_100_PROFILE_UPDATE_INTERVAL;
    }

    public static boolean shouldReloadUsersInProfile(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > USERS_PROFILE_UPDATE_INTERVAL;
    }

    public static boolean shouldReloadLastActiveUsers(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > LAST_ACTIVE_USERS_UPDATE_INTERVAL;
    }

    public static boolean shouldReloadEventsForFilteredFeed(long lastUpdateTime) {
        long diff = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        return diff > FILTERED_EVENTS_UPDATE_INTERVAL;
    }

    /**
     * Reads the stored time, defaulting to 0, so the first call after install or clear() returns
     * true. When more than 5 minutes have passed, it stores now and returns true; otherwise it
     * returns false and leaves the stored time alone.
     */
    public boolean shouldUpdateInvitations() {
        long now = System.currentTimeMillis();
        long diff = Math.abs(now - prefs.getLong(KEY_INVITATIONS_LAST_UPDATE_TIMESTAMP, 0));

        boolean result = false;
        if (diff > INVITATIONS_UPDATE_INTERVAL) {
            // apply() writes to disk asynchronously, but the in-memory preferences update at once,
            // so an immediate second call already sees the new time and returns false.
            prefs.edit().putLong(KEY_INVITATIONS_LAST_UPDATE_TIMESTAMP, now).apply();
            result = true;
        }

        return result;
    }

    /**
     * Same read-check-record sequence as invitations, with a 10-minute interval and its own key,
     * so the two never affect each other.
     */
    public boolean shouldUpdateSocialSettings() {
        long now = System.currentTimeMillis();
        long diff = Math.abs(now - prefs.getLong(KEY_SOCIAL_SETTINGS_LAST_UPDATE_TIMESTAMP, 0));

        boolean result = false;
        if (diff > SOCIAL_SETTINGS_UPDATE_INTERVAL) {
            prefs.edit().putLong(KEY_SOCIAL_SETTINGS_LAST_UPDATE_TIMESTAMP, now).apply();
            result = true;
        }

        return result;
    }

    /**
     * Removes every stored time, so both instance checks return true on their next call.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
