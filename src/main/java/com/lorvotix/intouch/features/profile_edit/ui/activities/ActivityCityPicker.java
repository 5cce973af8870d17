/*
 * Shows the city-picker fragment full-screen and hands the city the user picks back to the calling
 * activity as its result, then closes. Callers start it for a result and read the chosen city from
 * the returned intent.
 */
package com.lorvotix.intouch.features.profile_edit.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.features.profile_edit.ui.fragments.FragmentCityPicker;
import com.lorvotix.intouch.features.profile_edit.ui.views.ContainerCityPicker;
import com.lorvotix.intouch.features.upsupported_version.ui.ActivityUnsupportedVersion;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.KeyboardHelper;

public class ActivityCityPicker extends BaseActivity implements ContainerCityPicker {

    public static Intent createIntent(final Context callingContext) {
        return new Intent(callingContext, ActivityCityPicker.class);
    }

    @Override
    protected int getContentViewResId() {
        return 2130968606;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateNavigationBarColor(ColorUtils.navBar(this));
        // Passes 0 for both animation arguments, as the other activities in this package do when
        // showing their first fragment.
        showFragment(FragmentCityPicker.makeFragment(), 0, 0);
    }

    @Override
    public void onCityPicked(ModelGeoServiceGeoData city) {
        KeyboardHelper.hideSoftKeyboard(this);
        final Intent intent = new Intent();
        intent.putExtra("picked city", city);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 27;
    }

    @Override
    protected String getGAScreenName() {
        return getString(2131231625);
    }

    @Override
    public void onBlocked() {
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void unsupportedAppVersion() {
        flowControl.noAnimationFor(this);
        startActivity(ActivityUnsupportedVersion.createIntent(this));
        finish();
    }
}
