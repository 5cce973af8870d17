/*
 * Hosts a location-picking fragment and hands the picked address back to the caller as an activity
 * result. Callers build the launch intent with createIntent, which stores the optional start
 * coordinates as extras. onCreate reads them back and passes a LatLng to the fragment only when
 * both are present. The fragment reports back through the container callbacks: a selection returns
 * RESULT_OK with the address, a cancel returns RESULT_CANCELED, and both then close the screen
 * through onBackPressed.
 */
package com.lorvotix.intouch.features.discover.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelMapAddressInfo;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.features.discover.ui.fragments.FragmentDiscoverSelectLocation;
import com.lorvotix.intouch.features.discover.ui.views.ContainerDiscoverSelectLocation;

public class ActivityDiscoverSelectLocation extends BaseActivity implements ContainerDiscoverSelectLocation {

    /**
     * Built on the first showMapFragment call and reused after that, so a later call shows the
     * same instance instead of creating a new one.
     */
    private FragmentDiscoverSelectLocation fragment;

    /**
     * A Double argument matches the Serializable overload of putExtra without unboxing, so a null
     * coordinate is stored without error; showMapFragment reads both values back with
     * getSerializableExtra.
     */
    public static Intent createIntent(Context context, Double currentLatitude, Double currentLongitude) {
        return new Intent(context, ActivityDiscoverSelectLocation.class)
                .putExtra("EXTRA_LATITUDE", currentLatitude)
                .putExtra("EXTRA_LONGITUDE", currentLongitude);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_discover_select_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            showMapFragment();
        } else {
            finish();
        }
    }

    private void showMapFragment() {
        if (fragment == null) {
            Double currentLatitude = (Double) getIntent().getSerializableExtra("EXTRA_LATITUDE");
            Double currentLongitude = (Double) getIntent().getSerializableExtra("EXTRA_LONGITUDE");

            // Passes null unless both coordinates are present, so a half-filled pair is dropped.
            // For example, latitude 51.5 with a null longitude gives the fragment null.
            fragment = FragmentDiscoverSelectLocation.makeFragment((currentLatitude == null || currentLongitude == null) ? null
                    : new LatLng(currentLatitude, currentLongitude));
        }

        showFragment(fragment, 0, 0);
    }

    @Override
    public void onLocationSelected(ModelMapAddressInfo selectedAddressInfo) {
        Intent result = new Intent();
        result.putExtra("RESULT_SELECTED_ADDRESS_INFO", selectedAddressInfo);
        // The result is set before onBackPressed closes the activity, so the caller receives it.
        setResult(Activity.RESULT_OK, result);
        onBackPressed();
    }

    @Override
    public void onLocationCancelled() {
        setResult(Activity.RESULT_CANCELED);
        onBackPressed();
    }

    @Override
    public void unsupportedAppVersion() {
    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onBlocked() {

    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 8;
    }
}
