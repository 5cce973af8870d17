/*
 * Compares a previously stored user or event model with a freshly loaded one and reports, one
 * section at a time, whether that part needs refreshing. Callers pass the old model first and the
 * new one second. Every event check, and the user counter and image checks, treat a null old model
 * as changed so that a first load always counts as an update. Text fields use null-safe equality,
 * so two nulls are equal. The User and Event nested classes hold no state and expose only static
 * comparisons.
 */
package com.lorvotix.intouch.utils;

import android.text.TextUtils;

import com.lorvotix.intouch.common.models.realm.ModelInterest;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;

import java.util.Collection;
import java.util.Objects;

public final class DataUpdateHelper {

    public static final class User {

        /**
         * A background change counts only when the image is not being cleared. Going from a path
         * to null yields false here, and backgroundWasRemoved reports that case on its own.
         */
        public static boolean shouldUpdateBackground(ModelUser oldUser, ModelUser newUser) {
            return backgroundWasUpdated(oldUser, newUser) && !backgroundWasRemoved(oldUser, newUser);
        }

        /**
         * Mirrors shouldUpdateBackground for the avatar: a change counts, a removal from a path to
         * null does not.
         */
        public static boolean shouldUpdateAvatar(ModelUser oldUser, ModelUser newUser) {
            return avatarWasUpdated(oldUser, newUser) && !avatarWasRemoved(oldUser, newUser);
        }

        /**
         * Both users must be non-null because every getter is called directly. Any difference in
         * the listed text fields, gender, birthday or interests triggers a content refresh; images
         * and counters have their own checks.
         */
        public static boolean shouldUpdateContent(ModelUser oldUser, ModelUser newUser) {
            return !TextUtils.equals(oldUser.getUserName(), newUser.getUserName())
                    || !TextUtils.equals(oldUser.getNickName(), newUser.getNickName())
                    || !TextUtils.equals(oldUser.getAbout(), newUser.getAbout())
                    || oldUser.getGender() != newUser.getGender()
                    || !Objects.equals(oldUser.getBirthday(), newUser.getBirthday())
                    || !TextUtils.equals(oldUser.getCity(), newUser.getCity())
                    || !TextUtils.equals(oldUser.getLink(), newUser.getLink()
            ) || interestsWasChanged(oldUser.getInterests(), newUser.getInterests());
        }

        /**
         * A null old user counts as updated; otherwise any of the three counts differing does.
         * newUser must be non-null whenever oldUser is not.
         */
        public static boolean counterWasUpdated(ModelUser oldUser, ModelUser newUser) {
            return oldUser == null
                    || oldUser.getSubscribersCount() != newUser.getSubscribersCount()
                    || oldUser.getSubscriptionsCount() != newUser.getSubscriptionsCount()
                    || oldUser.getHostedEventsCount() != newUser.getHostedEventsCount();
        }

        /**
         * Set-style comparison: each collection must contain all of the other, so order and
         * repeats are ignored, e.g. [a, b] and [b, a, a] count as unchanged. If either side is
         * null the result is false, so a missing list never reports a change.
         */
        private static boolean interestsWasChanged(Collection<ModelInterest> oldInterests, Collection<ModelInterest> newInterests) {
            return oldInterests != null && newInterests != null
                    && (!oldInterests.containsAll(newInterests) || !newInterests.containsAll(oldInterests));
        }

        /**
         * True only for a transition from a path to none; both users must be non-null.
         */
        public static boolean avatarWasRemoved(ModelUser oldUser, ModelUser newUser) {
            return newUser.getAvatarAccessPath() == null && oldUser.getAvatarAccessPath() != null;
        }

        public static boolean backgroundWasRemoved(ModelUser oldUser, ModelUser newUser) {
            return newUser.getBackgroundAccessPath() == null && oldUser.getBackgroundAccessPath() != null;
        }

        /**
         * The full path or the thumbnail path differing is enough, so a new thumbnail alone still
         * reports an update; a null old user also counts as updated.
         */
        public static boolean avatarWasUpdated(ModelUser oldUser, ModelUser newUser) {
            return oldUser == null || CommonUtils.notEquals(oldUser.getAvatarAccessPath(), newUser.getAvatarAccessPath())
                    || CommonUtils.notEquals(oldUser.getAvatarThumbnailPath(), newUser.getAvatarThumbnailPath());
        }

        public static boolean backgroundWasUpdated(ModelUser oldUser, ModelUser newUser) {
            return oldUser == null || CommonUtils.notEquals(oldUser.getBackgroundAccessPath(), newUser.getBackgroundAccessPath())
                    || CommonUtils.notEquals(oldUser.getBackgroundThumbnailPath(), newUser.getBackgroundThumbnailPath());
        }

    }

    public static final class Event {

        public static boolean shouldUpdateCover(ModelCreateEventData oldEvent, ModelCreateEventData loadedEvent) {
            return oldEvent == null || !TextUtils.equals(oldEvent.getCoverContentPath(), loadedEvent.getCoverContentPath());
        }

        /**
         * Same cover check for full event models, which expose the cover path through a different
         * getter than creation data.
         */
        public static boolean shouldUpdateCover(ModelEvent oldEvent, ModelEvent loadedEvent) {
            return oldEvent == null || !TextUtils.equals(oldEvent.getEventCoverAccessPath(), loadedEvent.getEventCoverAccessPath());
        }

        /**
         * Because && binds tighter than ||, this reads as: no old event, or both old and new are
         * blocked. An event that changes state in either direction returns false.
         */
        public static boolean stillBlocked(ModelEvent oldEvent, ModelEvent loadedEvent) {
            return oldEvent == null || oldEvent.isBlocked() && loadedEvent.isBlocked();
        }

        public static boolean blockedStateChanged(ModelEvent oldEvent, ModelEvent newEvent) {
            return oldEvent == null || oldEvent.isBlocked() != newEvent.isBlocked();
        }

        public static boolean shouldUpdateEventTitle(ModelEvent oldEvent, ModelEvent newEvent) {
            return oldEvent == null || !TextUtils.equals(oldEvent.getTitle(), newEvent.getTitle());
        }

        /**
         * Either the age rating or the private flag differing is enough to report true.
         */
        public static boolean shouldUpdatePrivacyOrAgeRatingTitle(ModelEvent oldEvent, ModelEvent newEvent) {
            return oldEvent == null
                    || oldEvent.getAgeRating() != newEvent.getAgeRating()
                    || oldEvent.isPrivateEvent() != newEvent.isPrivateEvent();
        }

        /**
         * Friend count, total attendance and view count feed one result, so a change in views
         * alone also reports true.
         */
        public static boolean goingInfoWasChanged(ModelEvent oldEvent, ModelEvent newEvent) {
            return oldEvent == null
                    || oldEvent.getGoingFriends() != newEvent.getGoingFriends()
                    || oldEvent.getGoingTotal() != newEvent.getGoingTotal()
                    || oldEvent.getViewsCount() != newEvent.getViewsCount();
        }

        public static boolean startEndTimeWasChanged(ModelEvent oldEvent, ModelEvent newEvent) {
            return oldEvent == null
                    || oldEvent.getStartDateTimestamp() != newEvent.getStartDateTimestamp()
                    || oldEvent.getEndDateTimestamp() != newEvent.getEndDateTimestamp();
        }

        public static boolean addressWasChanged(ModelEvent oldEvent, ModelEvent newEvent) {
            return oldEvent == null || !TextUtils.equals(oldEvent.getLocationTitle(), newEvent.getLocationTitle());
        }

        public static boolean authorDataWasChanged(ModelEvent oldEvent, ModelEvent newEvent) {
            // The avatar uri is compared with Objects.equals, which relies on that type's equals;
            // the nickname uses TextUtils.equals.
            return oldEvent == null || !Objects.equals(oldEvent.getAuthorAvatarUri(), newEvent.getAuthorAvatarUri())
                    || !TextUtils.equals(oldEvent.getAuthorNick(), newEvent.getAuthorNick());
        }

        public static boolean phonesWereChanged(ModelEvent oldEvent, ModelEvent newEvent) {
            // Depends on the equals of whatever getPhones returns; two null values count as equal.
            return oldEvent == null || !Objects.equals(oldEvent.getPhones(), newEvent.getPhones());
        }

        public static boolean linkToTicketsWasChanged(ModelEvent oldEvent, ModelEvent newEvent) {
            // Any of the shop link, the ticket text or the free-tickets flag differing counts as a
            // change.
            return oldEvent == null || !TextUtils.equals(oldEvent.getLinkToTicketShop(), newEvent.getLinkToTicketShop())
                    || !TextUtils.equals(oldEvent.getTicketInfo(), newEvent.getTicketInfo())
                    || oldEvent.isTicketsFree() != newEvent.isTicketsFree();
        }
        public static boolean descriptionWasUpdated(ModelEvent oldEvent, ModelEvent newEvent) {
            return oldEvent == null || !TextUtils.equals(oldEvent.getDescription(), newEvent.getDescription());
        }

    }

}
