/*
 * Receives Firebase Cloud Messaging data messages and turns each supported "messageTemplate" into
 * a system notification. Every handler parses "messageArgs" as a JSON array of strings with a Gson
 * instance that is created lazily and then reused. It checks the element count before building the
 * notification through NotificationHelper.CloudMessaging. A "sound" key in the message attaches
 * the default notification sound, and each template posts under its own fixed id.
 */
package com.lorvotix.intouch.features.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.LocalBroadcastHelper;
import com.lorvotix.intouch.utils.NotificationHelper;
import com.lorvotix.intouch.utils.logging.L;

import java.util.List;
import java.util.Map;

public class ShowAppFirebaseMessagingService extends FirebaseMessagingService {

    private static final L LOG = new L("M_GCM");

    /**
     * Null until the first parse; ensureGson then creates it and later parses reuse it.
     */
    private Gson gson;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        updateWithReceivedData(remoteMessage);
    }

    private void updateWithReceivedData(RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (data != null) {
            String messageType = data.get("messageTemplate");
            // Only the presence of the key matters: "sound":"false" still plays a sound, and a
            // message without the key is silent.
            boolean playSound = data.containsKey("sound");

            // A missing or empty template drops the whole message without logging.
            if (!TextUtils.isEmpty(messageType)) {
                switch (messageType) {
                    case "push.user.invitation":
                        handleNewInvitation(data.get("messageArgs"), playSound);
                        break;
                    // This template is matched but has no handler, so it shows nothing.
                    case "push.user.invitation.count":
                        break;
                    case "push.admin.message":
                        handleSingleMessage(data, playSound);
                        break;
                    case "push.refer.user.comment":
                        handleMentionInCommentMessage(data.get("messageArgs"), playSound);
                        break;
                    case "push.refer.user.mediaComment":
                        handleMentionInMediaCommentMessage(data.get("messageArgs"), playSound);
                        break;
                    case "push.subscribe.user":
                        handleNotificationAboutNewFollower(data.get("messageArgs"), playSound);
                        break;
                    case "push.user.content.like":
                        handleNotificationAboutNewLikes(data.get("messageArgs"), playSound);
                        break;
                    case "push.event.changed":
                        handleEventChangeTimeTemplate(data.get("messageArgs"), playSound);
                        break;
                    default:
                        // do nothing
                }
            }
        }
    }

    /**
     * Requires exactly five arguments. Elements 0, 1, 2 and 4 go to the builder; element 3 is not
     * used, but the list must still have five entries. Four or six entries are rejected.
     */
    private void handleNewInvitation(String dataJson, boolean playSound) {
        LOG.i("handleNewInvitation, dataJson: " + dataJson);

        List<String> data = parseListOfStrings(dataJson);
        if (data == null || data.size() != 5) {
            LOG.i("Can't handle new invitation-to-event, (data == null): " + (data == null)
                    + ", data.size(): "+ (data != null ? data.size() : 0) + ", expected size: 5");
            return;
        }

        final Notification notification = NotificationHelper.CloudMessaging.buildInvitationNotification(
                getApplicationContext(), data.get(0), data.get(1), data.get(2),
                data.get(4));
        if (playSound) {
            notification.sound = defaultSoundUri();
        }
        // Every invitation uses id 1000, so a new one replaces the notification still showing from
        // an earlier invitation.
        getNotificationManager().notify(1000, notification);

        // The broadcast is sent only after a notification has been posted; invalid arguments
        // return before reaching it.
        LocalBroadcastHelper.notifyNewInvitationReceived(getApplicationContext());
    }

    /**
     * Requires exactly two arguments, and both are passed in order.
     */
    private void handleEventChangeTimeTemplate(String dataJson, boolean playSound) {
        LOG.i("handleEventChangeTimeTemplate, dataJson: " + dataJson);

        List<String> data = parseListOfStrings(dataJson);
        if (data == null || data.size() != 2) {
            LOG.i("Can't handle event-change-time (data == null): " + (data == null)
                    + ", data.size(): "+ (data != null ? data.size() : 0) + ", expected size: 2");
            return;
        }

        final Notification notification = NotificationHelper.CloudMessaging.buildEventChangedNotification(
                getApplicationContext(), data.get(0), data.get(1));
        if (playSound) {
            notification.sound = defaultSoundUri();
        }
        getNotificationManager().notify(999, notification);
    }

    /**
     * Chooses by priority: a non-empty "showUserId" wins, then a non-empty "showEventId", then a
     * plain message. If both ids are present, only the user notification is built. Each branch
     * uses only the first argument and ignores the rest, and a null or empty argument list only
     * logs.
     */
    private void handleSingleMessage(Map<String, String> data, boolean playSound) {
        String dataJson = data.get("messageArgs");
        List<String> args = parseListOfStrings(dataJson);

        String userIdFromNotification = data.get("showUserId");
        String eventIdFromNotification = data.get("showEventId");

        if (!TextUtils.isEmpty(userIdFromNotification)) {
            LOG.i("handleSingleMessage, Should open user profile, userUuid: " + userIdFromNotification + ", dataJson: " + dataJson);
            if (!CommonUtils.isNullOrEmpty(args)) {
                final Notification notification = NotificationHelper.CloudMessaging.buildSingleUserNotification(getApplicationContext(),
                        args.get(0), userIdFromNotification);
                if (playSound) {
                    notification.sound = defaultSoundUri();
                }
                // Each of the three branches has its own id (997, 996, 998), so the three kinds do
                // not replace one another.
                getNotificationManager().notify(997, notification);
            } else {
                LOG.i("Can't handle single user notification, (data == null): " + (args == null));
            }
        } else if (!TextUtils. isEmpty(eventIdFromNotification)) {
            LOG.i("handleSingleMessage, Should open event, userUuid: " + userIdFromNotification + ", dataJson: " + dataJson);
            if (!CommonUtils.isNullOrEmpty(args)) {
                final Notification notification = NotificationHelper.CloudMessaging.buildSingleEventNotification(getApplicationContext(),
                        args.get(0), eventIdFromNotification);
                if (playSound) {
                    notification.sound = defaultSoundUri();
                }
                getNotificationManager().notify(996, notification);
            } else {
                LOG.i("Can't handle single event notification, (data == null): " + (args == null));
            }
        } else {
            LOG.i("handleSingleMessage, Just message, dataJson: " + dataJson);
            if (!CommonUtils.isNullOrEmpty(args)) {
                final Notification notification = NotificationHelper.CloudMessaging.buildSingleNotification(
                        getApplicationContext(), args.get(0));
                if (playSound) {
                    notification.sound = defaultSoundUri();
                }
                getNotificationManager().notify(998, notification);
            } else {
                LOG.i("Can't handle single notification, (data == null): " + (args == null));
            }
        }
    }

    /**
     * Requires exactly five arguments, and all of them are passed to the builder in order.
     */
    private void handleMentionInCommentMessage(String dataJson, boolean playSound) {
        LOG.i("handleMentionInCommentMessage, dataJson: " + dataJson);

        List<String> data = parseListOfStrings(dataJson);
        if (data == null || data.size() != 5) {
            LOG.i("Can't handle MentionInCommentMessage notification, (data == null): " + (data == null));
            return;
        }

        final Notification notification = NotificationHelper.CloudMessaging.buildMentionInCommentsNotification(
                getApplicationContext(),
                data.get(0), data.get(1), data.get(2), data.get(3), data.get(4));
        if (playSound) {
            notification.sound = defaultSoundUri();
        }
        getNotificationManager().notify(1001, notification);
    }

    /**
     * Requires exactly six arguments, and all of them are passed to the builder in order.
     */
    private void handleMentionInMediaCommentMessage(String dataJson, boolean playSound) {
        LOG.i("handleMentionInCommentMessage, dataJson: " + dataJson);

        List<String> data = parseListOfStrings(dataJson);
        if (data == null || data.size() != 6) {
            LOG.i("Can't handle MentionInCommentMessage notification, (data == null): " + (data == null));
            return;
        }

        final Notification notification = NotificationHelper.CloudMessaging.buildMentionInMediaCommentsNotification(
                getApplicationContext(),
                data.get(0), data.get(1), data.get(2), data.get(3), data.get(4), data.get(5));
        if (playSound) {
            notification.sound = defaultSoundUri();
        }
        getNotificationManager().notify(1002, notification);
    }

    /**
     * Requires exactly two arguments and passes them in reverse order, element 1 first and then
     * element 0.
     */
    private void handleNotificationAboutNewFollower(String dataJson, boolean playSound) {
        LOG.i("handleNotificationAboutNewFollower, dataJson: " + dataJson);

        List<String> data = parseListOfStrings(dataJson);
        if (data == null || data.size() != 2) {
            LOG.i("Can't handle handleNotificationAboutNewFollower notification, (data == null): " + (data == null));
            return;
        }

        // An empty second element drops the message silently, with no log line.
        if (TextUtils.isEmpty(data.get(1)))
            return;

        final Notification notification = NotificationHelper.CloudMessaging.buildNotificationAboutNewFollowers(
                getApplicationContext(), data.get(1), data.get(0));
        if (playSound) {
            notification.sound = defaultSoundUri();
        }
        getNotificationManager().notify(1003, notification);
    }

    /**
     * Requires five arguments. Elements 2, 3 and 4 become the user, event and content uuids. The
     * builder receives them interleaved as 0, 2, 1, 3, 4.
     */
    private void handleNotificationAboutNewLikes(String dataJson, boolean playSound) {
        LOG.i("handleNotificationAboutNewLikes, dataJson: " + dataJson);

        List<String> data = parseListOfStrings(dataJson);
        if (data == null || data.size() != 5) {
            LOG.i("Can't handle handleNotificationAboutNewLikes notification, (data == null): " + (data == null));
            return;
        }

        final String userUuid = data.get(2);
        final String eventUuid = data.get(3);
        final String contentUuid = data.get(4);

        // If CommonUtils.allNotNull rejects the three uuids, the method returns without logging or
        // notifying.
        if (CommonUtils.allNotNull(userUuid, eventUuid, contentUuid)) {
            final Notification notification = NotificationHelper.CloudMessaging.buildNotificationAboutLikes(
                    getApplicationContext(), data.get(0), userUuid, data.get(1),
                    eventUuid, contentUuid);
            if (playSound) {
                notification.sound = defaultSoundUri();
            }

            getNotificationManager().notify(1004, notification);
        }
    }

    /**
     * Returns null for null or empty input and for JSON that Gson cannot parse, because the
     * exception is swallowed. Each handler treats null as a rejected message.
     */
    private List<String> parseListOfStrings(String listAsJson) {
        if (!TextUtils.isEmpty(listAsJson)) {
            ensureGson();
            try {
                // Gson still throws the exception even when input like "[1,2]" parses, so any
                // failure to parse the JSON ends in null.
                return gson.fromJson(listAsJson, new ListTypeToken().getType());
            } catch (Exception ignored) {}
        }
        return null;
    }

    private void ensureGson() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * Looks up the system service on every call instead of caching it.
     */
    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * The device's current default notification sound, read on each call.
     */
    private Uri defaultSoundUri() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * The anonymous-subclass TypeToken keeps the List<String> type information, so Gson reads each
     * element as a String.
     */
    private static class ListTypeToken extends TypeToken<List<String>> {}
}
