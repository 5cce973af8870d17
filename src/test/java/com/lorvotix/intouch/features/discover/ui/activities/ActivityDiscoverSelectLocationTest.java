package com.lorvotix.intouch.features.discover.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelMapAddressInfo;
import com.lorvotix.intouch.features.discover.DiscoverAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * J16: on the select-location map a tapped point, or a place picked from the suggestions for a
 * typed name, is named by the Maps web service (the backend stand-in's) and handed back as the
 * chosen location.
 */
public class ActivityDiscoverSelectLocationTest extends DiscoverAppTest {

    @Test
    public void aTappedPointIsNamedAndReturned() {
        signUp("me@example.com", "meuser", PASSWORD);
        logIn("me@example.com", PASSWORD);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // As the filters screen opens it, with the location chosen before (central Berlin).
        ActivityDiscoverSelectLocation activity = launch(ActivityDiscoverSelectLocation.class,
                ActivityDiscoverSelectLocation.createIntent(app, 52.50, 13.45));
        View map = activity.findViewById(R.id.fragmentContainer);
        waitFor(() -> map.isShown() && ((android.view.ViewGroup) map).getChildCount() > 0);
        // A scripted tap lands on the centre of the map, where the camera is.
        ((android.view.ViewGroup) ((android.view.ViewGroup) map).getChildAt(0)).getChildAt(0).performClick();
        ModelMapAddressInfo chosen = chosenOnDone(activity);
        assertEquals("Berlin, Germany", chosen.name);
        assertEquals(52.50, chosen.latLng.latitude, 0.01);
        assertEquals(13.45, chosen.latLng.longitude, 0.01);
    }

    @Test
    public void aTypedPlaceIsSuggestedAndPicked() {
        signUp("me@example.com", "meuser", PASSWORD);
        logIn("me@example.com", PASSWORD);

        ActivityDiscoverSelectLocation activity = launch(ActivityDiscoverSelectLocation.class,
                ActivityDiscoverSelectLocation.createIntent(app, 52.50, 13.45));
        AutoCompleteTextView search = (AutoCompleteTextView) activity.findViewById(R.id.text_search);
        search.setText("Palace");
        waitFor(() -> search.isPopupShowing() && search.getAdapter().getCount() > 0);
        assertEquals("Palace Square, Dvortsovaya Ploshchad, Saint Petersburg", search.getAdapter().getItem(0).toString());
        search.setListSelection(0);
        search.performCompletion();
        ModelMapAddressInfo chosen = chosenOnDone(activity);
        assertEquals("Dvortsovaya Ploshchad, Saint Petersburg, Russia", chosen.name);
        assertEquals(59.939, chosen.latLng.latitude, 0.001);
        assertEquals(30.316, chosen.latLng.longitude, 0.001);
    }

    /**
     * Waits for the looked-up address (the lookup shows its progress until it comes), taps Done
     * and returns the place the screen hands back.
     */
    private static ModelMapAddressInfo chosenOnDone(ActivityDiscoverSelectLocation activity) {
        waitFor(() -> activity.findViewById(R.id.buttonDoneDiscoverSelectLocation).isShown()
                && !activity.findViewById(R.id.progressBarUpdateContent).isShown());

        activity.findViewById(R.id.buttonDoneDiscoverSelectLocation).performClick();

        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.getResultCode() == Activity.RESULT_OK);
        return shadow.getResultIntent().getParcelableExtra("RESULT_SELECTED_ADDRESS_INFO");
    }
}
