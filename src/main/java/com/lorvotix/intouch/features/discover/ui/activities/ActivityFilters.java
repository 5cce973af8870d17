/*
 * Lets the user edit discover filters (a time period, a location and a sort order), then hands the
 * result to PresenterFilters and closes with a reveal animation. Saved settings arrive through
 * onSettingsLoaded and fill the widgets. A location can come from the map-picking screen or from
 * the device's last known position. Both paths write the same latitude and longitude fields and
 * share one locationSubscription, so a new lookup first cancels the previous one. Checkbox changes
 * reach onUseMyLocationChecked through an observable that is subscribed in onStart and released in
 * onStop.
 */
package com.lorvotix.intouch.features.discover.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelFilterSettings;
import com.lorvotix.intouch.common.models.ModelMapAddressInfo;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.activities.BaseRevealContentActivity;
import com.lorvotix.intouch.common.ui.widgets.WidgetPeriodPicker;
import com.lorvotix.intouch.common.ui.widgets.layouts.RevealLinearLayout;
import com.lorvotix.intouch.common.ui.widgets.text.TextViewWithBottomLine;
import com.lorvotix.intouch.features.discover.presenter.PresenterFilters;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.RevealAnimationParams;
import com.lorvotix.intouch.utils.WidgetUtils;

import pl.charmas.android.reactivelocation.RxLocationUtils;
import pl.charmas.android.reactivelocation.observables.models.ModelAddress;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

import prinevio.RxResult;

public class ActivityFilters extends BaseRevealContentActivity implements PresenterFilters.View {

    @BindView(R.id.period_picker)
    WidgetPeriodPicker widgetPeriodPicker;
    @BindView(R.id.container_location)
    ViewGroup containerLocation;
    @BindView(R.id.images_progress_search_location)
    View progressSearchLocation;
    @BindView(R.id.text_selected_location)
    TextViewWithBottomLine textSelectedLocation;
    @BindView(R.id.checkbox_use_my_location)
    CheckBox cbUseMyLocation;
    @BindView(R.id.text_error_gps_is_not_enabled)
    TextView textErrorGpsNotEnabled;
    @BindView(R.id.reveal_layout)
    RevealLinearLayout revealContent;
    @BindView(R.id.radio_group_rating)
    RadioGroup radioGroupRating;

    /**
     * Emits checkbox changes into onUseMyLocationChecked; it is non-null only between onStart and
     * onStop.
     */
    private Subscription myLocationSelectionSubscription;
    /**
     * Holds at most one pending location or address lookup, which is unsubscribed before being
     * replaced.
     */
    private Subscription locationSubscription;

    private final PresenterFilters presenter = new PresenterFilters();
    /**
     * Boxed so that null means no location is chosen; both coordinates are nulled together in
     * onLocationNameCleared.
     */
    private Double selectedLocationLatitude;
    private Double selectedLocationLongitude;
    private int sortFromSettings;

    /**
     * The reveal parameters travel to the new activity as a Parcelable extra under the key
     * EXTRA_REVEAL_PARAMS.
     */
    public static Intent createIntent(Context callingContext, RevealAnimationParams revealAnimParams) {
        return new Intent(callingContext, ActivityFilters.class)
            .putExtra("EXTRA_REVEAL_PARAMS", revealAnimParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        updateNavigationBarColor(ColorUtils.navBar(this));
        super.onCreate(savedInstanceState);

        // On a first launch the reveal waits for layout measuring, since it needs the view's size.
        // On recreation the content is shown at once, so the animation is not replayed.
        if (savedInstanceState == null) {
            WidgetUtils.waitForMeasuring(revealContent, this::showContentWithReveal);
        } else {
            WidgetUtils.visible(revealContent);
        }

        initDateTimeSelectionWidgets();

        // Forward touches on the location text to its container
        textSelectedLocation.setOnTouchListener((view, event) -> {
            containerLocation.onTouchEvent(event);
            // Returning false lets the text view handle the event as well, so its own click
            // binding still fires.
            return false;
        });
        // Attached last, so any presenter callback finds the widgets and listeners already set up.
        presenter.attachView(this);
    }

    private void initDateTimeSelectionWidgets() {
        widgetPeriodPicker.start(null, getSupportFragmentManager());
    }

    @Override
    public void onSettingsLoaded(ModelFilterSettings filterSettings) {
        widgetPeriodPicker.setPeriodStart(filterSettings.getTimestampFrom());
        widgetPeriodPicker.setPeriodEnd(filterSettings.getTimestampTo());

        // Goes through onLocationNameReceived so that a saved empty name also gets the gray
        // underline.
        onLocationNameReceived(filterSettings.getLastEnteredLocation());

        // If the checkbox observable is already subscribed, a change here emits into
        // onUseMyLocationChecked and starts a location lookup.
        cbUseMyLocation.setChecked(filterSettings.useMyLocation());

        sortFromSettings = filterSettings.getSortBy();
        setSortByValues(sortFromSettings);
    }

    /**
     * Codes are 1 for distance, 2 for time and 3 for rating, the inverse of
     * getSelectedFilterSortType. Any other value leaves the current selection untouched.
     */
    private void setSortByValues(int sortBy) {
        switch (sortBy) {
            case 1:
                radioGroupRating.check(R.id.radio_distance);
                break;
            case 2:
                radioGroupRating.check(R.id.radio_time);
                break;
            case 3:
                radioGroupRating.check(R.id.radio_rating);
                break;
        }
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_filters;
    }

    @OnClick(R.id.btn_filter_back)
    void onToolbarBackButtonClicked() {
        onBackPressed();
    }

    @OnClick(R.id.btn_reset)
    void onResetButtonClicked() {
        presenter.resetFilters();
    }

    @OnClick(R.id.text_selected_location)
    void onSelectedLocationClicked() {
        getWindow().setWindowAnimations(
            flowControl.setupAndGetAnimFromTo(
                getScreenTypeForWindowAnimation(), 8));
        // Only a RESULT_OK with a data intent passes the filter. A cancelled or empty result ends
        // the stream without a callback, and the extra must cast to ModelMapAddressInfo.
        RxResult
            .on(this).startIntent(
            ActivityDiscoverSelectLocation.createIntent(this, selectedLocationLatitude, selectedLocationLongitude))
            .filter(result -> result.resultCode() == RESULT_OK && result.data() != null)
            .map(result -> result.data().getParcelableExtra("RESULT_SELECTED_ADDRESS_INFO"))
            .cast(ModelMapAddressInfo.class)
            .subscribe(this::onNewAddressSelected, error -> showError(error.getMessage()));
    }

    final void onNewAddressSelected(ModelMapAddressInfo addressInfo) {
        // Unchecking comes first because, if the box was checked, the listener runs
        // onLocationNameCleared and nulls the coordinates. The new coordinates are stored after
        // that. An already-unchecked box fires no event.
        cbUseMyLocation.setChecked(false);
        this.selectedLocationLatitude = addressInfo.latLng.latitude;
        this.selectedLocationLongitude = addressInfo.latLng.longitude;

        // A named address is shown directly. Otherwise the point is reverse-geocoded through a
        // location built from latLng, with the spinner visible until onLocationNameReceived or the
        // error handler hides it.
        if (!TextUtils.isEmpty(addressInfo.name)) {
            onLocationNameReceived(addressInfo.name);
        } else {
            unsubscribeFromLocationSubscription();
            progressSearchLocation.setVisibility(View.VISIBLE);
            locationSubscription = locationBean
                .getAddressForLocation(RxLocationUtils.createDummyLocation(addressInfo.latLng))
                .filter(address -> address != null)
                .map(ModelAddress::getFormattedAddress)
                .subscribe(this::onLocationNameReceived, error -> {
                    progressSearchLocation.setVisibility(View.GONE);
                    showError(error.getMessage());
                });
        }
    }

    @OnClick(R.id.button_apply)
    void onApplyButtonClicked() {
        // The intent carries no extras; the filters reach the presenter, and the caller only sees
        // RESULT_OK.
        Intent result = new Intent();
        presenter.applyNewFilters(new ModelFilterSettings()
            .setTimestampFrom(widgetPeriodPicker.getStartTimestamp())
            .setTimestampTo(widgetPeriodPicker.getEndTimestamp())
            .setUseMyLocation(cbUseMyLocation.isChecked())
            .setLastEnteredLocation(textSelectedLocation.getText().toString(), selectedLocationLatitude, selectedLocationLongitude)
            .setSortBy(getSelectedFilterSortType())
        );
        setResult(RESULT_OK, result);
        hideContentWithReveal();
    }

    @OnClick(R.id.text_error_gps_is_not_enabled)
    void onGpsErrorMessageClicked() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private int getSelectedFilterSortType() {
        // Only distance and rating are matched; radio_time, or no checked button (-1), falls
        // through to 2.
        int id = radioGroupRating.getCheckedRadioButtonId();
        switch (id) {
            case R.id.radio_distance:
                return 1;
            case R.id.radio_rating:
                return 3;
        }
        return 2;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribing here keeps the checkbox listener active only while the activity is started.
        myLocationSelectionSubscription = createCheckedObservable()
            .subscribe(this::onUseMyLocationChecked, throwable -> showError(throwable.getMessage()));
    }

    final void onUseMyLocationChecked(boolean checked) {
        // Any pending lookup is cancelled first. The coordinates are stored in doOnNext before
        // reverse geocoding, so they survive a geocoding failure. If location is unavailable, only
        // the GPS error text is shown.
        if (checked) {
            unsubscribeFromLocationSubscription();
            if (locationBean.isLocationAvailable()) {
                progressSearchLocation.setVisibility(View.VISIBLE);
                locationSubscription = locationBean
                    .getLastKnownLocation()
                    .doOnNext(location -> {
                        presenter.setSelectedLocation(location.getLatitude(), location.getLongitude());
                        selectedLocationLatitude = location.getLatitude();
                        selectedLocationLongitude = location.getLongitude();
                    })
                    .flatMap(location -> locationBean.getAddressForLocation(location))
                    .filter(address -> address != null)
                    .map(ModelAddress::getFormattedAddress)
                    .subscribe(this::onLocationNameReceived,
                        error -> {
                            progressSearchLocation.setVisibility(View.GONE);
                            showError(error.getMessage());
                        });
            } else {
                WidgetUtils.visible(textErrorGpsNotEnabled);
            }
        } else {
            progressSearchLocation.setVisibility(View.GONE);
            unsubscribeFromLocationSubscription();
            // onLocationNameCleared unchecks an already-unchecked box, which fires no new event,
            // so this does not loop.
            onLocationNameCleared();
        }
    }

    /**
     * Hides the spinner, which ends every lookup path. An empty or null name gives a gray
     * underline and any other name the accent color.
     */
    final void onLocationNameReceived(CharSequence locationName) {
        progressSearchLocation.setVisibility(View.GONE);
        textSelectedLocation.setText(locationName);
        if (TextUtils.isEmpty(locationName)) {
            textSelectedLocation.updateLineColor(ColorUtils.getColorFromResources(this, R.color.gray_unpressed_dark));
        } else {
            textSelectedLocation.updateLineColor(ColorUtils.accent(this));
        }
    }

    private void onLocationNameCleared() {
        textSelectedLocation.setText("");
        selectedLocationLatitude = null;
        selectedLocationLongitude = null;
        textSelectedLocation.updateLineColor(ColorUtils.getColorFromResources(this, R.color.gray_unpressed_dark));
        cbUseMyLocation.setChecked(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both subscriptions are released and nulled, which also removes the checkbox listener
        // through the observable's unsubscribe action.
        RxUtils.unsubscribeFrom(myLocationSelectionSubscription, locationSubscription);
        myLocationSelectionSubscription = null;
        locationSubscription = null;
        unsubscribeFromLocationSubscription();
    }

    /**
     * The listener is registered on subscribe and removed on unsubscribe. Only later changes are
     * emitted; the current checked state is never emitted on subscribe.
     */
    private Observable<Boolean> createCheckedObservable() {
        return Observable.create(subscriber -> {
            cbUseMyLocation.setOnCheckedChangeListener(((buttonView, isChecked) -> subscriber.onNext(isChecked)));
            subscriber.add(Subscriptions.create(() -> cbUseMyLocation.setOnCheckedChangeListener(null)));
        });
    }

    @Override
    public void onBackPressed() {
        // While a reveal is running, back is ignored, so a hide animation cannot start on top of
        // it.
        if (!revealInProgress) {
            setResult(RESULT_CANCELED);
            hideContentWithReveal();
        }
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 39;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.filter_title;
    }

    private void unsubscribeFromLocationSubscription() {
        RxUtils.unsubscribeFrom(locationSubscription);
        locationSubscription = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the GPS error once location is available again, for example after returning from
        // the settings screen opened by onGpsErrorMessageClicked. It is never re-shown here.
        if (locationBean.isLocationAvailable()) {
            WidgetUtils.gone(textErrorGpsNotEnabled);
        }
    }

    /**
     * This screen takes no action for this presenter callback or for the two that follow.
     */
    @Override
    public void onTokenExpired() {
    }

    @Override
    public void onBlocked() {
    }

    @Override
    public void unsupportedAppVersion() {
    }
}
