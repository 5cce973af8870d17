/*
 * Checks that opening the "music" hashtag lists the two events carrying #music, whether the tag is
 * in the title or the description, and leaves out the event tagged #games.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.lorvotix.intouch.features.discover.DiscoverAppTest;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;

import org.junit.Test;

/**
 * J17: a hashtag opens the list of the events that carry it.
 */
public class FragmentDiscoverSearchEventsByHashTagsTest extends DiscoverAppTest {

    @Test
    public void aHashTagListsItsEvents() {
        signUp("me@example.com", "meuser", PASSWORD);
        createEvent("Jazz night", "Live #music by the river", 52.52, 13.40);
        createEvent("Choir evening #music", "Songs", 52.50, 13.42);
        // This event shares the place of the second event but carries a different tag.
        createEvent("Chess club", "Weekly #games", 52.50, 13.42);
        logIn("me@example.com", PASSWORD);

        ActivityMainContent activity = launch(ActivityMainContent.class, ActivityMainContent.createIntent(app));
        activity.showEventsWithHashtags(null, "music", 0);

        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "Jazz night") && shows(root, "Choir evening"));
        // Checked only after both matches are shown, so the missing event has not merely failed to
        // load yet.
        assertFalse(shows(root, "Chess club"));
    }
}
