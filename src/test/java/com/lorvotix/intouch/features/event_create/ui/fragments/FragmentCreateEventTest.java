package com.lorvotix.intouch.features.event_create.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.features.event_create.ui.activities.ActivityEditEventDetails;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseGetEventDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J18: create an event with a place and a cover, edit its title, delete it. */
public class FragmentCreateEventTest extends EventJobTest {

    @Test
    public void createEditAndDeleteAnEvent() throws Exception {
        signUpAndLogIn("ann");
        fillDraft("Jazz night");

        ActivityEditEventDetails screen = launch(ActivityEditEventDetails.class, ActivityEditEventDetails.createIntent(app, null));
        form(screen).takeImageFromGallery(pictureOnDevice().getAbsolutePath());
        screen.findViewById(R.id.btn_create_event_bottomMain).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String uuid = shadowOf(screen).getResultIntent().getStringExtra("EXTRA_EVENT_TO_EDIT_UUID");
        waitFor(() -> daoEvent.getEvent(uuid) != null);
        ModelEvent created = daoEvent.getEvent(uuid);
        assertEquals("Jazz night", created.getTitle());
        assertEquals("Gorky Park, Krymsky Val 9", created.getLocationTitle());
        assertTrue(created.hasCoverAccessPath());

        screen = launch(ActivityEditEventDetails.class, ActivityEditEventDetails.createIntent(app, uuid));
        ModelCreateEventData draft = daoEvent.getNotCreatedEvent();
        daoEvent.inTransaction(() -> draft.setTitle("Jazz night, late"));
        screen.findViewById(R.id.btn_create_event_bottomMain).performClick();
        waitFor(screen::isFinishing);
        waitFor(() -> "Jazz night, late".equals(daoEvent.getEvent(uuid).getTitle()));

        screen = launch(ActivityEditEventDetails.class, ActivityEditEventDetails.createIntent(app, uuid));
        screen.findViewById(R.id.imgBtn_toolbar_deleteEvent).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        waitFor(screen::isFinishing);
        assertEquals(10000, shadowOf(screen).getResultCode());
        UseCaseGetEventDetails details = new UseCaseGetEventDetails();
        details.setRequestData(uuid);
        assertNotNull(runFailing(details));
    }

    private static FragmentCreateEvent form(FragmentActivity screen) {
        return (FragmentCreateEvent) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
