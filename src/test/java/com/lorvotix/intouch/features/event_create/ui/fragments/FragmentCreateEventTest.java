/*
 * Covers creating, editing and deleting an event through the edit-details screen, and checks that
 * a cover picked while that screen is paused reaches the server after it resumes. The first test
 * fills the draft and picks a place on the map step with pickPlace. It then publishes and reads
 * the new uuid from the activity's result intent. It reopens the screen with that uuid twice,
 * first to change the title and then to delete the event, and ends with a details request that
 * must fail. coverOnServer asks the server, not the local store, for an event's cover path.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.features.event_create.ui.activities.ActivityCreateEventHelper;
import com.lorvotix.intouch.features.event_create.ui.activities.ActivityEditEventDetails;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseGetEventDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * J18: create an event with a place (found by name, then picked on the map among the places
 * around) and a cover, edit its title, delete it.
 */
public class FragmentCreateEventTest extends EventJobTest {

    @Test
    public void createEditAndDeleteAnEvent() throws Exception {
        signUpAndLogIn("ann");
        fillDraft("Jazz night");
        // The place fillDraft stored is replaced by the one pickPlace chooses on the map.
        pickPlace("Palace");

        ActivityEditEventDetails screen = launch(ActivityEditEventDetails.class, ActivityEditEventDetails.createIntent(app, null));
        // The cover is handed to the form as if it had been chosen from the gallery.
        form(screen).takeImageFromGallery(pictureOnDevice().getAbsolutePath());
        screen.findViewById(R.id.btn_create_event_bottomMain).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The created event's uuid comes back in the result intent under this extra.
        String uuid = shadowOf(screen).getResultIntent().getStringExtra("EXTRA_EVENT_TO_EDIT_UUID");
        // The created event may reach the local store only after the screen finishes, so the
        // lookup waits for it.
        waitFor(() -> daoEvent.getEvent(uuid) != null);
        ModelEvent created = daoEvent.getEvent(uuid);
        assertEquals("Jazz night", created.getTitle());
        // The location title is the address tapped on the map, not the searched name "Palace".
        assertEquals("Dvortsovaya Ploshchad, Saint Petersburg", created.getLocationTitle());
        assertTrue(created.hasCoverAccessPath());

        screen = launch(ActivityEditEventDetails.class, ActivityEditEventDetails.createIntent(app, uuid));
        // Opening the screen with the uuid makes the stored draft the one being edited, so the
        // title is changed there before publishing.
        ModelCreateEventData draft = daoEvent.getNotCreatedEvent();
        daoEvent.inTransaction(() -> draft.setTitle("Jazz night, late"));
        screen.findViewById(R.id.btn_create_event_bottomMain).performClick();
        waitFor(screen::isFinishing);
        waitFor(() -> "Jazz night, late".equals(daoEvent.getEvent(uuid).getTitle()));

        screen = launch(ActivityEditEventDetails.class, ActivityEditEventDetails.createIntent(app, uuid));
        screen.findViewById(R.id.imgBtn_toolbar_deleteEvent).performClick();
        // Idling the main looper lets the confirmation dialog appear so its positive button can be
        // pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        waitFor(screen::isFinishing);
        // A deletion finishes the screen with result code 10000 rather than RESULT_OK.
        assertEquals(10000, shadowOf(screen).getResultCode());
        UseCaseGetEventDetails details = new UseCaseGetEventDetails();
        details.setRequestData(uuid);
        // runFailing must return a failure, because the deleted uuid has no details left on the
        // server.
        assertNotNull(runFailing(details));
    }

    @Test
    public void aCoverPickedWhileEditingIsUploadedAfterTheScreenResumes() throws Exception {
        signUpAndLogIn("bea");
        String uuid = createEvent("Jazz night");
        waitFor(() -> daoEvent.getEvent(uuid) != null);
        // The cover path the server holds before the edit, compared after the edit is published.
        String oldCover = coverOnServer(uuid);

        ActivityController<ActivityEditEventDetails> editing = Robolectric
                .buildActivity(ActivityEditEventDetails.class, ActivityEditEventDetails.createIntent(app, uuid)).setup();
        ActivityEditEventDetails screen = editing.get();
        // The picker covers the screen; the picked picture comes back before it resumes.
        editing.pause();
        form(screen).takeImageFromGallery(photoFile().getAbsolutePath());
        // The screen resumes only after the picture has been handed over. The test covers this
        // order: the picked cover must survive the resume and be uploaded when the event is
        // published.
        editing.resume();
        screen.findViewById(R.id.btn_create_event_bottomMain).performClick();
        waitFor(screen::isFinishing);

        // A changed cover path on the server shows that the new picture was uploaded.
        assertNotEquals(oldCover, coverOnServer(uuid));
    }

    private static String coverOnServer(String uuid) {
        UseCaseGetEventDetails details = new UseCaseGetEventDetails();
        details.setRequestData(uuid);
        // run returns a ResponseWrapper whose response holds the ModelEvent.
        return ((ModelEvent) ((ResponseWrapper) run(details)).response).getEventCoverAccessPath();
    }

    /**
     * The form's place step: the typed name's first suggestion moves the map there, and a tap on
     * the map lists what is around it, the tapped address first, which is picked.
     */
    private void pickPlace(String name) {
        ActivityCreateEventHelper.StartParams params = new ActivityCreateEventHelper.StartParams(false);
        // startFragment 3 opens the helper on the step that holds the search button and the map.
        params.startFragment = 3;
        ActivityCreateEventHelper step = launch(ActivityCreateEventHelper.class, ActivityCreateEventHelper.createIntent(app, params));
        step.findViewById(R.id.toolbar_button_search).performClick();
        AutoCompleteTextView search = (AutoCompleteTextView) step.findViewById(R.id.text_search);
        search.setText(name);
        // Suggestions arrive asynchronously. The popup must be showing with at least one entry
        // before the first entry is chosen.
        waitFor(() -> search.isPopupShowing() && search.getAdapter().getCount() > 0);
        search.setListSelection(0);
        search.performCompletion();
        ModelCreateEventData draft = daoEvent.getNotCreatedEvent();
        // The draft's geo title starts with the typed name once the suggestion has been applied.
        waitFor(() -> draft.getGeoTitle().startsWith(name));

        // The tap goes to the map's innermost first child, which lists the places around the
        // tapped point.
        ViewGroup map = (ViewGroup) step.findViewById(R.id.fragmentContainer);
        ((ViewGroup) map.getChildAt(0)).getChildAt(0).performClick();
        RecyclerView places = (RecyclerView) step.findViewById(R.id.list_place_suggestions);
        // More than one item means the tapped address plus at least one place around it.
        waitFor(() -> places.isShown() && places.getAdapter().getItemCount() > 1);
        View root = step.getWindow().getDecorView();
        // The RecyclerView only creates view holders after a layout pass. Measuring and laying out
        // the window at a fixed 480 by 1600 lets findViewHolderForAdapterPosition(0) return a
        // holder instead of null.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the first item, the tapped address, replaces the geo title, so it no longer
        // starts with the searched name.
        waitFor(() -> !draft.getGeoTitle().startsWith(name));
        // The step is closed once the draft holds the picked place.
        step.finish();
    }

    private static FragmentCreateEvent form(FragmentActivity screen) {
        return (FragmentCreateEvent) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
