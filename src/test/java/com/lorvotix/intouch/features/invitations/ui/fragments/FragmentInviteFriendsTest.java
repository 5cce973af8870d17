/*
 * Sets up two users, the second following the first. Logged in as the first, it creates an event
 * and invites the follower from the invite list that the main screen opens after creation. The
 * test passes when the event's unaccepted-invitation count on the backend reaches one.
 */
package com.lorvotix.intouch.features.invitations.ui.fragments;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCount;
import com.lorvotix.intouch.common.storage.dao.impl.DaoUserImpl;
import com.lorvotix.intouch.features.event_create.ui.fragments.EventJobTest;
import com.lorvotix.intouch.features.event_members.interactors.UseCaseGetEventMembersCount;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;

import org.junit.Test;

/** J24: right after creating an event its author invites a follower, who then has the invitation. */
public class FragmentInviteFriendsTest extends EventJobTest {

    @Test
    public void inviteAFollowerAfterCreatingTheEvent() throws Exception {
        signUpAndLogIn("ann");
        // The first user's uuid is read while that user is logged in, so the second user can
        // follow it.
        String ann = new DaoUserImpl().getMyUuid();
        signUpAndLogIn("bob");
        UseCaseSubscribeToUser follow = new UseCaseSubscribeToUser();
        follow.setRequestData(ann);
        run(follow);
        // Clears stored data the way log-out does, so the next login replaces the second user's
        // session with the first's.
        clearStoredDataAsLogOutDoes();
        logIn("ann@example.com", PASSWORD);
        String uuid = createEvent("Jazz night");

        ActivityMainContent main = openMainScreen();
        // onEventCreated brings up the invite list, and the follower's name must be shown before
        // the invite button is pressed.
        main.onEventCreated(uuid);
        await(() -> shows(main, "bob"));
        press(main.findViewById(R.id.btnInvite), 50, 0);

        UseCaseGetEventMembersCount count = new UseCaseGetEventMembersCount();
        count.setRequestData(uuid);
        // The count is fetched again on each poll until it reaches one.
        waitFor(() -> ((ModelEventMembersCount) ((ResponseWrapper) first(count)).response).getUnacceptedInvitationsCount() == 1);
    }
}
