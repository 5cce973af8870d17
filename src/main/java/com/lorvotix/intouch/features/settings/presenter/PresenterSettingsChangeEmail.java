/*
 * Drives the email settings screen, which either connects an email to an account that lacks one or
 * changes the existing email. initState picks the mode. connectEmail and changeEmail each create
 * their use case on first use, show progress and record it as the last operation, which
 * retryLastOperation re-runs. Results arrive in onNext by operation code, and onError sorts
 * failures. onEmailTextChanges validates input as it is typed and toggles the invalid-email error.
 */
package com.lorvotix.intouch.features.settings.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.profile_edit.interactors.UseCaseChangeMyEmail;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsConnectEmail;
import com.lorvotix.intouch.utils.Validator;

public class PresenterSettingsChangeEmail extends BaseNetworkStateObserverPresenter<PresenterSettingsChangeEmail.View> {

    private UseCaseSettingsConnectEmail useCaseConnectEmail;
    private UseCaseChangeMyEmail useCaseChangeMyEmail;
    /**
     * Points at whichever of the two use cases was started most recently; null until connectEmail
     * or changeEmail is called.
     */
    private UseCase lastOperation;

    public void initState(boolean userNotSignedWithEmail) {
        if (userNotSignedWithEmail) {
            if (hasViewAttached()) getView().setStateConnectEmail();
        } else {
            // Even when the user signed in with email, a missing stored email falls back to the
            // connect state.
            final String email = applicationPreferences.getEmail();

            if (hasViewAttached()) {
                if (email != null) {
                    getView().setStateChangeEmail(email);
                } else {
                    getView().setStateConnectEmail();
                }
            }
        }
    }

    public void connectEmail(CharSequence email, CharSequence password) {
        if (hasViewAttached()) getView().showProgress();
        if (useCaseConnectEmail == null) useCaseConnectEmail = new UseCaseSettingsConnectEmail();
        lastOperation = useCaseConnectEmail;

        // Both arguments are turned into strings with toString, so a null argument throws here
        // before the use case runs.
        useCaseConnectEmail.setRequestData(email.toString(), password.toString());
        useCaseConnectEmail.execute(this);
    }

    public void changeEmail(CharSequence email, CharSequence password) {
        if (hasViewAttached()) getView().showProgress();
        if (useCaseChangeMyEmail == null) useCaseChangeMyEmail = new UseCaseChangeMyEmail();
        lastOperation = useCaseChangeMyEmail;

        useCaseChangeMyEmail.setRequestData(email.toString(), password.toString());
        useCaseChangeMyEmail.execute(this);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        if (hasViewAttached()) {
            final View v = getView();
            v.hideProgress();

            // The checks run in this order and the first match wins. A blocked-profile error only
            // hides progress, and any unmatched error shows the common error string.
            if (checkIfApplicationIsNotSupportedAnymore(e)) {
                v.unsupportedAppVersion();
            } else if (isInternetConnectionTroubles(e)) {
                v.showError(getInternetConnectionErrorString());
            } else if (checkNeedReAuthorize(e)) {
                v.onTokenExpired();
            } else if (checkIfIMyProfileBlocked(e)) {

            } else {
                v.showError(getCommonErrorString(e));
            }
        }
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);
        if (hasViewAttached()) {
            final View v = getView();
            v.hideProgress();
            v.hideError();

            switch (responseWrapper.operationCode) {
                case 102: // email connected
                    v.onEmailConnected();
                    break;
                case 103: // email changed
                    v.onEmailChanged();
                    break;
            }
        }
    }

    @Override
    public boolean retryLastOperation() {
        boolean result = false;
        // Only the use case of the last started operation is retried.
        if (canBeRetried(lastOperation)) {
            // Re-executes with the email and password that the last connect or change call set on
            // that use case.
            unsubscribeFrom(lastOperation);
            lastOperation.execute(this);
            result = true;
        }
        return result;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Either use case may still be null if its operation was never started.
        unsubscribeFrom(useCaseConnectEmail, useCaseChangeMyEmail);
    }

    public void onEmailTextChanges(String email) {
        // Validation runs whether or not a view is attached; without one, the result is not shown.
        boolean validationResult = Validator.validateEmail(email);
        if (hasViewAttached()) {
            if (validationResult) {
                getView().hideErrorInvalidEmail();
            } else {
                getView().showErrorInvalidEmail();
            }
        }
    }

    public interface View extends BaseLceView {
        void onEmailConnected();

        void setStateConnectEmail();

        void setStateChangeEmail(String email);

        void onEmailChanged();

        void showErrorInvalidEmail();

        void hideErrorInvalidEmail();
    }

}
