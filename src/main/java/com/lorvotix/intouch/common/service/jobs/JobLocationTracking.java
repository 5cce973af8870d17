/*
 * Runs one location-tracking pass as a background job. It gets a single location fix, asks for the
 * number of events nearby and the events to auto check in at, sends check-ins where needed, posts
 * notifications and then reschedules or cancels itself. Data moves from onRun through
 * createObservableForEventsAroundAndEventsToCheckin and createObservableToCheckin, and then back
 * to the subscriber, which calls the notification and error methods. Two single-row Realm records
 * keep state between runs. One holds the current fix, the previous fix and the time of the last
 * update. The other holds the remembered event uuids and the uuids whose check-in failed.
 */
package com.lorvotix.intouch.common.service.jobs;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.support.v4.util.ArraySet;
import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.google.android.gms.location.LocationRequest;
import com.lorvotix.intouch.common.application.Constants;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.beans.base.LocationBean;
import com.lorvotix.intouch.common.errors.BaseException;
import com.lorvotix.intouch.common.errors.ErrorDescription;
import com.lorvotix.intouch.common.models.ModelDataToCheckin;
import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.common.models.realm.RealmString;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.network.api.response.ResponseCheckin;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;
import com.lorvotix.intouch.common.service.LocationResponseData;
import com.lorvotix.intouch.common.storage.dao.AbstractDao;
import com.lorvotix.intouch.features.gcm.interactors.UseCaseCheckinAtEvents;
import com.lorvotix.intouch.features.gcm.interactors.UseCaseGetEventsForAutocheckin;
import com.lorvotix.intouch.features.gcm.interactors.UseCaseGetNearbyEventsCounter;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DistanceCalculator;
import com.lorvotix.intouch.utils.NotificationHelper;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * When onRun reaches the location stream, each outcome (a result, an empty stream or an error)
 * ends with a reschedule through jobSchedulerHelper. The one exception is an expired refresh
 * token, which cancels tracking instead.
 */
public class JobLocationTracking extends BaseJob {
    /**
     * Minimum time since the last stored fix before the count of events around is requested again.
     */
    private static final long NOTIFICATION_INTERVAL = Constants.EVENTS_AROUND_TRACKING_INTERVAL_MILLIS;
    /**
     * Radius given to the auto-check-in query on every run.
     */
    private static final int MAX_CHECKIN_RADIUS = EventSize.getMaxRadius();

    @Inject
    LocationBean locationBean;
    @Inject
    JobSchedulerHelper jobSchedulerHelper;

    /**
     * Static, so it keeps growing across runs in the same process and starts again at 545 in a new
     * process. It begins above 544, the fixed id of the events-around notification, so the two
     * kinds of notification don't collide.
     */
    private static int checkinNotificationId = 545;

    public JobLocationTracking(Params params) {
        super(params);
    }

    @Override
    public void onRun() throws Throwable {
        super.onRun();

        // Injection happens at most once per instance, and only when the fields are still empty.
        // The first run does it.
        if (locationBean == null) {
            InTouchApp.getInstance().getGraph().inject(this);
        }

        // Without the needed location permission the job does no location work and only
        // reschedules. A later run can proceed once the permission is granted.
        if (CommonUtils.shouldRequestPermission() &&
            !PermissionHelper.isLocationPermissionsGranted(getApplicationContext())) {
            jobSchedulerHelper.scheduleLocationTracking();
        } else {
            createObservableForEventsAroundAndEventsToCheckin()
                    .flatMap(JobLocationTracking::createObservableToCheckin)
                    .defaultIfEmpty(null)
                    .subscribe(
                            result -> {
                                // A null result means no fix. Stored event data and notifications
                                // are left untouched.
                                if (result != null) {
                                    if (result.eventsAroundCount > 0) {
                                        maybeShowEventsAroundNotifications(result);
                                    }
                                    // Runs even when the nearby count is zero, because it also
                                    // refreshes the remembered event uuids for the next run.
                                    maybeShowCheckedInNotification(result);
                                }
                                jobSchedulerHelper.scheduleLocationTracking();
                            },
                            error -> {
                                // Any failure moves the remembered uuids to the retry list before
                                // the job decides whether to run again.
                                updateEventsCheckInDataOnError();
                                if (error instanceof BaseException &&
                                    (((BaseException)error).getCode() == ErrorDescription.REFRESH_TOKEN_EXPIRED.errorCode)) {
                                    // Tracking stops here, and no further run is scheduled from
                                    // this job.
                                    jobSchedulerHelper.cancelLocationTracking();
                                } else {
                                    jobSchedulerHelper.scheduleLocationTracking();
                                }
                            }
                    );
        }
    }

    /**
     * After observeOn, the Realm and network work below runs on the io scheduler rather than on
     * the thread that delivered the fix.
     */
    private Observable<LocationResponseData> createObservableForEventsAroundAndEventsToCheckin() {
        // The request's 30 s expiry ends no stream; without a fix the run ends empty, so the next
        // run is still scheduled.
        return locationBean.getUpdatedLocation(prepareLocationRequest())
                           .timeout(30, TimeUnit.SECONDS, Observable.<Location>empty())
                           .observeOn(Schedulers.io())
                           .filter(location -> location != null)
                           .flatMap(location -> {
                               // Decided before this fix is stored and stamped with the time.
                               boolean eventsAround = shouldPrepareNotificationAboutEventsAround();
                               // Shifts the stored current fix to previous and stamps the time.
                               // This comes after the events-around decision and before the
                               // network requests.
                               updateLocationData(location);
                               Observable<ModelDataToCheckin> eventsToCheckin =
                                       prepareEventsToAutoCheckinRequest(location, MAX_CHECKIN_RADIUS);
                               // Zip emits only when both the count and the check-in list arrive.
                               // An error from either one fails the whole run.
                               if (eventsAround) {
                                   Log.i("JOB_LOCATION",
                                           "shouldPrepareEventsAroundNotification, load events around and events for checkin, location: " +
                                           location);
                                   return Observable.zip(
                                           prepareEventsCountRequest(location),
                                           eventsToCheckin,
                                           (eventsAroundCount, eventImInUuids) -> new LocationResponseData(
                                                   location.getLatitude(),
                                                   location.getLongitude(),
                                                   eventsAroundCount,
                                                   eventImInUuids
                                           ));
                               }
                               // The count is set to 0 here, so onRun skips the events-around
                               // notification for this fix.
                               return eventsToCheckin.map(checkInInfo ->
                                       new LocationResponseData(
                                               location.getLatitude(),
                                               location.getLongitude(),
                                               0,
                                               checkInInfo
                                       )
                               );
                           });
    }

    /**
     * One update at balanced accuracy, expiring after 30 s, which matches the 30 s timeout on the
     * stream.
     */
    static LocationRequest prepareLocationRequest() {
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        request.setNumUpdates(1);
        request.setExpirationDuration(TimeUnit.SECONDS.toMillis(30));
        return request;
    }

    static Observable<ModelDataToCheckin> prepareEventsToAutoCheckinRequest(Location location, int checkinRadius) {
        // A new use case is made on each call, so request data is never shared between runs.
        UseCaseGetEventsForAutocheckin useCaseGetEventsForAutocheckin = new UseCaseGetEventsForAutocheckin();
        useCaseGetEventsForAutocheckin.setRequestData(
                location.getLatitude(),
                location.getLongitude(),
                checkinRadius);
        return useCaseGetEventsForAutocheckin.asObservable();
    }

    static Observable<Integer> prepareEventsCountRequest(Location location) {
        UseCaseGetNearbyEventsCounter useCaseGetNearbyEventsCounter = new UseCaseGetNearbyEventsCounter();
        // Uses a fixed radius of 300 rather than MAX_CHECKIN_RADIUS.
        useCaseGetNearbyEventsCounter.setRequestData(location.getLatitude(), location.getLongitude(), 300);
        return useCaseGetNearbyEventsCounter.asObservable();
    }

    static Observable<LocationResponseData> createObservableToCheckin(LocationResponseData locationResponseData) {
        // Example: with events {B, C} in range, remembered {A, B} and failed {D}, this gives {B,
        // D}, and a check-in request is sent for both.
        Set<String> needCheckinEventUuids = needCheckinAtEventsWithUuids(locationResponseData.eventImIn.events);
        // With nothing to check in, no request is made. Otherwise the check-in responses are
        // discarded and the same data is passed on.
        return needCheckinEventUuids.isEmpty() ?
               Observable.just(locationResponseData) :
               prepareCheckinRequest(
                       locationResponseData.latitude,
                       locationResponseData.longitude,
                       needCheckinEventUuids
               ).map(response -> locationResponseData);
    }

    final void updateLocationData(Location location) {
        try (Realm realmDb = Realm.getInstance(AbstractDao.rawRealmConfiguration())) {
            realmDb.executeTransaction(realm -> {
                LocationTrackingInternalLocationData locationData =
                        realm.where(LocationTrackingInternalLocationData.class).findFirst();
                // On the first fix the record is created and the previous coordinates stay null.
                // The events-around check treats that case as a single stored fix.
                if (locationData == null) {
                    locationData = realm.createObject(LocationTrackingInternalLocationData.class);
                } else {
                    locationData.previousLatitude = locationData.currentLatitude;
                    locationData.previousLongitude = locationData.currentLongitude;
                }
                locationData.currentLatitude = location.getLatitude();
                locationData.currentLongitude = location.getLongitude();
                locationData.lastUpdateTimestamp = System.currentTimeMillis();
            });
        }
    }

    /**
     * True only when the interval has passed since the last stored fix and the last two stored
     * fixes are no more than 300 apart, or only one fix is stored; false before any fix is stored.
     * Example: fixes 250 apart give true, and fixes 400 apart give false.
     */
    private boolean shouldPrepareNotificationAboutEventsAround() {
        try (Realm realmDb = Realm.getInstance(AbstractDao.rawRealmConfiguration())) {
            LocationTrackingInternalLocationData locationData =
                    realmDb.where(LocationTrackingInternalLocationData.class).findFirst();

            // Also the case on the very first run, because the first fix is stored only after this
            // check.
            if (locationData == null) {
                return false;
            }
            final long currentTimestamp = System.currentTimeMillis();

            // Uses wall-clock time. If the clock is set back, the difference goes negative and the
            // result is false.
            if (currentTimestamp - locationData.lastUpdateTimestamp >= NOTIFICATION_INTERVAL) {
                if (locationData.previousLatitude == null || locationData.previousLongitude == null) {
                    return true;
                }
                // Measures between the two fixes already stored, not the fix being handled now.
                double distance = DistanceCalculator.distanceFromTo(
                        locationData.previousLatitude, locationData.previousLongitude,
                        locationData.currentLatitude, locationData.currentLongitude);

                return distance <= 300;
            }
            return false;
        }
    }

    // On the first run only remembers the events around; later returns the remembered events
    // that are still around plus the ones whose check-in failed before.
    private static Set<String> needCheckinAtEventsWithUuids(Collection<? extends ModelEvent> eventsAround) {
        try (Realm realmDb = Realm.getInstance(AbstractDao.rawRealmConfiguration())) {
            Set<String> needCheckinEvent;
            try {
                // The transaction is started by hand and committed in finally. It is closed even
                // if reading the lists throws, and the exception then still propagates.
                realmDb.beginTransaction();

                LocationTrackingInternalEventsAroundData locationData =
                        realmDb.where(LocationTrackingInternalEventsAroundData.class).findFirst();
                if (locationData == null) {
                    // Unmanaged object. insertOrUpdate copies it into the database as the single
                    // row.
                    locationData = new LocationTrackingInternalEventsAroundData();
                    locationData.eventUuids = new RealmList<>();
                    for (ModelEvent eventAround : eventsAround) {
                        locationData.eventUuids.add(new RealmString(eventAround.getUuid()));
                    }
                    realmDb.insertOrUpdate(locationData);
                    // The events seen first are only remembered. A check-in happens on a later run
                    // if they are still in range.
                    needCheckinEvent = Collections.emptySet();
                } else {
                    // In this branch the stored lists are only read. They are refilled by
                    // maybeShowCheckedInNotification or moved by updateEventsCheckInDataOnError.
                    List<String> previousEventUuids = locationData.asStrings();
                    List<String> eventUuidsNotCheckedIn = locationData.asNotCheckedInStrings();
                    // Both lists are empty after an error on the first run, because
                    // updateEventsCheckInDataOnError creates the row with empty lists. Nothing is
                    // checked in until a successful run fills eventUuids.
                    if (previousEventUuids.isEmpty() && eventUuidsNotCheckedIn.isEmpty()) {
                        needCheckinEvent = Collections.emptySet();
                    } else {
                        // ArraySet keeps each uuid once, even when an event is both still in range
                        // and on the failed list.
                        needCheckinEvent = new ArraySet<>();
                        for (ModelEvent eventAround : eventsAround) {
                            if (previousEventUuids.contains(eventAround.getUuid())) {
                                needCheckinEvent.add(eventAround.getUuid());
                            }
                        }
                        needCheckinEvent.addAll(eventUuidsNotCheckedIn);
                    }
                }
            } finally {
                realmDb.commitTransaction();
            }
            return needCheckinEvent;
        }
    }

    static Observable<List<ResponseCheckin>> prepareCheckinRequest(double latitude, double longitude,
                                                                   Set<String> eventsToCheckinUuids) {
        UseCaseCheckinAtEvents useCaseCheckinAtEvents = new UseCaseCheckinAtEvents();
        useCaseCheckinAtEvents.setRequestData(eventsToCheckinUuids, latitude, longitude);
        return useCaseCheckinAtEvents.asObservable();
    }

    /**
     * The fixed id 544 makes each new events-around notification replace the previous one instead
     * of stacking.
     */
    void maybeShowEventsAroundNotifications(LocationResponseData responseData) {
        if (getApplicationContext() != null) {
            NotificationManager manager = notificationManager(getApplicationContext());
            if (manager != null) {
                manager.notify(544,
                        NotificationHelper.LocationTracking.buildEventsAroundUpdatedNotification(getApplicationContext(),
                                responseData.eventsAroundCount));
            }
        }
    }

    void maybeShowCheckedInNotification(LocationResponseData responseData) {
        try (Realm realmDb = Realm.getInstance(AbstractDao.rawRealmConfiguration())) {
            // The stored lists are updated before any notification is posted, and this happens
            // even when no context is available.
            realmDb.executeTransaction(realm -> {
                LocationTrackingInternalEventsAroundData locationData =
                        realmDb.where(LocationTrackingInternalEventsAroundData.class).findFirst();
                if (locationData != null) {
                    // After a successful run the failed ones are done, and the events around now
                    // are remembered for the next run, which checks in those still around.
                    locationData.notCheckedInEventUuids.clear();
                    locationData.eventUuids.clear();
                    for (ModelEvent event : responseData.eventImIn.events) {
                        locationData.eventUuids.add(new RealmString(event.getUuid()));
                    }
                }
            });

            // One notification is posted per event in the check-in response, not only for the
            // uuids sent in this run's check-in request.
            if (responseData.eventImIn != null &&
                    !responseData.eventImIn.events.isEmpty() &&
                    getApplicationContext() != null) {
                NotificationManager manager = notificationManager(getApplicationContext());
                if (manager != null) {
                    for (ModelEvent event : responseData.eventImIn.events) {
                        // Post-increment gives each checked-in notification its own id. Example:
                        // three events get 545, 546 and 547, and the counter ends at 548.
                        manager.notify(checkinNotificationId++,
                                NotificationHelper.LocationTracking.buildCheckedInNotification(getApplicationContext(),
                                        event.getTitle(),
                                        event.getUuid()));
                    }
                }
            }
        }
    }

    private static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // Moves all remembered event uuids to the not-checked-in list so they are retried next time.
    static void updateEventsCheckInDataOnError() {
        try (Realm realmDb = Realm.getInstance(AbstractDao.rawRealmConfiguration())) {
            realmDb.executeTransaction(realm -> {
                LocationTrackingInternalEventsAroundData locationData =
                        realmDb.where(LocationTrackingInternalEventsAroundData.class).findFirst();
                locationData = locationData != null ? locationData : realm.createObject(LocationTrackingInternalEventsAroundData.class);
                // Items are gathered into a separate collection first. Clearing
                // notCheckedInEventUuids before copying would otherwise lose its current entries.
                Collection<RealmString> allEventUuids = new ArraySet<>();
                allEventUuids.addAll(locationData.notCheckedInEventUuids);
                allEventUuids.addAll(locationData.eventUuids);
                locationData.notCheckedInEventUuids.clear();
                locationData.notCheckedInEventUuids.addAll(allEventUuids);
                // Emptying eventUuids means the next run checks in only the retried uuids and no
                // newly matched ones.
                locationData.eventUuids.clear();
            });
        }
    }

}
