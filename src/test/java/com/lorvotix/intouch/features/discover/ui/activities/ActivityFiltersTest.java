/*
 * Checks how the filters screen handles a chosen location. The first test answers the screen's
 * select-location request with Berlin, applies it, then searches "festival" on the main screen and
 * expects only the Berlin event. The second test feeds back an unnamed point while the device is
 * offline and expects the location progress indicator to become GONE.
 */
package com.lorvotix.intouch.features.discover.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelMapAddressInfo;
import com.lorvotix.intouch.features.discover.DiscoverAppTest;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * J15: a location chosen in the filters and applied is stored and narrows the event search to
 * events around it.
 */
public class ActivityFiltersTest extends DiscoverAppTest {

    @Test
    public void aChosenLocationNarrowsTheSearch() {
        signUp("me@example.com", "meuser", PASSWORD);
        // The two events match the same search word but lie far apart, so only the location filter
        // can separate them.
        createEvent("Summer festival Berlin", "Music", 52.52, 13.40);
        createEvent("Summer festival Hamburg", "Music", 53.55, 9.99);
        // Logging in comes after the events are created, so the search runs as the signed-in user.
        logIn("me@example.com", PASSWORD);

        ActivityFilters filters = launch(ActivityFilters.class, new Intent(app, ActivityFilters.class));
        filters.findViewById(R.id.text_selected_location).performClick();
        // The select-location screen answers with Berlin.
        ShadowActivity.IntentForResult[] started = {null};
        waitFor(() -> (started[0] = shadowOf(filters).getNextStartedActivityForResult()) != null);
        Intent asked = started[0].intent;
        assertEquals(ActivityDiscoverSelectLocation.class.getName(), asked.getComponent().getClassName());
        // Delivers the result to the filters screen as if the select-location screen had returned
        // it, matching the launched intent.
        shadowOf(filters).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("RESULT_SELECTED_ADDRESS_INFO",
                new ModelMapAddressInfo("Berlin, Germany", new LatLng(52.52, 13.40))));
        // Applying only after the name is shown makes sure the result has been taken in first.
        waitFor(() -> shows(filters.getWindow().getDecorView(), "Berlin, Germany"));
        filters.findViewById(R.id.button_apply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());

        ActivityMainContent activity = launch(ActivityMainContent.class, ActivityMainContent.createIntent(app));
        activity.showSearch(null, 0);
        waitFor(() -> activity.findViewById(R.id.et_search) != null);
        ((EditText) activity.findViewById(R.id.et_search)).setText("festival");
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "Summer festival Berlin"));
        // Checked only after the Berlin event is shown, so the missing Hamburg event is not just a
        // result that has not loaded yet.
        assertFalse(shows(root, "Summer festival Hamburg"));
    }

    @Test
    public void aPlaceWhoseNameCannotBeLookedUpStopsTheProgress() {
        signUpAndLogIn("meuser");
        ActivityFilters filters = launch(ActivityFilters.class, new Intent(app, ActivityFilters.class));
        filters.findViewById(R.id.text_selected_location).performClick();
        ShadowActivity.IntentForResult[] started = {null};
        waitFor(() -> (started[0] = shadowOf(filters).getNextStartedActivityForResult()) != null);
        // The phone is offline, so the picked point's name can't be looked up.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(filters).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_SELECTED_ADDRESS_INFO",
                new ModelMapAddressInfo("", new LatLng(48.8566, 2.3522))));
        View progress = filters.findViewById(R.id.progress_search_location);
        waitFor(() -> progress.getVisibility() == View.GONE);
    }
}
