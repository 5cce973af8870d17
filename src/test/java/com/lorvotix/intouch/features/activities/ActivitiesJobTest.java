/*
 * UI tests of the activities feed, built on TwoUsersAppTest's users and helpers. Each opens
 * ActivityMainContent, calls showActivities(0, 0), and polls the window's text or rows. The first
 * expects bob's name at least twice. The second has a new user, carol, follow alice, signs back in
 * as alice, and expects one row naming both followers whose first avatar opens
 * FragmentLastActiveUsers listing them.
 */
package com.lorvotix.intouch.features.activities;

import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.features.activities.ui.fragments.FragmentLastActiveUsers;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_show.TwoUsersAppTest;

import org.junit.Test;

/** J25: the activities feed shows what other users did to me. */
public class ActivitiesJobTest extends TwoUsersAppTest {

    @Test
    public void aFollowAndAMentionShowInTheActivities() {
        ActivityMainContent main = openMainScreen();

        main.showActivities(0, 0);

        // split with limit -1 keeps trailing empty parts, so n occurrences give n + 1 pieces; more
        // than 2 means at least two mentions.
        waitFor(() -> texts(main.getWindow().getDecorView()).split("bob", -1).length > 2);
    }

    /** Two users following me make one row; its avatars open the list of them. */
    @Test
    public void twoFollowersShowAsOneRowThatOpensTheirList() {
        // carol becomes the second follower; the follow is made while she is signed in.
        signUpAndLogIn("carol");
        UseCaseSubscribeToUser follow = new UseCaseSubscribeToUser();
        follow.setRequestData(alice);
        run(follow);
        logOut();
        // Back as alice, whose feed should now hold both follows.
        logIn("alice@example.com", PASSWORD);
        ActivityMainContent main = openMainScreen();
        main.showActivities(0, 0);

        View row = rowShowing(main, "@carol @bob started following you");
        ((ViewGroup) row.findViewById(R.id.widget_activity_details_users)).getChildAt(0).performClick();

        // The list counts as open only once the fragment is both added and resumed.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentLastActiveUsers && f.isResumed()));
        rowShowing(main, "carol");
        rowShowing(main, "bob");
    }
}
