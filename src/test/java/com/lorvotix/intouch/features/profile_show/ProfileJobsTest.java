package com.lorvotix.intouch.features.profile_show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.ComplainReason;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.storage.dao.impl.DaoEventsImpl;
import com.lorvotix.intouch.common.storage.dao.impl.DaoUserImpl;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseComplainToUser;


import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** J26-J27: my profile, another user's profile with its events and a report. */
public class ProfileJobsTest extends TwoUsersAppTest {

    @Test
    public void myProfileShowsTheEventIAmGoingTo() {
        ActivityMainContent main = openMainScreen();

        main.showMyProfile(0, 0);

        waitForText(main, "Picnic in the park");

        // Not going, on the event opened over the profile: the profile's list, whose view is gone,
        // hears the change and the app keeps running.
        main.showEventDetails(null, null, aliceEvent, "Picnic in the park", 0);
        waitFor(() -> main.findViewById(R.id.button_not_going) != null);
        View notGoing = main.findViewById(R.id.button_not_going);
        long now = SystemClock.uptimeMillis();
        notGoing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        notGoing.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> new DaoEventsImpl().getEvent(aliceEvent).getMyStatus() == GoingToEventStatus.NOT_GOING);
    }

    @Test
    public void anotherUsersProfileShowsItsEventsAndTheUserCanBeReported() {
        ActivityMainContent main = openMainScreen();

        main.showProfile(null, bob, 0);
        waitForText(main, "Bob's concert");

        UseCaseComplainToUser report = new UseCaseComplainToUser();
        report.setRequestData(bob, ComplainReason.SPAM);
        run(report);
        assertEquals(1, server.backend.complaints.size());
        assertTrue(server.backend.complaints.get(0).toString().contains(bob));
    }

    @Test
    public void anotherUsersProfileShowsTheInterestsBesideAnEmptyOne() {
        switchTo("bob@example.com");
        putInterests("", "jazz", "", "hiking");
        switchTo("alice@example.com");
        ActivityMainContent main = openMainScreen();

        main.showProfile(null, bob, 0);
        waitForText(main, "jazz  hiking");
        // No zero-length exclusive span was set: this Android refuses one with an error log.
        assertFalse(ShadowLog.getLogsForTag("SpannableStringBuilder").stream()
                .anyMatch(log -> log.msg.contains("cannot have a zero length")));
    }

    /** Logs out once the last log-in's profile is stored (a background write), and logs in as the other user. */
    private static void switchTo(String email) {
        waitFor(() -> new DaoUserImpl().getMyProfile() != null);
        logOut();
        logIn(email, PASSWORD);
    }
}
