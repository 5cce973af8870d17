/*
 * Checks the live events pager. Two events under way show "1 of 2", and paging on moves the
 * counter to "2 of 2". An account with only a later event gets the empty state with its explore
 * button. A stale, full cache of 50 live events is reloaded without the event the server has
 * blocked. To force that reload, the last test rewinds the cached list's last-update time straight
 * in Realm and then opens the main screen again.
 */
package com.lorvotix.intouch.features.event_live;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.common.storage.dao.AbstractDao;
import com.lorvotix.intouch.features.event_live.ui.fragments.FragmentLive;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.main_content.MainContentJobTest;

import io.realm.Realm;

import org.junit.Test;

/** J11: the live events pager. */
public class FragmentLiveTest extends MainContentJobTest {

    @Test
    public void thePagerPagesThroughLiveEvents() {
        signUpAndLogIn("alice");
        createEvent("Jam", -HOUR, 3 * HOUR);
        createEvent("Concert", -2 * HOUR, 3 * HOUR);
        // An event a day away is not live, so the counter expects only two.
        createEvent("Later", DAY, HOUR);
        ActivityMainContent main = openMainScreen();
        main.findViewById(R.id.menu_item_live_events).performClick();
        waitFor(() -> shownScreen(main) instanceof FragmentLive);
        ViewPager pager = (ViewPager) shownScreen(main).getView().findViewById(R.id.viewPager);
        TextView counter = (TextView) shownScreen(main).getView().findViewById(R.id.textLiveItemsCounter);
        // The counter is read only once the pager has an adapter.
        waitFor(() -> pager.getAdapter() != null && "1 of 2".equals(counter.getText().toString()));

        // Moving one page forward should move the counter from the first to the second of two.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        waitFor(() -> "2 of 2".equals(counter.getText().toString()));
    }

    @Test
    public void noLiveEventsShowTheEmptyState() {
        signUpAndLogIn("alice");
        createEvent("Later", DAY, HOUR);
        ActivityMainContent main = openMainScreen();
        main.findViewById(R.id.menu_item_live_events).performClick();
        waitFor(() -> shownScreen(main) instanceof FragmentLive);

        waitFor(() -> shownScreen(main).getView().findViewById(R.id.button_explore) != null);
    }

    @Test
    public void aStaleFullCacheIsReloadedWithoutTheEventGoneFromTheServer() {
        signUpAndLogIn("alice");
        String gone = createEvent("Gone", -HOUR, 3 * HOUR);
        // "Gone" plus the 49 made here gives the 50 live events the counter shows at first.
        for (int i = 1; i < 50; i++) {
            createEvent("Jam " + i, -HOUR, 3 * HOUR);
        }
        ActivityMainContent main = openMainScreen();
        main.findViewById(R.id.menu_item_live_events).performClick();
        waitFor(() -> shownScreen(main) instanceof FragmentLive);
        TextView counter = (TextView) shownScreen(main).getView().findViewById(R.id.textLiveItemsCounter);
        waitFor(() -> "1 of 50".equals(counter.getText().toString()));

        // The event is gone on the server, and the 50 cached ones are older than the reload interval.
        server.backend.blockEvent(gone, true);
        try (Realm realm = Realm.getInstance(AbstractDao.rawRealmConfiguration())) {
            // The cached list with type 9 gets a last update timestamp of 0, so it is older than
            // the reload interval and is fetched again when the screen next opens.
            realm.executeTransaction(r -> r.where(ModelEventsList.class).equalTo("type", 9).findFirst()
                    .realmSet$lastUpdateTimestamp(0));
        }
        ActivityMainContent again = openMainScreen();
        again.findViewById(R.id.menu_item_live_events).performClick();
        waitFor(() -> shownScreen(again) instanceof FragmentLive);
        TextView reopened = (TextView) shownScreen(again).getView().findViewById(R.id.textLiveItemsCounter);
        // After the reload the list holds 49, that is 50 minus the blocked event. Only the total
        // is checked, since the current position may differ.
        waitFor(() -> reopened.getText().toString().endsWith(" of 49"));
    }
}
