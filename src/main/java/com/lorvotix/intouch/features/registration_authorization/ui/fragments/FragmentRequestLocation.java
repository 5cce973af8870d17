/*
 * Drives the registration step that asks for the user's location, with two paths that both end in
 * onCityDetermined. In the first, the location button requests location permissions; after a
 * grant, the presenter looks up the current city if location is available, and otherwise a
 * snackbar offers the GPS settings. In the second, the pick-city button stops any running lookup
 * and opens a city picker, whose OK result carries the chosen city. The View callbacks
 * showProgress, hideProgress, showCityDetermined and showError swap the button and the progress
 * bar. onCityDetermined passes the city to the hosting activity when that activity implements
 * RequestLocationHandler.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BasePermissionsFragment;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontButton;
import com.lorvotix.intouch.features.profile_edit.ui.activities.ActivityCityPicker;
import com.lorvotix.intouch.features.registration_authorization.presenter.PresenterDetermineCity;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.logging.L;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import prinevio.RxResult;
import prinevio.activity_result.Result;

public class FragmentRequestLocation extends BasePermissionsFragment implements PresenterDetermineCity.View {

    @BindView(R.id.buttonLocation)
    CustomFontButton buttonGrantLocation;

    @BindView(R.id.progressLocation)
    ProgressBar locationLoading;

    /**
     * Created together with the fragment and attached in onViewCreated; getPresenter hands the
     * same instance to the base class.
     */
    private final PresenterDetermineCity presenter = new PresenterDetermineCity();

    /**
     * Host activity cached by container(); stays null while the activity does not implement
     * RequestLocationHandler.
     */
    private RequestLocationHandler container;

    public static FragmentRequestLocation makeFragment() {
        return new FragmentRequestLocation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location_request, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColorUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.color_theme_primary_color));
        ColorUtils.setDarkStatusBarIconsEnabled(view, true);
        updateNavigationBarColor(ColorUtils.navBar(getContext()));
        // Attached before any click can start a lookup, so presenter callbacks reach this
        // fragment.
        presenter.attachView(this);
        // When permission was granted earlier, the button shows the determine-location wording at
        // once instead of waiting for a new grant.
        if (PermissionHelper.isLocationPermissionsGranted(getContext())) {
            setDetermineLocationButtonText();
        }
    }

    @OnClick(R.id.buttonLocation)
    public void onProvideLocationClicked() {
        analytics.reportRegistrationProvideLocation();
        // A grant arrives in the onLocationPermissionsGranted override below.
        requestLocationPermissions();
    }

    @Override
    protected void onLocationPermissionsGranted() {
        setDetermineLocationButtonText();
        // With permission granted but location unavailable, no lookup starts; the snackbar action
        // calls openGpsSettings instead.
        if (locationBean.isLocationAvailable()) {
            presenter.determineCurrentCity();
        } else {
            snackBar(getView(), getString(R.string.error_location_currently_disabled), this::openGpsSettings,
                    getString(R.string.app_settings), R.color.color_theme_primary_color, true);
        }
    }

    private void setDetermineLocationButtonText() {
        buttonGrantLocation.setText(R.string.determine_location);
    }

    /**
     * Used before opening the picker, so a running lookup is stopped and the button replaces the
     * progress bar.
     */
    private void stopLocationRequest() {
        presenter.stopLocationRequest();
        hideProgress();
    }

    @OnClick(R.id.buttonPickCity)
    public void onPickLocationClicked() {
        analytics.reportRegistrationPickLocation();
        stopLocationRequest();
        Bundle opts = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.slide_in_bottom, R.anim.slide_hold).toBundle();
        // Only RESULT_OK results with non-null data pass; the city is read from the "picked city"
        // extra and cast to ModelGeoServiceGeoData. A cancelled picker emits nothing, and errors
        // in the chain go to L::eDebug.
        RxResult.on(getActivity())
                .startIntent(ActivityCityPicker.createIntent(getActivity()), opts)
                .filter(activityResult -> activityResult.resultCode() == Activity.RESULT_OK)
                .map(Result::data)
                .filter(data -> data != null)
                .map(data -> data.getParcelableExtra("picked city"))
                .cast(ModelGeoServiceGeoData.class)
                .subscribe(modelGeoServiceGeoData -> onCityDetermined(modelGeoServiceGeoData), L::eDebug);
    }

    @Override
    public void showProgress() {
        // The button is made invisible rather than gone, so it keeps its space while the progress
        // bar shows.
        WidgetUtils.visible(locationLoading);
        WidgetUtils.invisible(buttonGrantLocation);
    }

    @Override
    public void showCityDetermined(ModelGeoServiceGeoData determinedCity) {
        // Progress is cleared first, so the button is back before the host reacts to the city.
        hideProgress();
        onCityDetermined(determinedCity);
    }

    @Override
    public void hideProgress() {
        WidgetUtils.visible(buttonGrantLocation);
        WidgetUtils.gone(locationLoading);
    }

    /**
     * Shared end point of the presenter lookup and the picker result; if no host implements
     * RequestLocationHandler, the city is dropped.
     */
    final void onCityDetermined(ModelGeoServiceGeoData city) {
        if (container() != null) {
            container().onCityDetermined(city);
        }
    }

    /**
     * Casts and caches lazily; while the host does not implement the interface, the check repeats
     * on every call and null is returned.
     */
    private RequestLocationHandler container() {
        if (container == null && getActivity() instanceof RequestLocationHandler) {
            container = (RequestLocationHandler) getActivity();
        }
        return container;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public int getFragmentNavigationId() {
        return 58;
    }

    @Override
    public void showError(String errorMessage) {
        hideProgress();
        // The retry action re-enters onLocationPermissionsGranted, which re-checks availability
        // before starting another lookup.
        snackBar(getView(), getString(R.string.error_unable_to_determine_postion), this::onLocationPermissionsGranted,
                getString(R.string.try_again), R.color.color_theme_primary_color, true);
    }

    /**
     * Contract the hosting activity implements to receive the city from either path.
     */
    public interface RequestLocationHandler {
        void onCityDetermined(ModelGeoServiceGeoData city);
    }

}
