/*
 * Runs the change-password screen, which takes the old password, a new password and its
 * confirmation. A tap on confirm checks all three fields locally and, only when every check
 * passes, hands the old and new text to the presenter. The presenter reports back through
 * showError, hideError and onPasswordChanged, and the last of these closes the screen. Between
 * onResume and onPause, watchers on each field clear that field's error as soon as it holds text,
 * and they are cancelled together on pause.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsChangePassword;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.Validator;
import com.lorvotix.intouch.utils.WidgetUtils;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class ActivitySettingsChangePassword extends BaseActivity implements PresenterSettingsChangePassword.View {

    @BindView(R.id.tlOldPassword)
    TextInputLayout tlOldPassword;
    @BindView(R.id.tlNewPassword)
    TextInputLayout tlNewPassword;
    @BindView(R.id.tlConfirmPassword)
    TextInputLayout tlConfirmPassword;
    @BindView(R.id.text_error_message)
    TextView textErrorMessage;
    @BindView(R.id.buttonConfirm)
    View buttonConfirm;

    /**
     * Created with the activity and attached in onCreate, so presenter callbacks reach this screen
     * from then on.
     */
    private final PresenterSettingsChangePassword presenter = new PresenterSettingsChangePassword();

    /**
     * Holds the three field watchers only while resumed. It is null before the first onResume and
     * after each onPause.
     */
    private CompositeSubscription validationSubscription;

    public static Intent createIntent(Context callingContext) {
        return new Intent(callingContext, ActivitySettingsChangePassword.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        updateNavigationBarColor(ColorUtils.navBar(this));

        super.onCreate(savedInstanceState);

        presenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // With no toolbar, the back and confirm buttons keep whatever visibility the layout gives
        // them.
        if (toolbar != null) {
            WidgetUtils.visible(toolbar.findViewById(R.id.toolbar_back_button),
                    buttonConfirm);
        }
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 32;
    }

    @Override
    protected String getGAScreenName() {
        return getString(R.string.analytics_screen_settings_change_password);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.settings_activity_change_password_layout;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.title_change_password;
    }

    @OnClick(R.id.toolbar_back_button)
    void onToolbarBackButtonCLicked() {
        onBackPressed();
    }

    @OnClick(R.id.buttonConfirm)
    void onSaveButtonClicked() {

        // Each check is called before the && so that all three always run and each one can set its
        // own field error. If this were written as allGood && check(), the first failure would
        // short-circuit the rest. For example, with an empty old password and a mismatched
        // confirmation, both errors still appear.
        boolean allGood = checkOldPassword();
        allGood = checkNewPassword() && allGood;
        allGood = checkConfirmPassword() && allGood;

        if (allGood) {
            // Reached only when all three checks returned true.
            presenter.changePassword(tlOldPassword.getEditText().getText(), tlNewPassword.getEditText().getText());
        }
    }

    @Override
    public void onTokenExpired() {
        // No expiration check here!
    }

    @Override
    public void hideError() {
        WidgetUtils.gone(textErrorMessage);
    }

    private boolean checkOldPassword() {
        boolean allOk = true;

        // Zero-length text fails here; text made only of spaces counts as non-empty and passes.
        if (TextUtils.isEmpty(tlOldPassword.getEditText().getText())) {
            allOk = false;
            tlOldPassword.setError(getString(R.string.error_empty_password));
        }

        return allOk;
    }

    private boolean checkNewPassword() {
        boolean allOk = true;

        Editable pass = tlNewPassword.getEditText().getText();

        // An empty new password fails before the validator is consulted, and a non-empty one fails
        // if the validator rejects it.
        if (TextUtils.isEmpty(pass) || !Validator.validatePassword(pass)) {
            tlNewPassword.setError(getString(R.string.error_new_password_length));
            allOk = false;
        }

        return allOk;
    }

    private boolean checkConfirmPassword() {
        boolean allOk = true;

        Editable newPass = tlNewPassword.getEditText().getText();
        Editable confirmPass = tlConfirmPassword.getEditText().getText();

        // Compares the two texts character by character. Two empty fields match here, but an empty
        // new password is already caught by checkNewPassword.
        if (!TextUtils.equals(newPass, confirmPass)) {
            allOk = false;
            tlConfirmPassword.setError(getString(R.string.error_new_password_not_match));
        }

        return allOk;
    }

    @Override
    public void onPasswordChanged() {
        // A successful change leaves the screen the same way the back button does.
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The watchers only clear errors and never set them, so a field's error appears only after
        // a confirm tap and stays until that field becomes non-empty.
        Observable<Boolean> oldPassObservable = RxTextView.afterTextChangeEvents(tlOldPassword.getEditText())
                .map(event -> event.editable().toString())
                .map(TextUtils::isEmpty)
                .doOnNext((isEmpty) -> {
                    if (!isEmpty) {
                        tlOldPassword.setError(null);
                    }
                });

        Observable<Boolean> newPasswordObservable = RxTextView.afterTextChangeEvents(tlNewPassword.getEditText())
                .map(event -> event.editable().toString())
                .map(TextUtils::isEmpty)
                .doOnNext((isEmpty) -> {
                    if (!isEmpty) {
                        tlNewPassword.setError(null);
                    }
                });

        Observable<Boolean> confirmPasswordObservable = RxTextView.afterTextChangeEvents(tlConfirmPassword.getEditText())
                .map(event -> event.editable().toString())
                .map(TextUtils::isEmpty)
                .doOnNext((isEmpty) -> {
                    if (!isEmpty) {
                        tlConfirmPassword.setError(null);
                    }
                });

        // Grouped so that onPause can cancel all three at once. A new group is built on every
        // resume.
        validationSubscription = new CompositeSubscription(
                oldPassObservable.subscribe(),
                newPasswordObservable.subscribe(),
                confirmPasswordObservable.subscribe());
    }

    @Override
    protected void onPause() {
        // Cancels the watchers before the base pause runs. Nulling the field keeps a finished
        // group from being reused.
        RxUtils.unsubscribeFrom(validationSubscription);
        validationSubscription = null;
        super.onPause();
    }

    @Override
    public void showError(String error) {
        // The text is set before the view is shown, so the old message never flashes; hideError
        // reverses only the visibility.
        WidgetUtils.setText(textErrorMessage, error);
        WidgetUtils.visible(textErrorMessage);
    }

    @Override
    public void unsupportedAppVersion() {
        // No version checks here!
    }

    @Override
    public void onBlocked() {
        // No blocked state here
    }
}
