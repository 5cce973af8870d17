/*
 * Shows the notification preferences as switches, filled from the ModelSettings that
 * PresenterSettingsNotifications delivers to onSettingsLoaded. The loaded model is kept. When the
 * user leaves through either the toolbar button or system back, onBackPressed builds a fresh
 * ModelSettings from the switch states and passes both models to the presenter to save. The
 * city-updates switch and its divider are made visible only when the location permission is
 * reported as granted.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontSwitch;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsNotifications;
import com.lorvotix.intouch.utils.WidgetUtils;

public class ActivitySettingsNotifications extends BaseActivity
        implements PresenterSettingsNotifications.View {

    private final PresenterSettingsNotifications presenter = new PresenterSettingsNotifications();
    /**
     * The settings as loaded. It stays null until onSettingsLoaded runs and is passed unchanged as
     * the first argument of saveSettings.
     */
    private ModelSettings model;
    @BindView(R.id.switch_invitations) CustomFontSwitch switchInvitations;
    @BindView(R.id.switch_followers) CustomFontSwitch switchFollowers;
    @BindView(R.id.switch_events_around_me) CustomFontSwitch switchEventsAroundMe;
    @BindView(R.id.switch_check_in) CustomFontSwitch switchCheckIn;
    @BindView(R.id.switch_date_location) CustomFontSwitch switchDateLocation;
    @BindView(R.id.switch_mentions_in_comments) CustomFontSwitch switchMentionsInComments;
    @BindView(R.id.switch_likes) CustomFontSwitch switchLikes;
    @BindView(R.id.switch_city_updates) CustomFontSwitch switchCityUpdates;
    @BindView(R.id.divider_before_city_checker) View dividerBeforeCityChecker;

    public static Intent createIntent(final Context callingContext) {
        return new Intent(callingContext, ActivitySettingsNotifications.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
    }

    @OnClick(R.id.button_up)
    void onToolbarBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onSettingsLoaded(final ModelSettings modelSettings, final boolean hasLocationPermission) {
        // Stored before the null check, so a null result also replaces any earlier model.
        model = modelSettings;
        if (modelSettings != null) {
            switchInvitations.setChecked(model.notifyAboutNewInvitations());
            switchFollowers.setChecked(model.notifyAboutNewFollowers());
            switchCheckIn.setChecked(model.notifyAboutCheckIn());
            switchDateLocation.setChecked(model.notifyAboutEventChanges());
            switchEventsAroundMe.setChecked(model.notifyAboutNewEventsAroundMe());
            switchMentionsInComments.setChecked(model.notifyAboutReferenceInComments());
            switchLikes.setChecked(model.notifyAboutLikes());
            switchCityUpdates.setChecked(model.trackCityUpdates());
        }
        // This only makes the views visible. A false flag leaves them as the layout declared them,
        // and getSelectedSettings still reads the switch either way.
        if (hasLocationPermission) {
            WidgetUtils.visible(switchCityUpdates, dividerBeforeCityChecker);
        }
    }

    private ModelSettings getSelectedSettings() {
        // Each setter returns the model, which allows the chain. Every flag comes from its current
        // switch rather than from model, so switches that were never loaded contribute their
        // layout defaults.
        return new ModelSettings().notifyAboutNewInvitations(switchInvitations.isChecked())
                .notifyAboutCheckIn(switchCheckIn.isChecked())
                .notifyAboutEventChanges(switchDateLocation.isChecked())
                .notifyAboutNewEventsAroundMe(switchEventsAroundMe.isChecked())
                .notifyAboutReferenceInComments(switchMentionsInComments.isChecked())
                .notifyAboutNewFollowers(switchFollowers.isChecked())
                .notifyAboutLikes(switchLikes.isChecked())
                .trackCityUpdates(switchCityUpdates.isChecked());
    }

    @Override
    public void onBackPressed() {
        // Saving here covers both the toolbar button, which calls onBackPressed, and system back.
        // The save is requested before destroy() is called on the presenter and before the
        // activity finishes.
        presenter.saveSettings(model, getSelectedSettings());
        presenter.destroy();
        super.onBackPressed();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBlocked() {}

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void unsupportedAppVersion() {}

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_settings_notifications;
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 33;
    }

    @Override
    protected String getGAScreenName() {
        // The analytics screen name comes from a string resource rather than a literal.
        return getString(R.string.GA_SCREEN_SETTINGS_NOTIFICATIONS);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.menu_item_settings_notifications;
    }
}
