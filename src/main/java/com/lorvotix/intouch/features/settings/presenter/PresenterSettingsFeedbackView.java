/*
 * Drives a feedback screen: it offers candidate sender addresses and submits the feedback text
 * through a use case. loadEmails combines the profile email from preferences with device account
 * names that look like email addresses. sendFeedback cancels any earlier request and then runs the
 * reused use case with this presenter as the subscriber. onNext and onError then clear progress
 * and report the outcome to the attached View.
 */
package com.lorvotix.intouch.features.settings.presenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Patterns;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.settings.interactors.UseCaseSendFeedback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PresenterSettingsFeedbackView extends BaseLcePresenter<PresenterSettingsFeedbackView.View> {

    private UseCaseSendFeedback useCaseSendFeedback;

    /**
     * Without the accounts permission, the view gets the profile email and an empty device list.
     * The HashSet removes duplicate account names, so the order of the resulting list is
     * unspecified. The profile email is passed separately and is not removed from the device list.
     */
    public void loadEmails(boolean hasAccountsPermission) {
        Set<String> deviceEmails = new HashSet<>();
        String profileEmail = applicationPreferences.getEmail();

        if (hasAccountsPermission) {
            //We proceed only when permission is granted.
            Account[] accounts = AccountManager.get(appContext).getAccounts();
            for (Account account : accounts) {
                // Account names that do not match the email pattern, such as plain usernames, are
                // skipped.
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                    deviceEmails.add(account.name);
                }
            }
        }

        showEmails(profileEmail, new ArrayList<>(deviceEmails));
    }

    private void showEmails(String profileEmail, List<String> deviceEmails) {
        // If no view is attached, the emails are dropped and nothing is cached for a later attach.
        if (hasViewAttached()) {
            getView().showEmails(profileEmail, deviceEmails);
        }
    }

    public void sendFeedback(String mail, String message) {
        if (hasViewAttached()) {
            getView().showProgress();
        }

        // An earlier send still in flight is cancelled before the single use-case instance gets
        // new request data, so two requests never report to this presenter together.
        unsubscribeFrom(useCaseSendFeedback);
        if (useCaseSendFeedback == null) {
            useCaseSendFeedback = new UseCaseSendFeedback();
        }
        useCaseSendFeedback.setRequestData(mail, message);
        useCaseSendFeedback.execute(this);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handleErrorDefault(e);
    }

    @Override
    public void onNext(ResponseWrapper responseWrapper) {
        super.onNext(responseWrapper);

        if (hasViewAttached()) {
            final View view = getView();
            view.hideProgress();
            view.hideError();

            // Only operation code 110 calls onFeedbackWasSent. Any other code just clears progress
            // and error.
            switch (responseWrapper.operationCode) {
                case 110:
                    view.onFeedbackWasSent();
                    break;
            }

        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // Cancels a pending send so its result is not delivered after destroy.
        unsubscribeFrom(useCaseSendFeedback);
    }

    public interface View extends BaseLceView {
        void showEmails(String profileEmail, List<String> deviceEmails);

        void onFeedbackWasSent();
    }
}
