package com.lorvotix.intouch.features.event_show.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.features.event_create.ui.fragments.EventJobTest;
import com.lorvotix.intouch.features.event_show.interactors.UseCaseGetEventDetails;
import com.lorvotix.intouch.features.event_show.presenter.PresenterEventDetailsView;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;

import org.junit.Test;

/** J19: another user finds an event in its details, marks going and adds it to favourites. */
public class FragmentEventDetailsTest extends EventJobTest {

    @Test
    public void detailsShowTheEventAndTakeGoingAndFavourite() throws Exception {
        signUpAndLogIn("ann");
        String uuid = createEvent("Jazz night");
        signUpAndLogIn("bob");

        ActivityMainContent main = openMainScreen();
        main.showEventDetails(null, null, uuid, "Jazz night", 0);
        await(() -> {
            TextView address = (TextView) main.findViewById(R.id.textAddress);
            return address != null && address.getText().toString().contains("Gorky Park");
        });
        assertEquals("Jazz night", ((TextView) main.findViewById(R.id.eventName)).getText().toString());

        press(main.findViewById(R.id.button_going));
        // The more-menu is the support library's PopupMenu, which Robolectric can't drive, so this
        // makes the call its favourite item makes.
        FragmentEventDetails details = (FragmentEventDetails) main.getSupportFragmentManager().findFragmentById(R.id.container_content);
        ((PresenterEventDetailsView) details.getPresenter()).addEventToFavourite();
        await(() -> shows(main, main.getString(R.string.event_was_added_to_favourites)));

        UseCaseGetEventDetails fromServer = new UseCaseGetEventDetails();
        fromServer.setRequestData(uuid);
        ModelEvent seen = (ModelEvent) ((ResponseWrapper) run(fromServer)).response;
        assertEquals(GoingToEventStatus.GOING, seen.getMyStatus());
        assertTrue(seen.isFavourite());
    }

    /** A finger's press and release: the status buttons act on touches, not clicks. */
    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
