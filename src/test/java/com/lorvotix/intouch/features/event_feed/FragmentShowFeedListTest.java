/*
 * Checks the feed on the main screen. Three events appear in its list, the tomorrow button
 * switches to the search screen showing "Picnic", and a user with no events sees the feed's empty
 * message. Before each test the default time zone is moved so that local time is near noon, and
 * after it the zone is restored. This keeps calendar "today" and "tomorrow" steady whatever hour
 * the test runs.
 */
package com.lorvotix.intouch.features.event_feed;

import static org.junit.Assert.assertEquals;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.event_feed.ui.fragments.FragmentFeedSearch;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.main_content.MainContentJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.ZoneOffset;
import java.util.TimeZone;

/** J10: the feed, and its today / tomorrow / week lists. */
public class FragmentShowFeedListTest extends MainContentJobTest {

    private final TimeZone zone = TimeZone.getDefault();

    /**
     * The events lie around now, and today and tomorrow are calendar days: the device's zone is
     * set so that now is near noon there, whatever the hour.
     */
    @Before
    public void nowIsNearNoon() {
        // This gives the minutes from the current UTC time of day to noon. At 15:30 UTC it is 720
        // - 930 = -210, an offset of -3:30, so local time reads 12:00. The result always lies
        // between +12:00 and -11:59.
        long minutesToNoon = 12 * 60 - System.currentTimeMillis() / 60_000 % (24 * 60);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) minutesToNoon * 60)));
    }

    @After
    public void restoreZone() {
        // Restoring the saved zone keeps the shifted zone from leaking into later tests.
        TimeZone.setDefault(zone);
    }

    @Test
    public void theFeedListsTheEventsAndTomorrowFiltersThem() {
        signUpAndLogIn("alice");
        createEvent("Now on", -HOUR, 2 * HOUR);
        createEvent("Picnic", DAY + HOUR, HOUR);
        createEvent("Talk", 5 * DAY, HOUR);
        ActivityMainContent main = openMainScreen();

        // All three events must be listed in the main feed before the tomorrow filter is tried.
        waitFor(() -> list(main).getAdapter() != null && list(main).getAdapter().getItemCount() == 3);

        main.findViewById(R.id.feed_button_tomorrow).performClick();
        // On the tomorrow list, "Picnic" is the title shown.
        waitFor(() -> shownScreen(main) instanceof FragmentFeedSearch && "Picnic".equals(texts(main, R.id.textEventTitle)));
    }

    @Test
    public void anEmptyFeedShowsItsEmptyMessage() {
        signUpAndLogIn("alice");
        ActivityMainContent main = openMainScreen();

        waitFor(() -> app.getString(R.string.feed_empty_message).equals(message(main)));
        assertEquals(0, list(main).getAdapter().getItemCount());
    }
}
