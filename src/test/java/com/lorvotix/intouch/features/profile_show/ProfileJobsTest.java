package com.lorvotix.intouch.features.profile_show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvotix.intouch.common.models.enums.ComplainReason;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseComplainToUser;

import org.junit.Test;

/** J26-J27: my profile, another user's profile with its events and a report. */
public class ProfileJobsTest extends TwoUsersAppTest {

    @Test
    public void myProfileShowsTheEventIAmGoingTo() {
        ActivityMainContent main = openMainScreen();

        main.showMyProfile(0, 0);

        waitForText(main, "Picnic in the park");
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
}
