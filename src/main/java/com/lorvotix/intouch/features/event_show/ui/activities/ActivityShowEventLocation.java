/*
 * Shows an event's location in a map fragment and uses the address as the toolbar title.
 * createIntent puts the address and coordinates into extras, which onCreate reads back to build
 * the fragment and choose the title. The fragment is kept so that permission results can be routed
 * to it. The token-expiry, unsupported-version and blocked callbacks are left empty on this
 * screen.
 */
package com.lorvotix.intouch.features.event_show.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.features.event_show.ui.fragments.FragmentShowEventLocation;

public class ActivityShowEventLocation extends BaseActivity {

    private FragmentShowEventLocation fragment;

    /**
     * LatLng is Parcelable, so it can travel as an extra. These key strings must match the ones
     * read in onCreate.
     */
    public static Intent createIntent(Context callingContext, String address, LatLng coordinates) {
        return new Intent(callingContext, ActivityShowEventLocation.class).putExtra("EXTRA_ADDRESS",
                address).putExtra("EXTRA_COORDINATES", coordinates);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_show_event_location;
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 12;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new fragment is built on every onCreate from the parcelable extra. If the extra is
        // absent, it receives null coordinates.
        fragment = FragmentShowEventLocation.makeFragment((LatLng) getIntent().getParcelableExtra("EXTRA_COORDINATES"));
        showFragment(fragment, 0, 0);
        String address = getIntent().getStringExtra("EXTRA_ADDRESS");
        // A missing address falls back to the generic location title resource.
        if (address != null) {
            setToolbarTitle(address);
        } else {
            setToolbarTitle(R.string.events_show_event_location);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Once the fragment exists, permission results go to it instead of the base activity
        // handler.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.button_toolbar_back)
    void onToolbarBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void unsupportedAppVersion() {
    }

    @Override
    public void onBlocked() {
    }
}
