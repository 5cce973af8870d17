package com.lorvotix.intouch.features.activities;

import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_show.TwoUsersAppTest;

import org.junit.Test;

/** J25: the activities feed shows what another user did to me. */
public class ActivitiesJobTest extends TwoUsersAppTest {

    @Test
    public void aFollowAndAMentionShowInTheActivities() {
        ActivityMainContent main = openMainScreen();

        main.showActivities(0, 0);

        waitFor(() -> texts(main.getWindow().getDecorView()).split("bob", -1).length > 2);
    }
}
