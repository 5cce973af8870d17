/*
 * Builds Android notifications for media uploads, push messages and location tracking with the
 * support NotificationCompat builder. Push and tracking notifications start from defaultBuilder,
 * replace empty text with fallback strings through the ensure helpers, and attach a PendingIntent
 * that opens ActivityMainContent with an OpeningParams screen code and ids. Most of those intents
 * go through a TaskStackBuilder with the activity's parent stack, and each kind of notification
 * has its own request code, so FLAG_UPDATE_CURRENT only refreshes the extras of an earlier
 * notification of the same kind. Upload builders are returned unbuilt so the caller can keep
 * changing them while the upload runs.
 */
package com.lorvotix.intouch.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.main_content.BaseMainContentMenuActivity;
import com.lorvotix.intouch.utils.work_with_media.CaptureMediaUtils;

public class NotificationHelper {
    /**
     * Evaluated once when the class is initialised; the notification category is only set on API
     * 21 and above.
     */
    private static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    @SuppressLint("InlinedApi")
    private static NotificationCompat.Builder defaultBuilder(Context appContext, boolean ongoing) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setOngoing(ongoing);
        builder.setSmallIcon(R.drawable.ic_stat_notification_ico);
        if (IS_LOLLIPOP) {
            builder.setCategory(Notification.CATEGORY_STATUS);
        }
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setColor(ColorUtils.primary(appContext));
        return builder;
    }

    public static class Upload {
        /**
         * Adds a big picture style only when a preview path is given; with null the notification
         * shows just the title and indeterminate progress.
         */
        public static NotificationCompat.Builder buildUploadPhotoNotification(Context appContext, String pathToPreview) {
            NotificationCompat.Builder builder = buildUploadMediaNotification(appContext, R.string.notification_upload_photo_title);
            if (pathToPreview != null) {
                Bitmap preview = CaptureMediaUtils.Bitmaps.createUploadingPreview(appContext, pathToPreview, -1, -1);
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.bigLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), 2130903040))
                        .bigPicture(preview)
                        .setBigContentTitle(appContext.getString(R.string.notification_upload_photo_title));
                builder.setStyle(style);
            }
            return builder;
        }

        public static NotificationCompat.Builder buildUploadVideoNotification(Context appContext) {
            return buildUploadMediaNotification(appContext, R.string.notification_upload_video_title);
        }

        /**
         * Puts a big picture style with the preview onto the given builder and returns that same
         * builder; the caller has to build and post it again for the change to show.
         */
        public static NotificationCompat.Builder updateVideoPreview(Context appContext, NotificationCompat.Builder builder, Bitmap preview) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), 2130903040))
                    .bigPicture(preview)
                    .setBigContentTitle(appContext.getString(R.string.notification_upload_video_title));
            builder.setStyle(style);

            return builder;
        }

        @SuppressLint("InlinedApi")
        private static NotificationCompat.Builder buildUploadMediaNotification(Context appContext, int titleTextId) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                    .setSmallIcon(R.drawable.ic_status_notification)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setContentTitle(appContext.getString(titleTextId))
                    .setProgress(0, 0, true)
                    .setOngoing(true);
            if (IS_LOLLIPOP) {
                builder.setCategory(Notification.CATEGORY_STATUS);
            }
            builder.setColor(ColorUtils.primary(appContext));

            return builder;
        }
    }

    public static class CloudMessaging {
        /**
         * The invitation text takes the nickname, event name and location, each replaced by its
         * fallback string when null or empty; tapping opens screen code 70 for the event directly,
         * without a parent stack.
         */
        public static Notification buildInvitationNotification(Context appContext, String nickname, String eventName, String locationName, String eventUuid) {
            NotificationCompat.Builder builder = defaultBuilder(appContext, false);

            String ensuredNickName = ensureNickName(appContext, nickname);
            String ensuredEventName = ensureEventName(appContext, eventName);
            String ensuredLocationName = ensureLocationName(appContext, locationName);
            builder.setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), 2130903040));
            builder.setContentTitle(appContext.getString(R.string.notification_invitation_title));
            builder.setContentText(appContext.getString(R.string.notification_mention_in_invitation_message, ensuredNickName, ensuredEventName, ensuredLocationName));
            builder.setAutoCancel(true);

            // Android treats two pending intents as equal when their intents match ignoring
            // extras, so each kind's request code is its notification id: a push of another kind
            // leaves what this notification opens as it is.
            PendingIntent contentIntent = PendingIntent.getActivity(
                    appContext,
                    1000,
                    ActivityMainContent.createIntent(appContext, new BaseMainContentMenuActivity.OpeningParams(70, eventUuid, ensuredEventName, null, null, null, null)),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);

            return builder.build();
        }

        /**
         * Opens screen code 30 for the event directly, not through a back stack, under request
         * code 999.
         */
        public static Notification buildEventChangedNotification(Context appContext, String eventName, String eventUuid) {
            NotificationCompat.Builder builder = defaultBuilder(appContext, false);

            String ensuredEventName = ensureEventName(appContext, eventName);
            builder.setContentTitle(appContext.getString(R.string.notification_private_event_changed_title));
            builder.setContentText(appContext.getString(R.string.notification_private_event_changed_message, ensuredEventName));
            builder.setAutoCancel(true);

            PendingIntent contentIntent = PendingIntent.getActivity(
                    appContext,
                    999,
                    ActivityMainContent.createIntent(appContext, new BaseMainContentMenuActivity.OpeningParams(30, eventUuid, ensuredEventName, null, null, null, null)),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);

            return builder.build();
        }

        /**
         * Plain message with the app name as title; tapping opens screen code 10 through the feed
         * list back stack.
         */
        public static Notification buildSingleNotification(Context appContext, String message) {
            NotificationCompat.Builder builder = defaultBuilder(appContext, false);
            builder.setContentTitle(appContext.getString(R.string.app_name));
            builder.setContentText(message);
            builder.setAutoCancel(true);
            PendingIntent contentIntent = createBackStackForFeedList(appContext);
            builder.setContentIntent(contentIntent);
            return builder.build();
        }

        /**
         * Reuses the new-followers screen stack but passes request code 997 instead of the 1003
         * used by buildNotificationAboutNewFollowers, so the two kinds keep separate pending
         * intents and neither overwrites the other's user id.
         */
        public static Notification buildSingleUserNotification(Context appContext, String message, String userUuid) {
            NotificationCompat.Builder builder = defaultBuilder(appContext, false);
            builder.setContentTitle(appContext.getString(R.string.app_name));
            builder.setContentText(message);
            builder.setAutoCancel(true);
            PendingIntent contentIntent = createBackStackForNewFollowersScreen(appContext, userUuid, 997);
            builder.setContentIntent(contentIntent);
            return builder.build();
        }

        /**
         * Opens screen code 70 for the event like the invitation, but through a back stack, with
         * no event title and under request code 996.
         */
        public static Notification buildSingleEventNotification(Context appContext, String message, String eventUuid) {
            NotificationCompat.Builder builder = defaultBuilder(appContext, false);
            builder.setContentTitle(appContext.getString(R.string.app_name));
            builder.setContentText(message);
            builder.setAutoCancel(true);
            PendingIntent contentIntent = createBackStackForEventScreen(appContext, null, eventUuid);
            builder.setContentIntent(contentIntent);
            return builder.build();
        }

        /**
         * Builds one text from the nickname, event title and comment and uses it for both the
         * collapsed line and the BigTextStyle body, so a long comment can be read when the
         * notification is expanded.
         */
        public static Notification buildMentionInCommentsNotification(Context appContext, String userNickName, String eventTitle, String comment, String eventUuid, String commentUuid) {
            NotificationCompat.Builder builder = defaultBuilder(appContext, false);

            String ensuredNickName = ensureNickName(appContext, userNickName);
            String ensuredEventName = ensureEventName(appContext, eventTitle);
            String text = appContext.getString(R.string.notification_mention_in_comment_message, ensuredNickName, ensuredEventName, ensureCommentText(appContext, comment));

            builder.setContentText(text);
            builder.setContentTitle(appContext.getString(R.string.app_name));

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(text);
            style.setBigContentTitle(appContext.getString(R.string.app_name));
            builder.setStyle(style);

            builder.setAutoCancel(true);
            // The event uuid fills both the second and the sixth OpeningParams slot.
            builder.setContentIntent(createBackStackForEventCommentsScreen(appContext, ensuredEventName, eventUuid, commentUuid));
            return builder.build();
        }

        /**
         * Same layout as the comment mention but with the media comment string; tapping opens
         * screen code 73 with the event, comment and resource ids.
         */
        public static Notification buildMentionInMediaCommentsNotification(Context appContext, String userNickName, String eventTitle, String comment, String eventUuid, String resourceUuid, String commentUuid) {
            NotificationCompat.Builder builder = defaultBuilder(appContext, false);

            String ensuredNickName = ensureNickName(appContext, userNickName);
            String ensuredEventName = ensureEventName(appContext, eventTitle);
            String ensuredCommentText = ensureCommentText(appContext, comment);
            String text = appContext.getString(R.string.notification_mention_in_media_comment_message, ensuredNickName, ensuredEventName, ensuredCommentText);

            builder.setContentText(text);
            builder.setContentTitle(appContext.getString(R.string.app_name));

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(text);
            style.setBigContentTitle(appContext.getString(R.string.app_name));
            builder.setStyle(style);

            builder.setAutoCancel(true);

            builder.setContentIntent(createBackStackForMediaCommentsScreen(appContext, ensuredEventName, ensuredCommentText, eventUuid, resourceUuid, commentUuid));
            return builder.build();
        }

        /**
         * Opens the new-followers screen for the given user under request code 1003.
         */
        public static Notification buildNotificationAboutNewFollowers(Context appContext, String userUuid, String userNickName) {
            NotificationCompat.Builder builder = defaultBuilder(appContext, false);

            String ensuredNickName = ensureNickName(appContext, userNickName);

            builder.setContentTitle(appContext.getString(R.string.app_name));
            builder.setContentText(appContext.getString(R.string.notification_new_follower_message, ensuredNickName));
            builder.setAutoCancel(true);

            builder.setContentIntent(createBackStackForNewFollowersScreen(appContext, userUuid, 1003));

            return builder.build();
        }

        /**
         * Formats the likes text for both the collapsed line and the expanded BigTextStyle body;
         * tapping opens screen code 32 with the event and media content ids in the last two
         * OpeningParams slots.
         */
        public static Notification buildNotificationAboutLikes(Context appContext, String userNickname, String userUuid, String eventTitle, String eventUuid, String mediaContentUuid) {
            NotificationCompat.Builder builder = defaultBuilder(appContext, false);

            String ensuredNickName = ensureNickName(appContext, userNickname);
            String ensuredEventName = ensureEventName(appContext, eventTitle);

            builder.setContentTitle(appContext.getString(R.string.app_name));
            builder.setContentText(appContext.getString(R.string.notification_user_likes_message, ensuredNickName, ensuredEventName));

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(appContext.getString(R.string.notification_user_likes_message, ensuredNickName, ensuredEventName));
            style.setBigContentTitle(appContext.getString(R.string.app_name));
            builder.setStyle(style);
            builder.setAutoCancel(true);

            builder.setContentIntent(createBackStackForLikesScreen(appContext, eventUuid, mediaContentUuid));
            return builder.build();
        }

        /**
         * Each ensure helper returns its argument unless TextUtils.isEmpty is true for it, so both
         * null and "" become the matching fallback string resource.
         */
        private static String ensureNickName(Context appContext, String nickname) {
            return TextUtils.isEmpty(nickname) ? appContext.getString(R.string.notification_mention_in_item_nickname_default) : nickname;
        }

        private static String ensureEventName(Context appContext, String eventName) {
            return TextUtils.isEmpty(eventName) ? appContext.getString(R.string.notification_mention_in_item_event_name_default) : eventName;
        }

        private static String ensureLocationName(Context appContext, String locationName) {
            return TextUtils.isEmpty(locationName) ? appContext.getString(R.string.notification_mention_in_item_location_name_default) : locationName;
        }

        private static String ensureCommentText(Context appContext, String commentText) {
            return TextUtils.isEmpty(commentText) ? appContext.getString(R.string.notification_mention_in_item_comment_text_default) : commentText;
        }

        /**
         * Puts the activity's manifest-declared parents under the target intent so Back from the
         * opened screen walks up through them instead of leaving the app; screen code 10 under
         * request code 998.
         */
        private static PendingIntent createBackStackForFeedList(Context appContext) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
            stackBuilder.addParentStack(ActivityMainContent.class);
            stackBuilder.addNextIntent(ActivityMainContent.createIntent(appContext, new BaseMainContentMenuActivity.OpeningParams(10, null, null, null, null, null, null)));
            return stackBuilder.getPendingIntent(998, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        /**
         * Screen code 72 with the event id, title and comment id; request code 1001 keeps these
         * intents apart from the media comment ones, which use 1002.
         */
        private static PendingIntent createBackStackForEventCommentsScreen(Context appContext, String eventTitle, String eventUuid, String commentUuid) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
            stackBuilder.addParentStack(ActivityMainContent.class);
            stackBuilder.addNextIntent(ActivityMainContent.createIntent(appContext, new BaseMainContentMenuActivity.OpeningParams(72,
                    eventUuid, eventTitle, null, commentUuid, eventUuid, null)));
            return stackBuilder.getPendingIntent(1001, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        /**
         * Screen code 73 carries the resource id in the last slot as well as the event and comment
         * ids, under request code 1002.
         */
        private static PendingIntent createBackStackForMediaCommentsScreen(Context appContext, String eventName, String comment, String eventUuid, String resourceUuid, String commentUuid) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
            stackBuilder.addParentStack(ActivityMainContent.class);
            stackBuilder.addNextIntent(ActivityMainContent.createIntent(appContext, new BaseMainContentMenuActivity.OpeningParams(73,
                    eventUuid, eventName, null, commentUuid, eventUuid, resourceUuid)));

            return stackBuilder.getPendingIntent(1002, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        /**
         * The request code comes from the caller so two notification kinds can open this screen
         * without sharing one pending intent.
         */
        private static PendingIntent createBackStackForNewFollowersScreen(Context appContext, String userUuid, int requestCode) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
            stackBuilder.addParentStack(ActivityMainContent.class);
            stackBuilder.addNextIntent(ActivityMainContent.createIntent(appContext, new BaseMainContentMenuActivity.OpeningParams(51, null, null, userUuid, null, null, null)));
            return stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        /**
         * Screen code 70 through a back stack under request code 996; the invitation opens the
         * same code directly under 1000, so the two never replace each other's extras.
         */
        private static PendingIntent createBackStackForEventScreen(Context appContext, String eventTitle, String eventUuid) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
            stackBuilder.addParentStack(ActivityMainContent.class);

            stackBuilder.addNextIntent(ActivityMainContent.createIntent(appContext, new BaseMainContentMenuActivity.OpeningParams(70, eventUuid, eventTitle, null, null, null, null)));
            return stackBuilder.getPendingIntent(996, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        /**
         * Public, unlike the other stack helpers, so code outside this class can build the likes
         * intent; screen code 32 under request code 1004, with only the event and media content
         * ids set.
         */
        public static PendingIntent createBackStackForLikesScreen(Context appContext, String eventUuid, String mediaContentUuid) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
            stackBuilder.addParentStack(ActivityMainContent.class);
            stackBuilder.addNextIntent(ActivityMainContent.createIntent(appContext, new BaseMainContentMenuActivity.OpeningParams(32, null, null, null, null, eventUuid, mediaContentUuid)));
            return stackBuilder.getPendingIntent(1004, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    public static class LocationTracking {
        /**
         * The count is a format argument of the title string; tapping opens screen code 20 through
         * a back stack.
         */
        public static Notification buildEventsAroundUpdatedNotification(Context appContext, int eventsCount) {
            NotificationCompat.Builder builder = defaultBuilder(appContext, false);
            builder.setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), 2130903040));
            builder.setContentTitle(appContext.getString(R.string.notification_event_nearby_title, eventsCount));
            builder.setContentText(appContext.getString(R.string.notification_event_nearby_message));
            builder.setAutoCancel(true);
            builder.setContentIntent(createBackStackForNavigationNotification(appContext));
            return builder.build();
        }

        /**
         * Check-in message with the event name; the tap intent gets a request code per event, so
         * check-ins at different events each keep their own intent.
         */
        public static Notification buildCheckedInNotification(Context appContext, String eventName, String eventUuid) {
            NotificationCompat.Builder builder = defaultBuilder(appContext, false);
            builder.setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), 2130903040));
            builder.setContentTitle(appContext.getString(R.string.notification_checked_in_title));
            builder.setContentText(appContext.getString(R.string.notification_checked_in_message, eventName));
            builder.setAutoCancel(true);
            builder.setContentIntent(createBackStackForAutoCheckinNotification(appContext, eventUuid, eventName));
            return builder.build();
        }

        /**
         * Request code 1 differs from every fixed request code used by the push notifications in
         * this class.
         */
        private static PendingIntent createBackStackForNavigationNotification(Context appContext) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
            stackBuilder.addParentStack(ActivityMainContent.class);
            stackBuilder.addNextIntent(ActivityMainContent.createIntent(appContext, new BaseMainContentMenuActivity.OpeningParams(20, null, null, null, null, null, null)));
            return stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        /**
         * Builds no TaskStackBuilder stack. It is a plain getActivity intent with the same opening
         * code, 70, as the invitation notification, and a request code of its own for each event.
         */
        private static PendingIntent createBackStackForAutoCheckinNotification(Context appContext, String eventUuid, String eventName) {
            // A null uuid falls back to request code 2; a repeated check-in at the same event gets
            // the same code, so FLAG_UPDATE_CURRENT refreshes the earlier intent's extras instead
            // of adding a new one.
            return PendingIntent.getActivity(
                    appContext,
                    eventUuid != null ? eventUuid.hashCode() : 2,
                    ActivityMainContent.createIntent(appContext, new BaseMainContentMenuActivity.OpeningParams(70, eventUuid, eventName, null, null, null, null)),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }
}
