/*
 * Checks that the map side of the discover search groups nearby events into clusters and that a
 * tapped cluster lists its events in the bottom sheet. Two events are placed in Berlin and one in
 * Hamburg, and the device gets a Berlin location fix before the main screen opens. The test flips
 * to the map, reaches the map fragment through three fragment levels, waits for the camera to
 * centre on Berlin, then taps Berlin's screen point until the list holds two items. Polling loops
 * advance the main looper themselves, because the flip animation and the cluster loading only move
 * forward as it runs.
 */
package com.lorvotix.intouch.features.discover.ui.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.fragments.base.map.TouchableMapFragment;
import com.lorvotix.intouch.features.discover.DiscoverAppTest;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;

import java.time.Duration;

import org.junit.Test;

/**
 * J14: the search's map side shows the events around the device as cluster markers; a tap on a
 * cluster lists its events in the bottom sheet.
 */
public class FragmentDiscoverClusteredEventsOnMapRefactoredTest extends DiscoverAppTest {

    private static final LatLng BERLIN = new LatLng(52.52, 13.40);

    @Test
    public void aTappedClusterListsItsEvents() {
        signUp("me@example.com", "meuser", PASSWORD);
        createEvent("Jazz night", "Live jazz", BERLIN.latitude, BERLIN.longitude);
        createEvent("Poetry slam", "Open stage", BERLIN.latitude, BERLIN.longitude);
        // Hamburg lies far enough away to fall outside the cluster at Berlin.
        createEvent("Harbour fest", "Far away", 53.55, 9.99);
        logIn("me@example.com", PASSWORD);
        // The device's part: location allowed, and a fix in Berlin.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(BERLIN.latitude);
        fix.setLongitude(BERLIN.longitude);
        fix.setTime(System.currentTimeMillis());
        // The simulated GPS fix is what brings the map camera to Berlin.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        ActivityMainContent activity = launch(ActivityMainContent.class, ActivityMainContent.createIntent(app));
        activity.showSearch(null, 0);
        waitFor(() -> activity.findViewById(R.id.button_open_map) != null);
        activity.findViewById(R.id.button_open_map).performClick();
        // The flip to the map side is an animation; the map comes when it ends.
        waitFor(() -> {
            // Each poll advances the looper by 100 ms, so the flip animation can end and add the
            // map fragment.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return findMapFragment(activity) != null;
        });
        TouchableMapFragment mapFragment = (TouchableMapFragment) findMapFragment(activity);
        GoogleMap[] map = {null};
        // The callback stores the map in a one-slot array for the later checks.
        mapFragment.getMapAsync(m -> map[0] = m);
        // Waits until the camera target is within 0.01 degrees of Berlin's latitude, so that
        // toScreenLocation maps Berlin to the cluster's point.
        waitFor(() -> map[0] != null && map[0].getCameraPosition().target != null
                && Math.abs(map[0].getCameraPosition().target.latitude - BERLIN.latitude) < 0.01);
        View bottomSheet = activity.findViewById(R.id.bottomSheet);

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);

        // A tap on the cluster at Berlin (once the clusters are loaded) lists its two events in
        // the sheet; the event far away is in no visible cluster.
        waitFor(() -> {
            // The tap is repeated on every poll, since a tap made before the clusters load lists
            // nothing. The projection turns Berlin's coordinates into the map view's pixel point.
            tap(mapFragment.getView(), map[0].getProjection().toScreenLocation(BERLIN));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        // Lets the sheet's content settle before its text is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // One shown title is enough for this assertion.
        assertTrue(shows(bottomSheet, "Jazz night") || shows(bottomSheet, "Poetry slam"));
    }

    /**
     * Walks from the activity's fragments to FragmentDiscoverSearch, then to its map child, then
     * to the fragment tagged with TouchableMapFragment's class name. It returns the first match,
     * or null if any level is missing.
     */
    private static android.support.v4.app.Fragment findMapFragment(ActivityMainContent activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentDiscoverSearch) {
                for (android.support.v4.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof FragmentDiscoverClusteredEventsOnMapRefactored) {
                        return child.getChildFragmentManager().findFragmentByTag(TouchableMapFragment.class.getName());
                    }
                }
            }
        }
        return null;
    }

    private static void tap(View view, Point point) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0);
        // Down and up at the same point 50 ms apart make a tap, not a drag.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // The events are recycled back to their pool only after both dispatches have returned.
        down.recycle();
        up.recycle();
    }
}
