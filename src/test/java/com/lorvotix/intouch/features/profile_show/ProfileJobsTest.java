package com.lorvotix.intouch.features.profile_show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.ComplainReason;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseComplainToUser;
import com.lorvotix.intouch.features.profile_show.interactors.UseCaseGetEventsUserCreated;

import java.util.List;

import org.junit.Test;

/** J27: another user's profile, its created events and a report on the user. */
public class ProfileJobsTest extends TwoUsersAppTest {

    @Test
    public void anotherUsersCreatedEventsAreListedAndTheUserCanBeReported() {
        UseCaseGetEventsUserCreated created = new UseCaseGetEventsUserCreated();
        created.setRequestData(bob, 0, 20);
        @SuppressWarnings("unchecked")
        List<ModelEvent> listed = (List<ModelEvent>) ((ResponseWrapper) run(created)).response;

        UseCaseComplainToUser report = new UseCaseComplainToUser();
        report.setRequestData(bob, ComplainReason.SPAM);
        run(report);

        assertEquals(1, listed.size());
        assertEquals(bobEvent, listed.get(0).getUuid());
        assertEquals(1, server.backend.complaints.size());
        assertTrue(server.backend.complaints.get(0).toString().contains(bob));
    }
}
