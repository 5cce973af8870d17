/*
 * Runs the two-step password reset: resetPassword asks for a code to be sent to the email, and
 * changePassword submits the email, that code and the new password. Both use cases report to this
 * one presenter, so onNext tells the steps apart by operationCode: 3 means the code was sent, 4
 * means the password was changed. Any error goes to the inherited default handling.
 */
package com.lorvotix.intouch.features.registration_authorization.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseChangePassword;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseResetPassword;

public class PresenterResetPasswordView extends BaseLcePresenter<PresenterResetPasswordView.View> {
    private final UseCaseResetPassword useCaseResetPassword;
    private final UseCaseChangePassword useCaseChangePassword;

    public PresenterResetPasswordView() {
        useCaseResetPassword = new UseCaseResetPassword();
        useCaseChangePassword = new UseCaseChangePassword();
    }

    public void resetPassword(CharSequence email) {
        if(hasViewAttached()) getView().showProgress();

        useCaseResetPassword.setRequestData(email.toString());
        useCaseResetPassword.execute(this);
    }

    public void changePassword(CharSequence email, CharSequence code, CharSequence password) {
        if(hasViewAttached()) getView().showProgress();

        useCaseChangePassword.setRequestData(email.toString(), code.toString(), password.toString());
        useCaseChangePassword.execute(this);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    public void onNext(ResponseWrapper response) {
        if(hasViewAttached()) {
            getView().hideProgress();
            getView().hideError();

            // For example, a response from resetPassword carrying code 3 calls onCodeSent; codes
            // other than 3 and 4 only hide the progress and error.
            switch (response.operationCode) {
                case 3:
                    getView().onCodeSent();
                    break;
                case 4:
                    getView().onPasswordChanged();
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Both use cases are released, since either may still have a request running.
        unsubscribeFrom(useCaseResetPassword, useCaseChangePassword);
    }

    public interface View extends BaseLceView {
        void onCodeSent();
        void onPasswordChanged();
    }
}
