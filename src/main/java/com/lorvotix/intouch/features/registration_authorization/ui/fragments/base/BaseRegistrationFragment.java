/*
 * Runs the shared validation and error display for registration screens. Subclasses opt in to
 * checks by returning an email, password or non-empty text field from the three getters; a null
 * return skips that field. Each onResume subscribes to focus changes, which set or clear per-field
 * errors when focus leaves or enters a field. It also subscribes to text changes, which report
 * overall validity through onOverallValidityChanged. Each onPause drops all of these
 * subscriptions. The check methods validate on demand and set the error text directly.
 */
package com.lorvotix.intouch.features.registration_authorization.ui.fragments.base;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.Validator;
import com.lorvotix.intouch.utils.WidgetUtils;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseRegistrationFragment extends BaseFragment {

    /**
     * Holds every validator subscription for one resume/pause cycle; clear() unsubscribes them but
     * leaves the composite usable, so it can be refilled on the next resume.
     */
    private final CompositeSubscription subscriptionTextEvents = new CompositeSubscription();
    /**
     * Stays null when the layout has no R.id.error_message view, which is why showError tests it.
     */
    protected TextView errorMessage;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // disable translucent decor, set status bar color, set status bar icons dark
        CommonUtils.enableTranslucentDecor(getActivity(), false);
        ColorUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.colorRegistrationStatusBar));
        ColorUtils.setDarkStatusBarIconsEnabled(view, true);

        errorMessage = (TextView) view.findViewById(R.id.error_message);
    }

    /**
     * Null defaults mean no field is validated; the same applies to the password and non-empty
     * getters below.
     */
    protected TextInputLayout getTextLayoutForEmail() {
        return null;
    }

    protected TextInputLayout getTextLayoutForPassword() {
        return null;
    }

    protected TextInputLayout getTextLayoutForNonEmptyText() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Validators are rebuilt on every resume and cleared on pause, so subscriptions neither
        // pile up nor outlive the visible screen.
        createValidators();
    }

    protected void createValidators() {
        TextInputLayout tlEmail = getTextLayoutForEmail();
        TextInputLayout tlPassword = getTextLayoutForPassword();
        TextInputLayout tlNonEmpty = getTextLayoutForNonEmptyText();

        // RxView.focusChanges emits the current focus state on subscribe; skip(1) drops it so no
        // error shows before the user touches the field.
        if (tlEmail != null) {
            // create subscription to focus changes event that shows error if email is not valid
            Subscription s =
                    RxView.focusChanges(tlEmail.getEditText())
                            .skip(1)
                            .distinctUntilChanged()
                            .subscribe(focus -> {
                                // Focus entering clears the error; focus leaving reports an empty
                                // field as error_empty and an invalid address as error_email, and
                                // leaves a valid value without error.
                                if (focus) {
                                    tlEmail.setError(null);
                                } else {
                                    CharSequence email = tlEmail.getEditText().getText();
                                    if (TextUtils.isEmpty(email)) {
                                        tlEmail.setError(getString(R.string.error_empty));
                                    } else if (!Validator.validateEmail(email.toString())) {
                                        tlEmail.setError(getString(R.string.error_email));
                                    }
                                }
                            });
            subscriptionTextEvents.add(s);
        }

        if (tlPassword != null) {
            // create subscription to focus changes event that shows error if password is not valid
            Subscription s = RxView.focusChanges(tlPassword.getEditText())
                    .skip(1)
                    .distinctUntilChanged()
                    .subscribe(focus -> {
                        // Same flow as the email field, but Validator.validatePassword is given
                        // the raw CharSequence.
                        if (focus) {
                            tlPassword.setError(null);
                        } else {
                            CharSequence password = tlPassword.getEditText().getText();
                            if (TextUtils.isEmpty(password)) {
                                tlPassword.setError(getString(R.string.error_empty));
                            } else if (!Validator.validatePassword(password)) {
                                tlPassword.setError(getString(R.string.error_password));
                            }
                        }
                    });
            subscriptionTextEvents.add(s);
        }

        if (tlNonEmpty != null) {
            // create subscription to focus changes event that shows error if nonempty is not valid
            Subscription s = RxView.focusChanges(tlNonEmpty.getEditText())
                    .skip(1)
                    .distinctUntilChanged()
                    .subscribe(focus -> {
                        // Only emptiness is checked here; any text at all counts as valid.
                        if (focus) {
                            tlNonEmpty.setError(null);
                        } else if (TextUtils.isEmpty(tlNonEmpty.getEditText().getText())) {
                            tlNonEmpty.setError(getString(R.string.error_empty));
                        }
                    });
            subscriptionTextEvents.add(s);
        }

        // Overall validity is reported only when an email field exists; a missing password or
        // non-empty field is replaced by Observable.just(true). Example: valid email, no password
        // field, empty non-empty field gives true & true & false = false. textChanges emits the
        // current text on subscribe, so combineLatest reports a first value right after resume.
        if (tlEmail != null) {
            // combine latest subscription to all text events that calls onOverallValidityChanged
            // whenever the overall validity of the fields changes
            Subscription s = Observable.combineLatest(
                    RxTextView.textChanges(tlEmail.getEditText()).map(Validator::validateEmail).distinctUntilChanged(),
                    tlPassword != null ? RxTextView.textChanges(tlPassword.getEditText()).map(Validator::validatePassword).distinctUntilChanged() : Observable.just(true),
                    tlNonEmpty != null ? RxTextView.textChanges(tlNonEmpty.getEditText()).map(s1 -> !TextUtils.isEmpty(s1)).distinctUntilChanged() : Observable.just(true),
                    (email, password, nonEmpty) -> email & password & nonEmpty)
                    .distinctUntilChanged()
                    .subscribe(this::onOverallValidityChanged);
            subscriptionTextEvents.add(s);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with createValidators in onResume; without it the listeners would keep firing
        // while paused and duplicate on the next resume.
        clearValidators();
    }

    protected void clearValidators() {
        subscriptionTextEvents.clear();
    }

    /**
     * Receives true only when every supplied field is valid, and is called again only when that
     * result flips.
     */
    protected abstract void onOverallValidityChanged(Boolean isValid);

    /**
     * Returns false when no email field is supplied. Unlike the focus handler, an empty address
     * also gets error_email rather than error_empty.
     */
    protected boolean checkEmail() {
        boolean result = false;

        TextInputLayout tlEmail = getTextLayoutForEmail();
        if (tlEmail != null) {
            CharSequence email = tlEmail.getEditText().getText();
            if (TextUtils.isEmpty(email) || !Validator.validateEmail(email.toString())) {
                result = false;
                tlEmail.setError(getString(R.string.error_email));
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Mirrors checkEmail: no password field yields false, and empty or invalid text both set
     * error_password.
     */
    protected boolean checkPassword() {
        boolean result = false;

        TextInputLayout tlPassword = getTextLayoutForPassword();
        if (tlPassword != null) {
            CharSequence password = tlPassword.getEditText().getText();
            if (TextUtils.isEmpty(password) || !Validator.validatePassword(password)) {
                result = false;
                tlPassword.setError(getString(R.string.error_password));
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Returns false when no such field is supplied, otherwise true only for non-empty text.
     */
    protected boolean checkNonEmpty() {
        boolean result = false;

        TextInputLayout tlNonEmpty = getTextLayoutForNonEmptyText();
        if (tlNonEmpty != null) {
            if (TextUtils.isEmpty(tlNonEmpty.getEditText().getText())) {
                result = false;
                tlNonEmpty.setError(getString(R.string.error_empty));
            } else {
                result = true;
            }
        }

        return result;
    }

    @Override
    public void showError(String errorString) {
        // The label is made visible before its text is set, and is silently skipped when the
        // layout lacks it.
        if (errorMessage != null) {
            errorMessage.setVisibility(View.VISIBLE);
            errorMessage.setText(errorString);
        }
    }

    @Override
    public void hideError() {
        WidgetUtils.gone(errorMessage);
    }
}
