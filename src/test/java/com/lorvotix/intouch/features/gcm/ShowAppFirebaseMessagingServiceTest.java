/*
 * Feeds data pushes straight to the app's Firebase messaging service and reads the resulting
 * notifications by id from the shadow NotificationManager. One test checks that an invitation's
 * notification opens the main screen with opening params for its event, even after another push
 * has arrived. The other checks that each template gets its own id. It also checks that three
 * pushes add nothing: one with too few arguments, one with an empty argument, and a count-only
 * push.
 */
package com.lorvotix.intouch.features.gcm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.main_content.BaseMainContentMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class ShowAppFirebaseMessagingServiceTest extends AppTest {

    /** Hands a data push to the app's messaging service, as Firebase would. */
    private void deliver(String template, String args, String... extra) {
        // messageArgs is added only when args is not null.
        RemoteMessage.Builder message = new RemoteMessage.Builder("app").addData("messageTemplate", template);
        if (args != null) {
            message.addData("messageArgs", args);
        }
        // extra is read as key/value pairs, so it must have an even length; an odd one throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extra.length; i += 2) {
            message.addData(extra[i], extra[i + 1]);
        }
        // The service is built through Robolectric and its callback is called synchronously, so
        // any notification exists by the time deliver returns.
        Robolectric.setupService(ShowAppFirebaseMessagingService.class).onMessageReceived(message.build());
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Compares parcelables by their marshalled bytes, so no equals() is needed on the params
     * class; both sides must write the same fields in the same order.
     */
    private static byte[] bytesOf(Parcelable params) {
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    @Test
    public void anInvitationShowsANotificationWhoseTapOpensTheEvent() {
        deliver("push.user.invitation", "[\"ann\",\"Jazz night\",\"Pier 3\",\"x\",\"event-1\"]");
        // A later push of another kind leaves what this notification opens as it was.
        deliver("push.event.changed", "[\"Jazz\",\"event-2\"]");

        Notification shown = notifications().getNotification(1000);
        // getSavedIntent gives the Intent wrapped in the notification's PendingIntent.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();

        assertTrue(shadowOf(shown).getContentText().toString().contains("Jazz night"));
        assertEquals(ActivityMainContent.class.getName(), tap.getComponent().getClassName());
        // The event screen (70) for that event, as the main screen reads it.
        assertArrayEquals(bytesOf(new BaseMainContentMenuActivity.OpeningParams(70, "event-1", "Jazz night", null, null, null, null)),
                bytesOf(tap.getParcelableExtra("BaseMainContentMenuActivity.EXTRA_PARAMS")));
    }

    @Test
    public void eachTemplateHasItsOwnNotificationAndMalformedArgumentsAreDropped() {
        deliver("push.admin.message", "[\"hello\"]", "showUserId", "user-1");
        deliver("push.admin.message", "[\"hello\"]", "showEventId", "event-1");
        deliver("push.admin.message", "[\"hello\"]");
        deliver("push.refer.user.comment", "[\"ann\",\"Jazz\",\"hi @bob\",\"event-1\",\"c-1\"]");
        deliver("push.refer.user.mediaComment", "[\"ann\",\"Jazz\",\"hi\",\"event-1\",\"r-1\",\"c-1\"]");
        deliver("push.subscribe.user", "[\"ann\",\"user-1\"]");
        deliver("push.user.content.like", "[\"ann\",\"Jazz\",\"user-1\",\"event-1\",\"r-1\"]");
        deliver("push.event.changed", "[\"Jazz\",\"event-1\"]");
        // Ids are listed in delivery order; the three admin messages, with a user, with an event
        // and with neither, each get a different id.
        for (int id : new int[]{997, 996, 998, 1001, 1002, 1003, 1004, 999}) {
            assertNotNull("notification " + id, notifications().getNotification(id));
        }

        // An invitation carrying only two arguments makes no notification, a subscribe push with
        // an empty user id is dropped, and the count push shows nothing.
        deliver("push.user.invitation", "[\"ann\",\"Jazz\"]");
        deliver("push.subscribe.user", "[\"ann\",\"\"]");
        deliver("push.user.invitation.count", "[\"3\"]");
        assertNull(notifications().getNotification(1000));
        // Still the eight notifications from above, so none of these three pushes added one.
        assertEquals(8, notifications().size());
    }
}
