package com.lorvotix.intouch.features.event_show.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.network.api.request.RequestCreateEvent;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.ActivityCamera;
import com.lorvotix.intouch.features.event_create.ui.fragments.EventJobTest;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseGetEventDetails;
import com.lorvotix.intouch.features.event_show.presenter.PresenterEventDetailsView;
import com.lorvotix.intouch.features.event_show.ui.activities.ActivityShowEventLocation;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;

import org.junit.Test;

/** J19: another user finds an event in its details, marks going and adds it to favourites. */
public class FragmentEventDetailsTest extends EventJobTest {

    @Test
    public void detailsShowTheEventAndTakeGoingAndFavourite() throws Exception {
        signUpAndLogIn("ann");
        String uuid = createEvent("Jazz night");
        clearStoredDataAsLogOutDoes();
        signUpAndLogIn("bob");

        ActivityMainContent main = openMainScreen();
        main.showEventDetails(null, null, uuid, "Jazz night", 0);
        await(() -> {
            TextView address = (TextView) main.findViewById(R.id.textAddress);
            return address != null && address.getText().toString().contains("Gorky Park");
        });
        assertEquals("Jazz night", ((TextView) main.findViewById(R.id.eventName)).getText().toString());

        // A finger on the map picture opens the event's location screen.
        press(main.findViewById(R.id.mapImage));
        assertEquals(ActivityShowEventLocation.class.getName(), nextStartedActivity().getComponent().getClassName());

        press(main.findViewById(R.id.button_going));
        // The more-menu is the support library's PopupMenu, which Robolectric can't drive, so this
        // makes the call its favourite item makes.
        FragmentEventDetails details = (FragmentEventDetails) main.getSupportFragmentManager().findFragmentById(R.id.container_content);
        ((PresenterEventDetailsView) details.getPresenter()).addEventToFavourite();
        await(() -> shows(main, main.getString(R.string.event_was_added_to_favourites)));

        // The going status is sent in the background: the server has both once it answers so.
        await(() -> {
            UseCaseGetEventDetails fromServer = new UseCaseGetEventDetails();
            fromServer.setRequestData(uuid);
            ModelEvent seen = (ModelEvent) ((ResponseWrapper) run(fromServer)).response;
            return seen.getMyStatus() == GoingToEventStatus.GOING && seen.isFavourite();
        });

        // Back leaves the details.
        main.onBackPressed();
        await(() -> !(main.getSupportFragmentManager().findFragmentById(R.id.container_content) instanceof FragmentEventDetails));
    }

    /** J23: on a live event's details, the take-photo button opens the camera for the event. */
    @Test
    public void theTakePhotoButtonOfALiveEventOpensTheCamera() {
        signUpAndLogIn("ann");
        long start = System.currentTimeMillis();
        String uuid = createEvent(new RequestCreateEvent.Builder()
                .setTitle("Rooftop party")
                .setStartDateTimestamp(start)
                .setEndDateTimestamp(start + 10_800_000L)
                .setCoordinates(55.75, 37.62)
                .setEventGeoTitle("Moscow")
                .build());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The phone knows where it is: the camera opens only where the app can place the shot.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.75);
        here.setLongitude(37.62);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        ActivityMainContent main = openMainScreen();
        main.showEventDetails(null, null, uuid, "Rooftop party", 0);
        await(() -> main.findViewById(R.id.fabTakePhoto).isEnabled());
        press(main.findViewById(R.id.fabTakePhoto));

        assertEquals(ActivityCamera.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /** A finger's press and release: the status buttons act on touches, not clicks. */
    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
