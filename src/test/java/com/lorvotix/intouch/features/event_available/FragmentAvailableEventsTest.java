/*
 * Walks two journeys on the main screen. In the first, Bob creates an event and invites Alice, and
 * Alice then finds it among nearby events and in her invitations inbox, where the counter reads 1.
 * In the second, a user with nothing around sees the empty-list message. Each test logs in, places
 * the device, opens the main screen, taps menu items and then waits until the shown fragment and
 * its texts match.
 */
package com.lorvotix.intouch.features.event_available;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.event_available.ui.fragments.FragmentAvailableEvents;
import com.lorvotix.intouch.features.invitations.ui.fragments.FragmentInvitations;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.main_content.MainContentJobTest;

import org.junit.Test;

/** J12: events nearby, the invitations inbox and the counter of invitations. */
public class FragmentAvailableEventsTest extends MainContentJobTest {

    @Test
    public void nearbyEventsAndInvitationsShow() {
        signUpAndLogIn("alice");
        // Alice's uuid is read while she is the logged-in user, because Bob's invitation needs it
        // after he has signed up.
        String alice = myUuid();
        signUpAndLogIn("bob");
        String party = createEvent("Bob's party", DAY, HOUR);
        invite(party, alice);
        // Bob's stored data is cleared, as a logout would clear it, so the main screen loads
        // Alice's data and not his.
        clearStoredDataAsLogOutDoes();
        logIn("alice@example.com", PASSWORD);
        deviceAtRedSquare();
        ActivityMainContent main = openMainScreen();

        main.findViewById(R.id.menu_item_available_events).performClick();
        waitFor(() -> shownScreen(main) instanceof FragmentAvailableEvents
                && "Bob's party".equals(texts(main, R.id.textEventTitle)));

        main.findViewById(R.id.menu_item_activities).performClick();
        // Right after the click, the activities screen or its view may not exist yet, so each link
        // of the chain is checked before the badge is looked up.
        waitFor(() -> shownScreen(main) != null && shownScreen(main).getView() != null
                && shownScreen(main).getView().findViewById(R.id.activities_invitations_counter) != null);
        TextView badge = (TextView) shownScreen(main).getView().findViewById(R.id.activities_invitations_counter);
        // The counter is filled after the invitations load, so its text is polled rather than read
        // once. Bob's single invitation makes it "1".
        waitFor(() -> "1".contentEquals(badge.getText()));
        shownScreen(main).getView().findViewById(R.id.activities_button_invitations).performClick();
        waitFor(() -> shownScreen(main) instanceof FragmentInvitations
                && "Bob's party".equals(texts(main, R.id.textEventTitle)));
    }

    @Test
    public void withNothingNearbyTheEmptyMessageShows() {
        signUpAndLogIn("alice");
        deviceAtRedSquare();
        ActivityMainContent main = openMainScreen();

        main.findViewById(R.id.menu_item_available_events).performClick();

        waitFor(() -> shownScreen(main) instanceof FragmentAvailableEvents
                && app.getString(R.string.available_events_empty_message).equals(message(main)));
        // The list must also have no rows at all, not only show the message.
        assertEquals(0, list(main).getAdapter().getItemCount());
    }
}
