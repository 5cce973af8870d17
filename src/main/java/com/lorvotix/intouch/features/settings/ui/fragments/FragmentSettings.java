/*
 * Shows the main settings screen and routes each menu tap either to a separate settings activity
 * or to the host activity through ContainerSettings. In onViewCreated the widgets, version text
 * and navigation bar colour are set up, and then the presenter is attached. The presenter reports
 * back through onSettingsLoaded, showError and hideError. shouldAddEmail links two methods:
 * onSettingsLoaded sets it from the loaded settings, and onChangeEmailClicked passes it to the
 * email activity and clears it after a successful result. Most taps are ignored while a progress
 * indicator is visible.
 */
package com.lorvotix.intouch.features.settings.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.dialogs.DialogConfirmation;
import com.lorvotix.intouch.common.ui.dialogs.base.DialogButtonClickListener;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsAll;
import com.lorvotix.intouch.features.settings.ui.activities.ActivitySettingsCalendars;
import com.lorvotix.intouch.features.settings.ui.activities.ActivitySettingsChangeEmail;
import com.lorvotix.intouch.features.settings.ui.activities.ActivitySettingsChangePassword;
import com.lorvotix.intouch.features.settings.ui.activities.ActivitySettingsFeedback;
import com.lorvotix.intouch.features.settings.ui.activities.ActivitySettingsNotifications;
import com.lorvotix.intouch.features.settings.ui.views.ContainerSettings;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

import prinevio.RxResult;
import prinevio.activity_result.Result;

import static android.app.Activity.RESULT_OK;

public class FragmentSettings extends BaseFragment implements PresenterSettingsAll.View {
    /**
     * The presenter is created once for each fragment instance, attached to this view in
     * onViewCreated, and returned from getPresenter.
     */
    private final PresenterSettingsAll presenter = new PresenterSettingsAll();
    @BindView(R.id.view_settings) View viewSettings;
    @BindView(R.id.btn_change_email) TextView buttonChangeEmail;
    @BindView(R.id.btn_change_password) TextView buttonChangePassword;
    @BindView(R.id.text_app_version) TextView textAppVersion;
    @BindView(R.id.text_error_message) TextView textErrorMessage;
    /**
     * This is true when the loaded settings report no connected email. It tells the change-email
     * activity to open in add mode and becomes false again once that activity returns RESULT_OK.
     */
    private boolean shouldAddEmail;
    /**
     * Cached host container, filled lazily by container().
     */
    private ContainerSettings rootContainer;

    public static FragmentSettings makeFragment() {
        return new FragmentSettings();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen's widgets, version text and bar colour are prepared before attachView, so
        // presenter callbacks find the view already set up.
        initOrHideBackendSelectionButtonAccordingToBuild(view);
        initAppVersion();
        updateNavigationBarColor(ColorUtils.navBar(getActivity()));
        presenter.attachView(this);
    }

    private void initOrHideBackendSelectionButtonAccordingToBuild(View view) {
        // The backend selection button is hidden here whatever the build.
        WidgetUtils.gone(view.findViewById(R.id.btn_select_target));
    }

    private void initAppVersion() {
        // The displayed text is the localized label, a space, and then the literal "1.9.6".
        textAppVersion.setText(getString(R.string.fragment_settings_app_version_text) + " 1.9.6");
    }

    @Override
    public void onSettingsLoaded(ModelSettings settings) {
        // With an email connected, the button offers "change email". Without one, it offers "add
        // email", and the change-password button and its icon are hidden.
        if (settings.isEmailConnected()) {
            buttonChangeEmail.setText(R.string.fragment_settings_change_email);
            shouldAddEmail = false;
        } else {
            buttonChangeEmail.setText(R.string.fragment_settings_add_email);
            shouldAddEmail = true;
            WidgetUtils.gone(buttonChangePassword,
                    getView() != null ? getView().findViewById(R.id.image_change_password) : null);
        }
        // Content is marked ready in both branches.
        onContentReady();
    }

    @Override
    public void showError(String message) {
        // The field is null when no view is bound, and then the message is not shown.
        if (textErrorMessage != null) {
            textErrorMessage.setText(message);
            textErrorMessage.setVisibility(View.VISIBLE);
            // Tapping the error retries the presenter's last operation, hides the error and shows
            // progress. Each call to showError replaces the previous listener.
            textErrorMessage.setOnClickListener(view -> {
                presenter.retryLastOperation();
                WidgetUtils.gone(view);
                showProgress();
            });
        }
    }

    @Override
    public void hideError() {
        WidgetUtils.gone(textErrorMessage);
    }

    @OnClick(R.id.btn_main_menu)
    void onMainMenuButtonClicked() {
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @OnClick(R.id.btn_change_email)
    void onChangeEmailClicked(View v) {
        // While progress is shown the tap does nothing, so no second screen is started over an
        // unfinished load.
        if (!isProgressVisible()) {
            setWindowAnimations();
            // RxResult starts the activity and emits its result. Only RESULT_OK passes the filter,
            // and it switches the screen to the email-connected state, the same state
            // onSettingsLoaded sets. That brings the change-password button and its icon back and
            // turns add mode off.
            RxResult.on(getActivity())
                    .startIntent(ActivitySettingsChangeEmail.createIntent(getActivity(), shouldAddEmail))
                    .map(Result::resultCode)
                    .filter(code -> code == RESULT_OK)
                    .subscribe(code -> {
                        buttonChangeEmail.setText(R.string.fragment_settings_change_email);
                        WidgetUtils.visible(buttonChangePassword,
                                getView() != null ? getView().findViewById(R.id.image_change_password) : null);
                        shouldAddEmail = false;
                    });
        }
    }

    @OnClick(R.id.btn_change_password)
    void onChangePasswordClicked(View v) {
        if (!isProgressVisible()) {
            setWindowAnimations();
            startActivity(ActivitySettingsChangePassword.createIntent(getActivity()));
        }
    }

    @OnClick(R.id.btn_accounts)
    void onAccountsClicked() {
        // container() is null when the host activity is not a ContainerSettings, and then the tap
        // is ignored.
        if (!isProgressVisible() && container() != null) {
            // This fragment's navigation id goes along with the request, so the container knows
            // which screen asked for the accounts view.
            container().showAccounts(getFragmentNavigationId());
        }
    }

    @OnClick(R.id.btn_connected_socials)
    void onConnectSocialsClicked() {
        if (!isProgressVisible() && container() != null) {
            container().connectSocialNetwork();
        }
    }

    @OnClick(R.id.btn_notifications)
    void onNotificationsClicked(View v) {
        if (!isProgressVisible()) {
            setWindowAnimations();
            getActivity().startActivity(ActivitySettingsNotifications.createIntent(getActivity()));
        }
    }

    @OnClick(R.id.btn_languages)
    void onSelectLanguageClicked(View v) {
        if (!isProgressVisible() && container() != null) {
            setWindowAnimations();
            container().showLocaleSelection(getFragmentNavigationId());
        }
    }

    @OnClick(R.id.btn_settings_calendar)
    void onClickCalendars() {
        if (!isProgressVisible()) {
            setWindowAnimations();
            startActivity(ActivitySettingsCalendars.createIntent(getContext()));
        }
    }

    @OnClick(R.id.btn_about)
    void onAboutClicked() {
        if (!isProgressVisible()) {
            setWindowAnimations();
            startActivity(CommonUtils.createBrowseIntent(getActivity().getApplicationContext(), R.string.url_about));
        }
    }

    @OnClick(R.id.btn_rate)
    void onRateAppClicked() {
        if (!isProgressVisible()) {
            setWindowAnimations();
            startActivity(CommonUtils.createOpenGooglePlayIntent(getActivity().getApplicationContext()));
        }
    }

    @OnClick(R.id.btn_privacy)
    void onPrivacyPolicyClicked() {
        if (!isProgressVisible()) {
            setWindowAnimations();
            startActivity(CommonUtils.createBrowseIntent(getActivity().getApplicationContext(), R.string.url_privacy_policy));
        }
    }

    @OnClick(R.id.btn_terms)
    void onTermsConditionsClicked() {
        if (!isProgressVisible()) {
            setWindowAnimations();
            startActivity(CommonUtils.createBrowseIntent(getActivity().getApplicationContext(), R.string.url_terms_conditions));
        }
    }

    @OnClick(R.id.btn_feedback)
    void onSendFeedbackClicked(View v) {
        if (!isProgressVisible()) {
            setWindowAnimations();
            getActivity().startActivity(ActivitySettingsFeedback.createIntent(getActivity()));
        }
    }

    @OnClick(R.id.btn_clear_contacts_search_history)
    void onClearSearchHistoryButtonClicked() {
        // The confirmation dialog has Cancel as its negative button and Yes as its positive one.
        DialogConfirmation dialogConfirmation = DialogConfirmation.makeDialog(getString(R.string.dialog_clear_search_history_title),
                getString(R.string.dialog_clear_search_history_message),
                R.string.btn_cancel,
                R.string.btn_yes);
        // Yes asks the presenter to clear the search history and then closes the dialog. Cancel
        // only closes it.
        dialogConfirmation.setOnButtonClickListener(new DialogButtonClickListener() {
            @Override
            public void onPositiveButtonClicked() {
                presenter.clearSearchHistory();
                dialogConfirmation.dismiss();
            }

            @Override
            public void onNegativeButtonClicked() {
                dialogConfirmation.dismiss();
            }
        });
        // The dialog is shown with the child fragment manager, using the dialog class name as its
        // tag.
        dialogConfirmation.show(getChildFragmentManager(), DialogConfirmation.class.getName());
    }

    @OnClick(R.id.btn_logout)
    void onLogOutClicked(View v) {
        if (container() != null) {
            container().makeLogOut();
        }
    }

    @Override
    public void onSearchHistoryWasCleared() {

    }

    private void setWindowAnimations() {
        if (getActivity() != null) {
            // The window animation is set before the next screen starts, so the transition uses
            // the animation that flowControl returns for this pair of ids.
            getActivity().getWindow().setWindowAnimations(flowControl.setupAndGetAnimFromTo(35, 36));
        }
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        // Always returns true, for every callback.
        return true;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    protected ContainerSettings container() {
        // The host is cast only if it implements ContainerSettings. If it does not, the cache
        // stays null and each call checks again.
        if (rootContainer == null && getActivity() instanceof ContainerSettings) {
            rootContainer = (ContainerSettings) getActivity();
        }
        return rootContainer;
    }

    @Override
    public int getFragmentNavigationId() {
        // This id is passed to the container by showAccounts and showLocaleSelection.
        return 60;
    }
}
