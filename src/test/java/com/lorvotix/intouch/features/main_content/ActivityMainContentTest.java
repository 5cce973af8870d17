/*
 * Runs the main screen for a signed-up user. Drawer items swap the fragment in the content
 * container, and an event complaint travels from the report dialog to the backend's complaint
 * list. The report dialog keeps its event texts when the activity is recreated, and accepting the
 * city popup rewrites the city fields of the stored profile. Events at Red Square and the device's
 * position there come from MainContentJobTest's helpers, and asynchronous steps are awaited with
 * waitFor.
 */
package com.lorvotix.intouch.features.main_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.storage.dao.impl.DaoUserImpl;
import com.lorvotix.intouch.features.event_available.ui.fragments.FragmentAvailableEvents;
import com.lorvotix.intouch.features.event_feed.ui.fragments.FragmentShowFeedList;
import com.lorvotix.intouch.features.event_live.ui.fragments.FragmentLive;
import com.lorvotix.intouch.features.event_show.ui.dialog.DialogComplainTo;
import com.lorvotix.intouch.features.location_popup.interactors.UseCaseGetCitiesNearby;
import com.lorvotix.intouch.features.location_popup.ui.fragments.DialogLocationPopup;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** J9: the main screen, its drawer menu and the complaints it sends. */
public class ActivityMainContentTest extends MainContentJobTest {

    @Test
    public void drawerItemsOpenTheirScreens() {
        signUpAndLogIn("alice");
        deviceAtRedSquare();
        ActivityMainContent main = openMainScreen();
        // The feed is the screen shown when the main screen first opens.
        assertTrue(shownScreen(main) instanceof FragmentShowFeedList);

        // Each click swaps the content fragment asynchronously, so its type is polled rather than
        // asserted at once.
        main.findViewById(R.id.menu_item_live_events).performClick();
        waitFor(() -> shownScreen(main) instanceof FragmentLive);
        main.findViewById(R.id.menu_item_available_events).performClick();
        waitFor(() -> shownScreen(main) instanceof FragmentAvailableEvents);
        main.findViewById(R.id.menu_item_feed).performClick();
        waitFor(() -> shownScreen(main) instanceof FragmentShowFeedList);
    }

    @Test
    public void aComplaintAboutAnEventReachesTheBackend() {
        signUpAndLogIn("alice");
        // The event starts a day from now and lasts an hour.
        String event = createEvent("Noisy party", DAY, HOUR);
        ActivityMainContent main = openMainScreen();

        // The report callback is called directly; the dialog is then found by its class name tag.
        main.onEventReportButtonClicked(event);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(DialogComplainTo.class.getName()) != null);
        DialogComplainTo dialog = (DialogComplainTo) main.getSupportFragmentManager().findFragmentByTag(DialogComplainTo.class.getName());
        ((RadioButton) dialog.getView().findViewById(R.id.complain_spam)).setChecked(true);
        // Spam is checked before sending, so the backend records the kind as event, the event's
        // uuid as target and SPAM as reason.
        dialog.getView().findViewById(R.id.complain_button).performClick();

        waitFor(() -> server.backend.complaints.size() == 1);
        assertEquals("event", server.backend.complaints.get(0).get("kind"));
        assertEquals(event, server.backend.complaints.get(0).get("target"));
        assertEquals("SPAM", server.backend.complaints.get(0).get("reason"));
    }

    @Test
    public void theEventReportDialogKeepsItsEventTextsWhenTheScreenIsRecreated() {
        signUpAndLogIn("alice");
        String event = createEvent("Noisy party", DAY, HOUR);
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<ActivityMainContent> controller =
                Robolectric.buildActivity(ActivityMainContent.class, ActivityMainContent.createIntent(app)).setup();
        controller.get().onEventReportButtonClicked(event);
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag(DialogComplainTo.class.getName()) != null);

        // As on a rotation: the dialog is restored by the new activity, not made by the caller.
        ActivityMainContent main = controller.recreate().get();
        // The dialog is looked up again in the new activity's fragment manager, because the old
        // activity is gone.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(DialogComplainTo.class.getName()) != null);
        View dialog = main.getSupportFragmentManager().findFragmentByTag(DialogComplainTo.class.getName()).getView();
        assertEquals(app.getString(R.string.complain_event_header),
                ((TextView) dialog.findViewById(R.id.complain_header)).getText().toString());
        // The hacked option stays hidden in a complaint about an event.
        assertEquals(View.GONE, dialog.findViewById(R.id.complain_hacked).getVisibility());
    }

    @Test
    public void acceptingTheCityPopupMovesTheProfileToTheNewCity() {
        signUpAndLogIn("alice");
        deviceAtRedSquare();
        UseCaseGetCitiesNearby nearby = new UseCaseGetCitiesNearby();
        nearby.setRequestData(0, 1);
        // The response is cast unchecked to a list of cities, and its first city is the one
        // offered to the popup.
        ModelGeoServiceGeoData city = ((List<ModelGeoServiceGeoData>) ((ResponseWrapper) run(nearby)).response).get(0);
        ActivityMainContent main = openMainScreen();

        // onCityUpdated is what shows the popup, which is then found by its class name tag.
        main.onCityUpdated(city);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(DialogLocationPopup.class.getName()) != null);
        DialogLocationPopup popup = (DialogLocationPopup) main.getSupportFragmentManager().findFragmentByTag(DialogLocationPopup.class.getName());
        assertTrue(((TextView) popup.getView().findViewById(R.id.text_message)).getText().toString().contains(city.getName()));
        popup.getView().findViewById(R.id.btn_ok).performClick();
        // The profile is read only after the popup has left the fragment manager.
        waitFor(() -> !popup.isAdded());

        // The popup writes the new city into the stored profile before it sends the profile on.
        ModelUser stored = new DaoUserImpl().getMyProfile().realmGet$user();
        // City name, geo name id and first admin id must all match the accepted city.
        assertEquals(city.getName(), stored.getCity());
        assertEquals(city.getGeoNameId(), stored.getGeoNameId());
        assertEquals(city.getAdmin1Id(), stored.getGeoAdmin1Id());
    }
}
