/*
 * Runs account sign up: signUp clears the locally stored profile, shows progress and sends email,
 * name and password through the sign up use case, with results arriving in onNext and onError. A
 * successful response starts location tracking and hands the new user to the view.
 */
package com.lorvotix.intouch.features.registration_authorization.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.registration_authorization.interactors.UseCaseSignUp;

public class PresenterSignUpView extends BaseLcePresenter<PresenterSignUpView.View> {
    private final UseCaseSignUp useCaseSignUp;

    public PresenterSignUpView() {
        useCaseSignUp = new UseCaseSignUp();
    }

    public void signUp(CharSequence email, CharSequence name, CharSequence password) {
        // The stored profile is removed before the request is sent, so it is gone even when sign
        // up then fails.
        daoUser.removeMyProfile();

        if(hasViewAttached()) {
            getView().showProgress();
        }

        useCaseSignUp.setRequestData(email.toString(), name.toString(), password.toString());
        useCaseSignUp.execute(this);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    public void onNext(ResponseWrapper result) {
        if(hasViewAttached()) {
            View view = getView();
            view.hideProgress();
            view.hideError();

            switch (result.operationCode) {
                case 1:
                    jobSchedulerHelper.scheduleLocationTracking();
                    // The cast assumes that a code 1 response carries a ModelUser; any other
                    // payload type would throw ClassCastException here.
                    view.onSignUpSuccessful((ModelUser) result.response);
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseSignUp);
    }

    public interface View extends BaseLceView {
        void onSignUpSuccessful(ModelUser user);
    }
}
