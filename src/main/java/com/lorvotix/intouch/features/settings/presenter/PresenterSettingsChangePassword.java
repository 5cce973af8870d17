/*
 * Sends the old and new password through a use case created on first use and tells the view when
 * the change succeeds. Progress is shown on start and hidden on either outcome. Failures are
 * sorted into unsupported version, connection trouble, expired token, blocked profile, or a
 * password-specific generic message. retryLastOperation re-runs the same use case with its last
 * request data.
 */
package com.lorvotix.intouch.features.settings.presenter;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseNetworkStateObserverPresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSettingsChangePassword;

public class PresenterSettingsChangePassword extends BaseNetworkStateObserverPresenter<PresenterSettingsChangePassword.View> {

    private UseCaseSettingsChangePassword useCaseChangePassword;

    public void changePassword(CharSequence oldPassword, CharSequence newPassword) {
        if (hasViewAttached()) getView().showProgress();
        // Created once and reused, so retry and destroy act on the same instance that
        // changePassword started.
        if (useCaseChangePassword == null) useCaseChangePassword = new UseCaseSettingsChangePassword();

        useCaseChangePassword.setRequestData(oldPassword.toString(), newPassword.toString());
        useCaseChangePassword.execute(this);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        if (hasViewAttached()) {
            final View v = getView();
            v.hideProgress();

            // The first matching check wins; a blocked-profile error only hides progress.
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

    /**
     * Replaces the generic message with a password-specific one for every error that reaches the
     * final branch of onError.
     */
    @Override
    protected String getCommonErrorString(Throwable e) {
        return appContext.getString(R.string.settings_change_password_error);
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {

        super.onNext(responseWrapper);
        if (hasViewAttached()) {
            final View v = getView();

            v.hideProgress();
            v.hideError();

            switch (responseWrapper.operationCode) {
                case 104: // password changed
                    v.onPasswordChanged();
                    break;
            }
        }
    }

    @Override
    public boolean retryLastOperation() {
        boolean result = false;
        // Nothing is retried before changePassword has created the use case.
        if (canBeRetried(useCaseChangePassword)) {
            unsubscribeFrom(useCaseChangePassword);
            useCaseChangePassword.execute(this);
            result = true;
        }
        return result;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Null if changePassword was never called.
        unsubscribeFrom(useCaseChangePassword);
    }

    public interface View extends BaseLceView {
        void onPasswordChanged();
    }

}
