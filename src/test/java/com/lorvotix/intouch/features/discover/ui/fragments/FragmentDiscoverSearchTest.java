package com.lorvotix.intouch.features.discover.ui.fragments;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.discover.DiscoverAppTest;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;

import org.junit.Before;
import org.junit.Test;

/**
 * J13: the discover search, opened from the feed's search button, finds events by a word, users
 * by name and tags in its three tabs; a search that finds nothing shows the empty message.
 */
public class FragmentDiscoverSearchTest extends DiscoverAppTest {

    private ActivityMainContent activity;

    @Before
    public void openSearch() {
        signUp("marta@example.com", "martalindqvist", PASSWORD);
        signUp("me@example.com", "meuser", PASSWORD);
        createEvent("Jazz night #music", "Live jazz by the river", 52.52, 13.40);
        createEvent("Chess club", "Weekly games", 52.50, 13.42);
        logIn("me@example.com", PASSWORD);

        activity = launch(ActivityMainContent.class, ActivityMainContent.createIntent(app));
        activity.showSearch(null, 0);
        waitFor(() -> activity.findViewById(R.id.et_search) != null);
    }

    @Test
    public void findsEventsUsersAndTags() {
        // Before the search the page lists the top events, both of them.
        search("jazz");
        waitFor(() -> shows(page(0), "Jazz night") && !shows(page(0), "Chess club"));

        selectTab(1);
        search("marta");
        waitFor(() -> shows(page(1), "martalindqvist"));

        selectTab(2);
        search("mus");
        waitFor(() -> shows(page(2), "music"));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyMessage() {
        search("zzzz");
        waitFor(() -> shows(page(0), activity.getString(R.string.discover_search_nothing_found)));
    }

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
    }

    private void selectTab(int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
    }

    /** The view of the tab page at the position (0 events, 1 users, 2 tags). */
    private View page(int position) {
        FragmentDiscoverSearch search = (FragmentDiscoverSearch) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof FragmentDiscoverSearch).findFirst().get();
        return search.getChildFragmentManager().getFragments().stream()
                .filter(f -> position == 0 ? f instanceof FragmentDiscoverSearchEvents
                        : position == 1 ? f instanceof FragmentDiscoverSearchUsers : f instanceof FragmentDiscoverSearchTags)
                .findFirst().map(f -> f.getView()).orElse(null);
    }
}
