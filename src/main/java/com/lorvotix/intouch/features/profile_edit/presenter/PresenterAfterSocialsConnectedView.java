/*
 * Registers a newly connected social network with the backend and tells the attached view which
 * network was added. rxAddNewConnectedSocialNetwork stores the social type and returns the use
 * case's observable. Responses that reach onNext with operation code 7 trigger the view callback
 * with that stored type.
 */
package com.lorvotix.intouch.features.profile_edit.presenter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.social.UseCaseAddSocialNetwork;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.features.profile_edit.ui.views.ViewAfterSocialsConnected;
import com.lorvotix.sdk.social.base.SocialType;

import rx.Observable;

public class PresenterAfterSocialsConnectedView extends BaseLcePresenter<ViewAfterSocialsConnected>{

    /**
     * Written on each rxAddNewConnectedSocialNetwork call, so a later call overwrites it and
     * onNext reports the most recent type.
     */
    private SocialType connectingSocialType;
    private UseCaseAddSocialNetwork useCaseAddSocialNetwork;

    public Observable<SocialType> rxAddNewConnectedSocialNetwork(SocialType socialType, String token) {
        connectingSocialType = socialType;

        // Created once and then reused, so repeated calls only replace its request data. It stays
        // null until the first call, and that is what destroy passes on in that case.
        if (useCaseAddSocialNetwork == null)
            useCaseAddSocialNetwork = new UseCaseAddSocialNetwork();
        useCaseAddSocialNetwork.setRequestData(socialType, token);
        return useCaseAddSocialNetwork.asObservable();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        handleErrorDefault(throwable);
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);
        // Without an attached view the response is dropped, and progress is not hidden.
        if (hasViewAttached()) {
            getView().hideProgress();

            switch (responseWrapper.operationCode) {
                // social network added
                case 7:
                    getView().onNewSocialNetworkConnected(connectingSocialType);
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unsubscribeFrom(useCaseAddSocialNetwork);
    }
}
