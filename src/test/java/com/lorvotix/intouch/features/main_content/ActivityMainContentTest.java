package com.lorvotix.intouch.features.main_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.event_available.ui.fragments.FragmentAvailableEvents;
import com.lorvotix.intouch.features.event_feed.ui.fragments.FragmentShowFeedList;
import com.lorvotix.intouch.features.event_live.ui.fragments.FragmentLive;
import com.lorvotix.intouch.features.event_show.ui.dialog.DialogComplainTo;

import org.junit.Test;

/** J9: the main screen, its drawer menu and the complaints it sends. */
public class ActivityMainContentTest extends MainContentJobTest {

    @Test
    public void drawerItemsOpenTheirScreens() {
        signUpAndLogIn("alice");
        deviceAtRedSquare();
        ActivityMainContent main = openMainScreen();
        assertTrue(shownScreen(main) instanceof FragmentShowFeedList);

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
        String event = createEvent("Noisy party", DAY, HOUR);
        ActivityMainContent main = openMainScreen();

        main.onEventReportButtonClicked(event);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(DialogComplainTo.class.getName()) != null);
        DialogComplainTo dialog = (DialogComplainTo) main.getSupportFragmentManager().findFragmentByTag(DialogComplainTo.class.getName());
        ((RadioButton) dialog.getView().findViewById(R.id.complain_spam)).setChecked(true);
        dialog.getView().findViewById(R.id.complain_button).performClick();
        System.out.println("DBG checked=" + ((android.widget.RadioGroup) dialog.getView().findViewById(R.id.complain_radio_group)).getCheckedRadioButtonId() + " spam=" + R.id.complain_spam + " added=" + dialog.isAdded() + " removing=" + dialog.isRemoving());

        waitFor(() -> server.backend.complaints.size() == 1);
        assertEquals("event", server.backend.complaints.get(0).get("kind"));
        assertEquals(event, server.backend.complaints.get(0).get("target"));
        assertEquals("SPAM", server.backend.complaints.get(0).get("reason"));
    }
}
