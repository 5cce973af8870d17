/*
 * Shows the user's device calendars in a list and lets each one be toggled, with the data handled
 * by PresenterSettingsCalendars. onCreate sets up the adapter and attaches the presenter first,
 * then asks for calendar permissions. Calendars are loaded only once both read and write access
 * are granted. The presenter answers through the CalendarsView callbacks below (progress, list
 * content, revert, error). The adapter sends each toggle back to presenter.onToggleCalendar. The
 * permission subscription is the only state cleaned up here, in onDestroy.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.errors.PermissionsNotGranterException;
import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsCalendars;
import com.lorvotix.intouch.features.settings.ui.adapter.UserCalendarAdapter;
import com.lorvotix.intouch.features.settings.ui.views.CalendarsView;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.logging.L;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import prinevio.RxResult;
import prinevio.permissions_result.Permission;

/**
 * Activity for viewing and modifying which user's calendars are available on this device
 */
public class ActivitySettingsCalendars extends BaseActivity implements CalendarsView {


    // region View holders
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.calendars_list)
    RecyclerView calendarsList;
    // endregion

    // region Fields and properties
    private final PresenterSettingsCalendars presenter = new PresenterSettingsCalendars();
    private UserCalendarAdapter adapter;
    /**
     * Holds the running permission chain so that onDestroy can cancel it and no callback touches
     * the views after the activity is gone.
     */
    private Subscription permissionSub;
    // endregion

    // region Factories
    public static Intent createIntent(Context callingContext) {
        return new Intent(callingContext, ActivitySettingsCalendars.class);
    }
    // endregion

    // region Base methods overrides
    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 46;
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getGAScreenName() {
        return getString(R.string.screen_settings_calendars);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_settings_calendars;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // calendarsList must already be bound when super.onCreate returns, or the setup below
        // fails. The adapter is installed before the presenter is attached, so showUserCalendars
        // always has a target.
        adapter = new UserCalendarAdapter();
        adapter.setSaveEnabledListener(presenter::onToggleCalendar);
        calendarsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        calendarsList.setAdapter(adapter);

        // Attached before the permission request, because a quick grant calls
        // presenter.loadCalendars straight away.
        presenter.attachView(this);

        requestCalendarsPermission();
    }

    @Override
    protected void onDestroy() {
        RxUtils.unsubscribeFrom(permissionSub);
        super.onDestroy();
    }
    @Override
    public void onTokenExpired() {
        // No implementation needed.
    }

    @Override
    public void onBlocked() {
        // No implementation needed.
    }

    @Override
    public void unsupportedAppVersion() {
        // No implementation needed.
    }
    // endregion

    // region CalendarsView methods
    private void requestCalendarsPermission() {
        // Write access is requested only after read access is granted. A read denial turns into an
        // error carrying that Permission, so the subscriber's success branch only ever sees the
        // write result.
        final Observable<Permission> permissionObservable = RxResult.checkPermissions(this, PermissionHelper.forReadCalendars(getApplicationContext()))
                .flatMap(permission -> !permission.granted() ? Observable.error(PermissionsNotGranterException.of(permission)) : RxResult.checkPermissions(this, PermissionHelper.forWriteCalendars(getApplicationContext())));
        // Results are moved to the main thread because both branches update the UI. Example: read
        // is granted and write is denied, so the success branch gets a write Permission with
        // granted false and a snackbar is shown. If read is denied, the error branch shows the
        // same snackbar.
        permissionSub = permissionObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> {
                    if (permission.granted()) {
                        presenter.loadCalendars();
                    } else {
                        showPermissionDenied(permission);
                    }
                }, error -> {
                    // Every error is logged, but only a permission denial is shown to the user.
                    // Any other failure leaves the screen without calendars and with no message.
                    L.eDebug(error);
                    if (error instanceof PermissionsNotGranterException) {
                        PermissionsNotGranterException ex = (PermissionsNotGranterException) error;
                        showPermissionDenied(ex.permissionData);
                    }
                });
    }

    @Override
    public void showProgress() {
        // progressBar and calendarsList are switched as a pair so that only one of them is visible
        // at a time.
        WidgetUtils.visible(progressBar);
        WidgetUtils.invisible(calendarsList);
    }

    @Override
    public void hideProgress() {
        WidgetUtils.visible(calendarsList);
        WidgetUtils.invisible(progressBar);
    }

    private void showPermissionDenied(Permission permissionData) {
        // Only the two calendar permission names get the snackbar. Any other permission name
        // passes through with nothing shown.
        switch (permissionData.name){
            case android.Manifest.permission.READ_CALENDAR:
            case android.Manifest.permission.WRITE_CALENDAR: {
                snackBar(calendarsList, R.string.error_permission_denied_calendars);
                break;
            }
        }
    }
    @Override
    public void showUserCalendars(List<UserCalendar> userCalendars) {
        adapter.replaceContent(userCalendars);
    }

    /**
     * Lets the presenter roll back one calendar's toggle in the list without reloading all of the
     * content.
     */
    @Override
    public void showRevertUpdateCalendar(UserCalendar userCalendar) {
        adapter.revert(userCalendar);
    }

    @Override
    public void showGetCalendarError() {
        // This snackbar is anchored to the fragment_container view rather than to the list.
        snackBar(findViewById(R.id.fragment_container), R.string.error_failed_to_read_calendars);
    }
    // endregion

    // region UI handling
    @OnClick(R.id.toolbar_button_left)
    void onToolbarBackButtonClicked() {
        onBackPressed();
    }
    // endregion
}
