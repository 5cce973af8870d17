/*
 * Checks the members screen. Ann creates an event, and Bob marks himself going through the status
 * use case. After Bob's stored data is cleared and Ann logs back in, the members screen opened for
 * that event lists Bob. await gives the screen's first load more time than a single waitFor
 * allows.
 */
package com.lorvotix.intouch.features.event_members.ui.fragments;

import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.features.event_create.ui.fragments.EventJobTest;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseChangeGoingToEventStatus;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;

import org.junit.Test;

/** J20: the author sees who is going to the event on its members screen. */
public class FragmentEventMembersTest extends EventJobTest {

    @Test
    public void membersScreenListsTheUsersGoing() throws Exception {
        signUpAndLogIn("ann");
        String uuid = createEvent("Jazz night");
        signUpAndLogIn("bob");
        UseCaseChangeGoingToEventStatus going = new UseCaseChangeGoingToEventStatus();
        going.setRequestData(uuid, GoingToEventStatus.GOING);
        run(going);
        clearStoredDataAsLogOutDoes();
        logIn("ann@example.com", PASSWORD);

        ActivityMainContent main = openMainScreen();
        main.showEventMembers(uuid, true, 0);

        await(() -> shows(main, "bob"));
    }
}
