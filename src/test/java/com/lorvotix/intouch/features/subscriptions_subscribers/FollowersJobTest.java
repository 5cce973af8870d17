package com.lorvotix.intouch.features.subscriptions_subscribers;

import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_show.TwoUsersAppTest;

import org.junit.Test;

/** J29: a user who followed me is among my subscribers. */
public class FollowersJobTest extends TwoUsersAppTest {

    @Test
    public void aFollowerIsListedAmongMySubscribers() {
        ActivityMainContent main = openMainScreen();

        main.showMyFollowers();

        waitForText(main, "bob");
    }
}
