/*
 * Runs a screen that either connects an email to the account or changes an existing one, with the
 * mode taken from a boolean intent extra. onCreate attaches the presenter, passes it that mode and
 * streams debounced email text to it for live checks. The presenter answers through the View
 * callbacks here, which fill the fields, show errors or finish the screen. On confirm, local
 * checks run first, then the presenter's connect or change call for the same mode. Watchers that
 * clear field errors exist only between onResume and onPause.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsChangeEmail;
import com.lorvotix.intouch.utils.Validator;
import com.lorvotix.intouch.utils.WidgetUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ActivitySettingsChangeEmail extends BaseActivity implements PresenterSettingsChangeEmail.View {

    /**
     * Created with the activity and attached to it in onCreate, before any presenter call.
     */
    private final PresenterSettingsChangeEmail presenter = new PresenterSettingsChangeEmail();

    @Override
    public void onBlocked() {

    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void unsupportedAppVersion() {

    }

    @BindView(R.id.email_text_input_layout)
    TextInputLayout tlEmail;
    @BindView(R.id.password_inputLayout)
    TextInputLayout tlPassword;
    @BindView(R.id.text_error_message)
    TextView textErrorMessage;
    @BindView(R.id.change_email)
    EditText editEmail;
    /**
     * Set in onResume and unsubscribed and nulled in onPause, so each resume builds a fresh pair
     * of watchers.
     */
    private CompositeSubscription validationSubscription;

    @BindView(R.id.button_confirm)
    View buttonConfirm;

    /**
     * The extra key must match the one read in onCreate and onSaveButtonClicked; true selects
     * connect mode and false selects change mode.
     */
    public static Intent createIntent(final Context callingContext, boolean shouldUpdateEmail) {
        Intent intent = new Intent(callingContext, ActivitySettingsChangeEmail.class);
        intent.putExtra("EXTRA_SHOULD_CONNECT_EMAIL", shouldUpdateEmail);
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancel is the default result, so leaving by back without success reports cancel; only
        // onEmailConnected switches it to RESULT_OK.
        setResult(RESULT_CANCELED);
        presenter.attachView(this);
        // A missing extra defaults to true, which means connect mode.
        presenter.initState(getIntent().getBooleanExtra("EXTRA_SHOULD_CONNECT_EMAIL", true));

        RxTextView.textChanges(tlEmail.getEditText())
                .skip(1)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::onEmailTextChanges);

    }

    @Override
    public void setStateConnectEmail() {
        tlEmail.setHintAnimationEnabled(true);
        tlEmail.setHint(getString(R.string.email));
        toolbarTitle.setText(R.string.action_connect_email);

    }

    @Override
    public void setStateChangeEmail(String currentEmail) {
        tlEmail.getEditText().setText(currentEmail);
        tlEmail.getEditText().setSelection(currentEmail.length());
        toolbarTitle.setText(R.string.action_change_email);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // The back button and the confirm button are made visible only when a toolbar exists.
        if (toolbar != null) {
            WidgetUtils.visible(toolbar.findViewById(R.id.toolbar_back_button),
                    buttonConfirm);
        }
    }

    @OnClick(R.id.toolbar_back_button)
    void onToolbarBackButtonClicked() {
        onBackPressed();
    }

    @OnClick(R.id.button_confirm)
    protected void onSaveButtonClicked() {
        // && short-circuits, so when the email fails, the password is not checked and gets no
        // error.
        if (checkEmail() && checkPassword()) {

            // Reads the same extra with the same default as onCreate, so the action matches the
            // mode given to the presenter.
            if (getIntent().getBooleanExtra("EXTRA_SHOULD_CONNECT_EMAIL", true)) {
                presenter.connectEmail(
                        tlEmail.getEditText().getText(),
                        tlPassword.getEditText().getText());
            } else {
                presenter.changeEmail(
                        tlEmail.getEditText().getText(),
                        tlPassword.getEditText().getText());
            }

        }
    }

    private boolean checkEmail() {
        // The blank check runs first, so empty input shows "cannot be blank" rather than
        // "invalid". Success sets no error and clears none; the createValidators watchers do the
        // clearing.
        boolean valid;

        if (TextUtils.isEmpty(tlEmail.getEditText().getText())) {
            tlEmail.setError(getString(R.string.msg_cannot_be_blank));
            valid = false;
        } else if (!Validator.validateEmail(tlEmail.getEditText().getText().toString())) {
            tlEmail.setError(getString(R.string.msg_email_is_invalid));
            valid = false;
        } else {
            valid = true;
        }

        return valid;
    }

    private boolean checkPassword() {
        boolean valid = true;

        if (TextUtils.isEmpty(tlPassword.getEditText().getText())) {
            tlPassword.setError(getString(R.string.msg_cannot_be_blank));
            valid = false;
        }

        return valid;
    }

    @Override
    public void onEmailChanged() {
        hideProgress();
        // The result stays RESULT_CANCELED here, so the caller sees RESULT_OK only after an email
        // is connected.
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    @Override
    public void showErrorInvalidEmail() {
        tlEmail.setError(getString(R.string.msg_email_is_invalid));
        tlEmail.setErrorEnabled(true);
    }

    @Override
    public void hideErrorInvalidEmail() {
        tlEmail.setErrorEnabled(false);
    }

    @Override
    public void onEmailConnected() {
        hideProgress();
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    protected String getGAScreenName() {
        return getString(R.string.ga_screen_settings_connect_email);
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 31;
    }

    @Override
    protected void onResume() {
        super.onResume();
        createValidators();
        tlEmail.setHintAnimationEnabled(true);

    }

    // Clears the field errors as soon as the user types something into them
    private void createValidators() {
        // The emitted Boolean is used only by doOnNext. An error is cleared once the field is
        // non-empty, and an empty field keeps any error it has.
        Observable<Boolean> emailValidator = RxTextView.afterTextChangeEvents(tlEmail.getEditText())
                .map(afterTextChangeEvent -> afterTextChangeEvent.editable().toString())
                .map(TextUtils::isEmpty)
                .doOnNext(isEmailEmpty -> {
                            if (!isEmailEmpty) {
                                tlEmail.setError(null);
                            }
                        }
                );

        Observable<Boolean> passwordValidator = RxTextView.afterTextChangeEvents(tlPassword.getEditText())
                .map(afterTextChangeEvent -> afterTextChangeEvent.editable().toString())
                .map(TextUtils::isEmpty)
                .doOnNext(isPasswordEmpty -> {
                            if (!isPasswordEmpty) {
                                tlPassword.setError(null);
                            }
                        }
                );


        // subscribe() with no handlers only drives the doOnNext side effects.
        validationSubscription = new CompositeSubscription(
                emailValidator.subscribe(),
                passwordValidator.subscribe()
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the watchers while the screen is paused; nulling the field lets onResume install
        // new ones.
        RxUtils.unsubscribeFrom(this.validationSubscription);
        validationSubscription = null;
    }

    @Override
    public void showError(String error) {
        textErrorMessage.setText(error);
        textErrorMessage.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_connect_email;
    }

}
