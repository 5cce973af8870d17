/*
 * Drives JobLocationTracking through the job queue built by JobSchedulerModule, with Robolectric's
 * location and notification shadows serving as the device. Setup signs a user in, creates an event
 * that began an hour ago at LAT/LON, and grants location permissions. Each waitFor condition calls
 * reportHere first, so every poll feeds the running job a fresh fix. The first test follows two
 * runs: the first shows a notification naming the event, the second checks the user in at the
 * server, and then the system JobScheduler holds the next run 5 minutes out. The second test moves
 * the clock on 5 minutes between runs and reads the nearby-events notification's title.
 */
package com.lorvotix.intouch.common.service.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.dagger.modules.JobSchedulerModule;
import com.lorvotix.intouch.common.models.TokenPair;
import com.lorvotix.intouch.common.network.RestApiBeanImpl;
import com.lorvotix.intouch.common.service.ShowAppJobQueueServiceLollipop;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;
import com.lorvotix.intouch.common.network.api.request.RequestLogin;
import com.lorvotix.intouch.common.network.api.request.RequestRegister;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;

public class JobLocationTrackingTest extends AppTest {

    /**
     * The event and every simulated fix share these coordinates, so the user is always standing at
     * the event.
     */
    private static final double LAT = 55.7512, LON = 37.6184;

    private static Location at(String provider) {
        Location location = new Location(provider);
        location.setLatitude(LAT);
        location.setLongitude(LON);
        // Each fix is stamped with the current time when it is built.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private boolean checkedInNotificationShown(ShadowNotificationManager notifications) {
        for (Notification n : notifications.getAllNotifications()) {
            // The notification is found by the event title in its text, not by an id.
            if (shadowOf(n).getContentText().toString().contains("Night market")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A signed-in user (tokens kept as the log-in use case keeps them) going to an event that
     * started an hour ago, here; returns the event's uuid.
     */
    private String signedInAtAStartedEvent(RestApiBeanImpl api) {
        api.register(new RequestRegister("geo@example.com", "geo", "secret123")).toBlocking().single();
        TokenPair tokens = api.logIn(new RequestLogin("geo@example.com", "secret123")).toBlocking().single().getData();
        new ShowappPreferences(app).saveTokens(tokens.getAccessToken(), tokens.getRefreshToken());
        long now = System.currentTimeMillis();
        // The event began 3,600,000 ms (an hour) ago and ends an hour from now, so it is in
        // progress while the jobs run.
        String eventUuid = api.createEvent(new RequestCreateEvent.Builder().setTitle("Night market")
                .setStartDateTimestamp(now - 3_600_000).setEndDateTimestamp(now + 3_600_000)
                .setEventGeoTitle("Old square").setCoordinates(LAT, LON).build()).toBlocking().single().getData();
        // Both location permissions are granted before any job is queued.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return eventUuid;
    }

    @Test
    public void stayingNearAStartedEventIGoToChecksInThere() {
        RestApiBeanImpl api = new RestApiBeanImpl(app);
        String eventUuid = signedInAtAStartedEvent(api);

        // The queue the app configures runs the job (every 5 minutes); the device reports where
        // the user is. The first run remembers the events around, the next checks in at those
        // still around.
        JobManager queue = new JobSchedulerModule().provideJobManager(app);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Priority 0; requireNetwork makes the job queue hold the job until a network is reported.
        queue.addJobInBackground(new JobLocationTracking(new Params(0).requireNetwork()));
        // reportHere always returns true, so the condition rests on the notification alone while
        // each poll re-sends the position.
        waitFor(() -> reportHere(locations) && checkedInNotificationShown(notifications));
        // The second run finds the remembered event still around, which leads to the check-in.
        queue.addJobInBackground(new JobLocationTracking(new Params(0).requireNetwork()));

        // The check-in is confirmed from the server's event details, not from local state.
        waitFor(() -> reportHere(locations) && api.getEventDetails(eventUuid).toBlocking().single().getData().isCheckedIn());
        queue.stop();
        // Each run queues the next one, which the system's job scheduler wakes in 5 minutes.
        JobScheduler system = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Polls because the next run is queued from the job's own thread.
        waitFor(() -> !system.getAllPendingJobs().isEmpty());
        JobInfo next = system.getAllPendingJobs().get(0);
        assertEquals(ShowAppJobQueueServiceLollipop.class.getName(), next.getService().getClassName());
        // 5 * 60,000 = 300,000 ms, the five-minute gap between runs.
        assertEquals(5 * 60_000, next.getMinLatencyMillis());
    }

    /**
     * The job reads the time with System.currentTimeMillis; with its package instrumented, that is
     * Robolectric's clock, which the test moves on by 5 minutes between the runs. The title's count
     * comes only from the events-around count request.
     */
    @Test
    @Config(instrumentedPackages = "com.lorvotix.intouch.common.service.jobs")
    public void runsFiveMinutesApartAtTheSamePlaceTellHowManyEventsAreAround() {
        // The event uuid is not needed here; only the notification title is checked.
        signedInAtAStartedEvent(new RestApiBeanImpl(app));
        JobManager queue = new JobSchedulerModule().provideJobManager(app);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        queue.addJobInBackground(new JobLocationTracking(new Params(0).requireNetwork()));
        waitFor(() -> reportHere(locations) && checkedInNotificationShown(notifications));

        // Moves the clock the job reads forward 5 minutes before the second run is queued.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        queue.addJobInBackground(new JobLocationTracking(new Params(0).requireNetwork()));

        // Waits until a notification with this id exists; its title is checked below.
        waitFor(() -> reportHere(locations) && notifications.getNotification(544) != null);
        queue.stop();
        // The expected title is the format string filled with 1, the single event created in
        // setup.
        assertEquals(app.getString(R.string.notification_event_nearby_title, 1),
                shadowOf(notifications.getNotification(544)).getContentTitle().toString());
    }

    private static boolean reportHere(LocationManager locations) {
        // A network fix and then a GPS fix at the same point, so the job gets a fix whichever
        // provider it listens to.
        shadowOf(locations).simulateLocation(at(LocationManager.NETWORK_PROVIDER));
        shadowOf(locations).simulateLocation(at(LocationManager.GPS_PROVIDER));
        return true;
    }
}
