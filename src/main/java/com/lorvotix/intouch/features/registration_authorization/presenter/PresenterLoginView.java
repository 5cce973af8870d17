/*
 * Drives the email login screen: logIn shows progress and runs the login use case with this
 * presenter as its subscriber, and results come back through onNext and onError. A successful
 * response starts location tracking and tells the view. Errors are split into an unsupported app
 * version, a blocked user, or the inherited default handling, checked in that order.
 */
package com.lorvotix.intouch.features.registration_authorization.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseLogIn;

public class PresenterLoginView extends BaseLcePresenter<PresenterLoginView.View> {
    private final UseCaseLogIn useCaseLogIn;

    public PresenterLoginView() {
        useCaseLogIn = new UseCaseLogIn();
    }

    public void logIn(CharSequence email, CharSequence password) {
        if(hasViewAttached()) {
            getView().showProgress();
        }

        // Both inputs are converted with toString, so a null email or password throws here before
        // any request is made.
        useCaseLogIn.setRequestData(email.toString(), password.toString());
        useCaseLogIn.execute(this);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);

        if(checkIfApplicationIsNotSupportedAnymore(throwable)) {
            if(hasViewAttached()) {
                getView().unsupportedAppVersion();
            }
        } else if (isBlockedUserException(throwable)){
            if(hasViewAttached()) {
                getView().hideProgress();
                getView().onBlocked();
            }
        } else {
            handleErrorDefault(throwable);
        }
    }

    @Override
    public void onNext(ResponseWrapper response) {
        if(hasViewAttached()) {
            View view = getView();
            view.hideProgress();
            view.hideError();

            // Only operation code 2 counts as a login result; any other code just clears the
            // progress and error state.
            switch (response.operationCode) {
                case 2:
                    jobSchedulerHelper.scheduleLocationTracking();
                    view.onLoginSuccessful();
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseLogIn);
    }

    public interface View extends BaseLceView {
        void onLoginSuccessful();
    }
}
