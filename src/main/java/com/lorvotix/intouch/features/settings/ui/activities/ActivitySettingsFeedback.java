/*
 * Runs the feedback form screen: it collects an email and a message, checks both locally, and
 * hands them to PresenterSettingsFeedbackView. The presenter reports back through the View
 * callbacks showEmails, showError, hideError and onFeedbackWasSent. On creation the screen
 * attaches the presenter and starts an accounts-permission request, and the result decides how the
 * presenter loads candidate emails. The character counter and the email focus validation are
 * subscribed in onResume into a CompositeSubscription that onPause clears, so they exist only
 * while the screen is resumed. The permission subscription is held separately and released in
 * onDestroy. One TextView, textMessage, carries the too-long warning, presenter errors and the
 * success notice.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.rx.RxUtils;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.features.settings.presenter.PresenterSettingsFeedbackView;
import com.lorvotix.intouch.features.upsupported_version.ui.ActivityUnsupportedVersion;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.Validator;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.logging.L;
import com.lorvotix.intouch.utils.permissions.PermissionHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import prinevio.RxResult;

public class ActivitySettingsFeedback extends BaseActivity implements PresenterSettingsFeedbackView.View {

    private final PresenterSettingsFeedbackView presenter = new PresenterSettingsFeedbackView();
    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.tl_email) TextInputLayout tlEmail;
    @BindView(R.id.email_autocomplete) AutoCompleteTextView emailAutoComplete;
    @BindView(R.id.et_feedback) EditText etFeedback;
    @BindView(R.id.text_message) TextView textMessage;
    @BindView(R.id.input_layout_feedback) TextInputLayout inputLayoutMessage;
    @BindView(R.id.text_counter) TextView textCounter;
    /**
     * Holds the per-resume subscriptions. clear() in onPause unsubscribes them but leaves the
     * container usable, so onResume can add fresh ones on every resume.
     */
    private CompositeSubscription subs = new CompositeSubscription();
    /**
     * Kept outside subs so that clearing subs in onPause does not cancel the permission request;
     * it is released only in onDestroy.
     */
    private Subscription emailsSub;

    public static Intent createIntent(Context callingContext) {
        return new Intent(callingContext, ActivitySettingsFeedback.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must have its view before loadEmails, because the permission result is
        // answered through presenter.loadEmails and then showEmails.
        presenter.attachView(this);
        loadEmails();
    }

    private void setupCounter() {
        // The same resource limit is enforced in validateFeedback. For example, 120 typed
        // characters against a limit of 1000 puts both numbers into feedback_counter_text.
        final int maxCount = getResources().getInteger(R.integer.max_feedback_content_length);
        // RxBinding's textChanges emits the current text on subscription, so the counter is filled
        // as soon as onResume runs and again on every edit.
        subs.add(RxTextView.textChanges(etFeedback).subscribe(text -> {
            textCounter.setText(getString(R.string.feedback_counter_text, text.length(), maxCount));
            textCounter.setTextAppearance(this,
                    TextUtils.isEmpty(text) ? R.style.Feedback_CounterText_Active
                            : R.style.Feedback_CounterText_Inactive);
        }));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    private void loadEmails() {
        // Requests the accounts permission, waits 200 ms, and then moves to the main thread before
        // calling the presenter with whether the permission was granted. Errors are only logged,
        // so no emails are offered in that case.
        emailsSub = RxResult.checkPermissions(this, PermissionHelper.forAccounts(this))
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> presenter.loadEmails(result.granted()),
                        throwable -> L.eDebug(throwable));
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onResume() {
        super.onResume();
        setupCounter();
        initEmailValidation();
    }

    @OnClick(R.id.btn_up_to_begin)
    public void onClickUpToBegin() {
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void onPause() {
        subs.clear();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        RxUtils.unsubscribeFrom(emailsSub);
        super.onDestroy();
    }


    @Override
    public void showEmails(String profileEmail, List<String> accountsEmails) {
        // The profile email fills the field even when no suggestions follow.
        emailAutoComplete.setText(profileEmail);
        if (!TextUtils.isEmpty(profileEmail)) {
            // This changes the caller's list, so the list must be modifiable. For example, profile
            // "a@x" with accounts ["b@y"] gives ["a@x", "b@y"], with the profile address first.
            accountsEmails.add(0, profileEmail);
        }
        if (!accountsEmails.isEmpty()) {
            ArrayAdapter adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_dropdown_item_1line, accountsEmails);
            emailAutoComplete.setAdapter(adapter);
            // A threshold of 0 together with showDropDown opens the whole suggestion list at once,
            // without the user typing anything.
            emailAutoComplete.setThreshold(0);
            emailAutoComplete.showDropDown();
        }
    }

    @OnClick(R.id.button_up)
    void onToolbarBackButtonClicked() {
        onBackPressed();
    }

    @OnClick(R.id.form_settings_feedback_button_save)
    void onSendFeedbackButtonClicked() {
        // The && short-circuits: when the feedback fails, validateEmail does not run, so no email
        // error appears until the message passes.
        if (validateFeedback() && validateEmail()) {
            KeyboardHelper.hideSoftKeyboard(etFeedback);
            presenter.sendFeedback(emailAutoComplete.getText().toString(),
                    etFeedback.getText().toString());
        }
    }

    private boolean validateFeedback() {
        int result = Validator.validateFeedback(etFeedback.getText(),
                getResources().getInteger(R.integer.max_feedback_content_length));
        boolean isValid = false;
        // 0 means the feedback passed validation
        switch (result) {
            case 0:
                isValid = true;
                break;
            // Code 3 writes the too-long notice into textMessage. Every other nonzero code makes
            // the send fail with no message at all.
            case 3:
                textMessage.setText(R.string.feedback_too_long);
                break;
            default:
                break;
        }
        return isValid;
    }

    private void initEmailValidation() {
        if (tlEmail != null) {
            // focusChanges emits the current focus state on subscription. skip(1) drops that value
            // so resuming alone shows no error, and distinctUntilChanged ignores repeated states.
            subs.add(RxView.focusChanges(emailAutoComplete)
                    .skip(1)
                    .distinctUntilChanged()
                    .subscribe(hasFocus -> {
                        // Gaining focus clears the old error and losing focus validates. This is
                        // the only path that clears an email error, because validateEmail never
                        // resets it on success.
                        if (hasFocus) {
                            tlEmail.setError(null);
                        } else {
                            validateEmail();
                        }
                    }));
        }
    }

    private boolean validateEmail() {
        CharSequence email = emailAutoComplete.getText();
        boolean isValid = false;

        // Empty and malformed input get different messages. For example, "" gives
        // login_email_not_entered, while text that Validator rejects gives
        // registration_email_not_valid.
        if (TextUtils.isEmpty(email)) {
            tlEmail.setError(getString(R.string.login_email_not_entered));
        } else if (!Validator.validateEmail(email.toString())) {
            tlEmail.setError(getString(R.string.registration_email_not_valid));
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void showError(String errorMessage) {
        WidgetUtils.setText(textMessage, errorMessage);
        WidgetUtils.visible(textMessage);
    }

    @Override
    public void hideError() {
        WidgetUtils.gone(textMessage);
    }

    @Override
    public void onFeedbackWasSent() {
        // Clearing the field also fires the counter subscription while resumed, which resets the
        // shown count to zero.
        WidgetUtils.setText(etFeedback, "");
        // The success notice reuses textMessage, replacing any error or too-long text shown
        // earlier.
        WidgetUtils.setText(textMessage, R.string.success_send_feedback);
        WidgetUtils.visible(textMessage);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_settings_feedback;
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 37;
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
    public void unsupportedAppVersion() {
        // The transition is switched off before ActivityUnsupportedVersion starts, and finish()
        // then removes this screen from the back stack.
        flowControl.noAnimationFor(this);
        startActivity(ActivityUnsupportedVersion.createIntent(this));
        finish();
    }
}
